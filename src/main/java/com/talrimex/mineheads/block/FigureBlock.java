/*
 * Defines a small figure block that stands on the block beneath it, faces one of four horizontal
 * directions and has a boxed variant. Its state holds two properties, FACING and BOXED, and every
 * shape, rotation, mirror and survival rule reads from them. The outline is picked by facing: the
 * boxed shapes are fixed, while the unboxed ones are built per instance from the height given to
 * the constructor. Loot drops and picked item stacks are handed to FigureItem, which builds the
 * stack from the block state or adjusts each dropped stack.
 */
package com.talrimex.mineheads.block;

import com.talrimex.mineheads.item.FigureItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FigureBlock extends Block {
    /**
     * Returns false here; LargeFigureBlock overrides it to return true.
     */
    public boolean isLarge() { return false; }

    public static final EnumProperty<Direction> FACING = BlockStateProperties.f_61374_;
    /**
     * Selects the boxed outlines; the default state sets it to false and placement leaves it that
     * way.
     */
    public static final BooleanProperty BOXED = BooleanProperty.m_61465_("boxed");

    /**
     * Coordinates are in sixteenths of a block. The north box spans x 6 to 10, z 6.5 to 8.5 and 5
     * high, so it is 4 wide and 2 deep, centred half a unit north of the block centre; each other
     * facing is the same box turned and shifted half a unit toward its own side.
     */
    private static final VoxelShape NORTH_SHAPE = Block.m_49796_(6, 0, 6.5, 10, 5, 8.5);
    private static final VoxelShape EAST_SHAPE = Block.m_49796_(7.5, 0, 6, 9.5, 5, 10);
    private static final VoxelShape SOUTH_SHAPE = Block.m_49796_(6, 0, 7.5, 10, 5, 9.5);
    private static final VoxelShape WEST_SHAPE = Block.m_49796_(6.5, 0, 6, 8.5, 5, 10);

    /**
     * Boxed outlines are 5 wide, 3 deep and 6 high, again shifted half a unit toward the facing
     * side; they do not depend on the constructor height.
     */
    private static final VoxelShape NORTH_BOXED_SHAPE = Block.m_49796_(5.5, 0, 6.25, 10.5, 6, 9.25);
    private static final VoxelShape EAST_BOXED_SHAPE = Block.m_49796_(6.75, 0, 5.5, 9.75, 6, 10.5);
    private static final VoxelShape SOUTH_BOXED_SHAPE = Block.m_49796_(5.5, 0, 6.75, 10.5, 6, 9.75);
    private static final VoxelShape WEST_BOXED_SHAPE = Block.m_49796_(6.25, 0, 5.5, 9.25, 6, 10.5);

    private final VoxelShape northShape;
    private final VoxelShape eastShape;
    private final VoxelShape southShape;
    private final VoxelShape westShape;

    /**
     * Height 5 makes the constructor reuse the shared static shapes instead of building new ones.
     */
    public FigureBlock(BlockBehaviour.Properties properties) { this(properties, 5); }

    /**
     * Height sets the top of the unboxed outline; for example height 7 gives a north box from (6,
     * 0, 6.5) to (10, 7, 8.5). Only an exact match of 5 reuses the static shapes.
     */
    public FigureBlock(BlockBehaviour.Properties properties, double height) {
        super(properties);
        this.northShape = height == 5 ? NORTH_SHAPE : Block.m_49796_(6, 0, 6.5, 10, height, 8.5);
        this.eastShape = height == 5 ? EAST_SHAPE : Block.m_49796_(7.5, 0, 6, 9.5, height, 10);
        this.southShape = height == 5 ? SOUTH_SHAPE : Block.m_49796_(6, 0, 7.5, 10, height, 9.5);
        this.westShape = height == 5 ? WEST_SHAPE : Block.m_49796_(6.5, 0, 6, 8.5, height, 10);
        // Default state faces north and is unboxed; placement only overrides FACING.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(BOXED, false));
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes straight from the placement context's horizontal direction, with no
        // reversal.
        return m_49966_().m_61124_(FACING, context.m_8125_());
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // A boxed figure ignores the instance height and uses the fixed boxed outlines.
        if (state.m_61143_(BOXED)) {
            return switch (state.m_61143_(FACING)) {
                case EAST -> EAST_BOXED_SHAPE;
                case SOUTH -> SOUTH_BOXED_SHAPE;
                case WEST -> WEST_BOXED_SHAPE;
                default -> NORTH_BOXED_SHAPE;
            };
        }
        return switch (state.m_61143_(FACING)) {
            case EAST -> eastShape;
            case SOUTH -> southShape;
            case WEST -> westShape;
            // The default branch covers NORTH.
            default -> northShape;
        };
    }

    @Override
    public boolean m_7898_(@NotNull BlockState state, @NotNull LevelReader level, @NotNull BlockPos pos) {
        // The figure survives on any non-air block below it, whatever its shape.
        return !level.m_8055_(pos.m_7495_()).m_60795_();
    }

    @Override
    public @NotNull BlockState m_7417_(@NotNull BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState, @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
        // Only an update from the block below can remove the figure; the block turns into air when
        // the block below no longer supports it.
        if (direction == Direction.DOWN && !state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public @NotNull BlockState m_6843_(BlockState state, Rotation rotation) {
        // The rotation turns FACING, for example a quarter turn clockwise moves NORTH to EAST;
        // BOXED is kept.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public @NotNull BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror is turned into the rotation it causes for the current facing, and that
        // rotation is applied through the rotate method above.
        return m_6843_(state, mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or setting them on a state throws.
        builder.m_61104_(FACING, BOXED);
    }

    @Override
    public @NotNull List<ItemStack> m_49635_(@NotNull BlockState state, @NotNull LootParams.Builder params) {
        List<ItemStack> drops = super.m_49635_(state, params);
        // Each dropped stack goes through FigureItem.normalizeStackLimit before the list is
        // returned.
        drops.forEach(FigureItem::normalizeStackLimit);
        return drops;
    }

    @Override
    public @NotNull ItemStack m_7397_(@NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull BlockState state) {
        // Both pick-block overloads build the stack from the block state through
        // FigureItem.fromState.
        return FigureItem.fromState(state);
    }

    @Override
    public @NotNull ItemStack getCloneItemStack(@NotNull BlockState state, @NotNull HitResult target, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull Player player) {
        return FigureItem.fromState(state);
    }
}
