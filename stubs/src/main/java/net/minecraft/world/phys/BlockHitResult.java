// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.BlockHitResult (host stand-in, stubs/).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;

    /**
     * Keeps no hit location, unlike Minecraft's, which stores one.
     */
    public BlockHitResult(Direction direction, BlockPos blockPos) {
        this.direction = direction;
        this.blockPos = blockPos;
    }

    public BlockPos m_82425_() { return blockPos; }

    public Direction m_82434_() { return direction; }
}
