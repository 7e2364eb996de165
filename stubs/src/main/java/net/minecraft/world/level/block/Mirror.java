// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Mirror (host stand-in, stubs/).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    public Rotation m_54846_(Direction direction) {
        boolean turns = switch (this) {
            case LEFT_RIGHT -> direction == Direction.NORTH || direction == Direction.SOUTH;
            case FRONT_BACK -> direction == Direction.EAST || direction == Direction.WEST;
            default -> false;
        };
        return turns ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
