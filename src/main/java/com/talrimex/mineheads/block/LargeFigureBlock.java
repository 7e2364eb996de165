/*
 * Replaces the figure's outlines with larger ones that depend only on the axis of the facing, so
 * north and south share one box and east and west share another. Boxed figures get a bigger fixed
 * outline.
 */
package com.talrimex.mineheads.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public final class LargeFigureBlock extends FigureBlock {
    public @Override boolean isLarge() { return true; }

    private static final VoxelShape NORTH_SOUTH_SHAPE = Block.m_49796_(4, 0, 5.5, 12, 10, 10.5);
    private static final VoxelShape EAST_WEST_SHAPE = Block.m_49796_(5.5, 0, 4, 10.5, 10, 12);

    private static final VoxelShape NORTH_SOUTH_BOXED_SHAPE = Block.m_49796_(3, 0, 5, 13, 12, 11);
    private static final VoxelShape EAST_WEST_BOXED_SHAPE = Block.m_49796_(5, 0, 3, 11, 12, 13);

    /**
     * Passes height 10 to the parent constructor.
     */
    public LargeFigureBlock(BlockBehaviour.Properties properties) { super(properties, 10); }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return shape(state);
    }

    /**
     * Public and static so the outline can be worked out from a block state alone. Example: facing
     * WEST lies on the X axis, so an unboxed figure gets x 5.5 to 10.5, z 4 to 12, and 10 high.
     */
    public static VoxelShape shape(BlockState state) {
        Direction facing = state.m_61143_(FACING);
        if (state.m_61143_(BOXED)) {
            // Boxed outlines are 10 by 6 wide and 12 high, against 8 by 5 and 10 high unboxed.
            return facing.m_122434_() == Direction.Axis.X ? EAST_WEST_BOXED_SHAPE : NORTH_SOUTH_BOXED_SHAPE;
        }
        return facing.m_122434_() == Direction.Axis.X ? EAST_WEST_SHAPE : NORTH_SOUTH_SHAPE;
    }
}
