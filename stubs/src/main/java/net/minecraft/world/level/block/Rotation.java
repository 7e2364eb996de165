// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Rotation (host stand-in, stubs/).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    /**
     * The game's Rotation has a fourth constant, COUNTERCLOCKWISE_90.
     */
    CLOCKWISE_180;

    private static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    public Direction m_55954_(Direction direction) {
        for (int i = 0; i < 4; i++) {
            if (HORIZONTAL[i] == direction) return HORIZONTAL[(i + ordinal()) % 4];
        }
        return direction;
    }
}
