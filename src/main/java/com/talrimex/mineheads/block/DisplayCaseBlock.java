/*
 * Implements a display case that holds a block entity, opens its menu on use and merges visually
 * with neighbouring cases. Four connection flags in the state are set at placement and recomputed
 * as neighbours change. A side joins only a case with the same facing, and a top or bottom joins
 * only when both rows reach equally far to the left and right. The flags pick which walls, floor
 * and ceiling make up the outline, which is built for one orientation, turned to the facing and
 * cached per state.
 */
package com.talrimex.mineheads.block;

import com.talrimex.mineheads.block.entity.DisplayCaseBlockEntity;
import com.talrimex.mineheads.config.MineHeadsConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public final class DisplayCaseBlock extends BaseEntityBlock
{
    /**
     * Keyed by the whole state, GLOWING included, so each distinct state builds its shape once;
     * the concurrent map lets shape queries from several threads share it.
     */
    private static final Map<BlockState, VoxelShape> SHAPE_CACHE = new ConcurrentHashMap<>();

    public static final BooleanProperty GLOWING = BooleanProperty.m_61465_("glowing");
    public static final EnumProperty<Direction> FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty CONNECTED_UP = BooleanProperty.m_61465_("connected_up");
    public static final BooleanProperty CONNECTED_DOWN = BooleanProperty.m_61465_("connected_down");
    public static final BooleanProperty CONNECTED_LEFT = BooleanProperty.m_61465_("connected_left");
    public static final BooleanProperty CONNECTED_RIGHT = BooleanProperty.m_61465_("connected_right");

    public DisplayCaseBlock(BlockBehaviour.Properties properties)
    {
        // The light function given here emits 8 when GLOWING is set; getLightEmission below
        // reports the configured level instead.
        super(properties.m_60953_(state -> state.m_61143_(GLOWING) ? 8 : 0));
        // New cases start unlit, facing north and with no connections; placement then fills in the
        // facing and the connections.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(GLOWING, false)
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(CONNECTED_UP, false)
                .m_61124_(CONNECTED_DOWN, false)
                .m_61124_(CONNECTED_LEFT, false)
                .m_61124_(CONNECTED_RIGHT, false));
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos)
    {
        return state.m_61143_(GLOWING) ? MineHeadsConfig.glowLightLevel() : 0;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state)
    {
        return new DisplayCaseBlockEntity(pos, state);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params)
    {
        // Drops exactly one case item and ignores the loot parameters; the stored contents leave
        // through dropContents when the block is removed.
        return List.of(new ItemStack(m_5456_()));
    }

    @Override
    public RenderShape m_7514_(BlockState state)
    {
        // BaseEntityBlock renders nothing by default, so the model shape must be requested here
        // for the case to show.
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return displayShape(state);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return displayShape(state);
    }

    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos)
    {
        // These two queries get an empty shape rather than the walls returned for outline and
        // collision.
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_7947_(BlockState state, BlockGetter level, BlockPos pos)
    {
        return Shapes.m_83040_();
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos)
    {
        return 0;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos)
    {
        return true;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos)
    {
        return 1.0F;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit)
    {
        // The menu opens only on the server and only when a DisplayCaseBlockEntity is at the
        // position. The result is SUCCESS on both sides, so the click is consumed even where
        // nothing opens.
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof DisplayCaseBlockEntity caseEntity)
        {
            NetworkHooks.openScreen(serverPlayer, caseEntity, pos);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving)
    {
        // Only a change to a different block counts as removal; state changes that keep this
        // block, such as connection flag updates, must not spill the contents.
        if (!state.m_60713_(newState.m_60734_()))
        {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (!level.m_5776_() && blockEntity instanceof DisplayCaseBlockEntity caseEntity)
            {
                caseEntity.dropContents();
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context)
    {
        BlockPos pos = context.m_8083_();
        // When the context flag is set, the plain context direction is used; otherwise an
        // adjoining case lends its facing so the new case can join its row or column.
        Direction facing = context.m_7078_()
                ? context.m_8125_()
                : placementFacing(context.m_43725_(), pos, context.m_8125_());

        // Left and right are measured from the chosen facing through leftDirection and
        // rightDirection, so they follow the case rather than the world axes.
        return m_49966_()
                .m_61124_(FACING, facing)
                .m_61124_(CONNECTED_UP, canConnectVertically(context.m_43725_(), pos, Direction.UP, facing))
                .m_61124_(CONNECTED_DOWN, canConnectVertically(context.m_43725_(), pos, Direction.DOWN, facing))
                .m_61124_(CONNECTED_LEFT, isHorizontalConnection(context.m_43725_(), pos.m_121945_(leftDirection(facing)), facing))
                .m_61124_(CONNECTED_RIGHT, isHorizontalConnection(context.m_43725_(), pos.m_121945_(rightDirection(facing)), facing));
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                              LevelAccessor level, BlockPos pos, BlockPos neighborPos)
    {
        if (direction == Direction.UP)
        {
            // Vertical flags are recomputed from the level rather than from neighborState, because
            // the answer also depends on run lengths in both rows.
            return state.m_61124_(CONNECTED_UP,
                    canConnectVertically(level, pos, Direction.UP, state.m_61143_(FACING)));
        }

        if (direction == Direction.DOWN)
        {
            return state.m_61124_(CONNECTED_DOWN,
                    canConnectVertically(level, pos, Direction.DOWN, state.m_61143_(FACING)));
        }

        Direction facing = state.m_61143_(FACING);
        if (direction == leftDirection(facing))
        {
            // A side neighbour changes the run lengths in this row, so both vertical flags are
            // rechecked after the side flag is set.
            return updateVerticalConnections(
                    state.m_61124_(CONNECTED_LEFT, isHorizontalConnection(neighborState, facing)), level, pos);
        }

        if (direction == rightDirection(facing))
        {
            return updateVerticalConnections(
                    state.m_61124_(CONNECTED_RIGHT, isHorizontalConnection(neighborState, facing)), level, pos);
        }

        // Front and back neighbours affect no flag and go to the parent.
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation)
    {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror)
    {
        // Mirroring reuses rotation: the mirror yields the rotation for the current facing, and
        // m_6843_ applies it.
        return m_6843_(state, mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(GLOWING, FACING, CONNECTED_UP, CONNECTED_DOWN, CONNECTED_LEFT, CONNECTED_RIGHT);
    }

    private boolean isHorizontalConnection(LevelReader level, BlockPos pos, Direction facing)
    {
        return isHorizontalConnection(level.m_8055_(pos), facing);
    }

    private boolean isHorizontalConnection(BlockState neighborState, Direction facing)
    {
        // A neighbour connects only if it is this same block facing the same way; a case turned
        // another way stays separate.
        return neighborState.m_60713_(this) && neighborState.m_61143_(FACING) == facing;
    }

    private boolean canConnectVertically(LevelReader level, BlockPos pos, Direction direction, Direction facing)
    {
        BlockPos verticalPos = pos.m_121945_(direction);
        BlockState verticalState = level.m_8055_(verticalPos);
        // The block above or below must be a case with the same facing before any run lengths are
        // counted.
        if (!isHorizontalConnection(verticalState, facing))
        {
            return false;
        }

        Direction left = leftDirection(facing);
        Direction right = rightDirection(facing);
        // Both rows must reach equally far left and right. For example, take two cases below and
        // three above, aligned on the left. The middle upper case has a run of 1 to the left and 1
        // to the right, while the case below it has 1 to the left and 0 to the right, so they do
        // not join.
        return horizontalRunLength(level, pos, left, facing) == horizontalRunLength(level, verticalPos, left, facing)
                && horizontalRunLength(level, pos, right, facing) == horizontalRunLength(level, verticalPos, right, facing);
    }

    private int horizontalRunLength(LevelReader level, BlockPos start, Direction direction, Direction facing)
    {
        // Counts matching cases stepping away from start, without counting start itself, and stops
        // at the first block that is not a matching case; no matching neighbour that way gives 0.
        int length = 0;
        BlockPos current = start.m_121945_(direction);
        while (isHorizontalConnection(level.m_8055_(current), facing))
        {
            length++;
            current = current.m_121945_(direction);
        }
        return length;
    }

    private BlockState updateVerticalConnections(BlockState state, LevelReader level, BlockPos pos)
    {
        Direction facing = state.m_61143_(FACING);
        return state
                .m_61124_(CONNECTED_UP, canConnectVertically(level, pos, Direction.UP, facing))
                .m_61124_(CONNECTED_DOWN, canConnectVertically(level, pos, Direction.DOWN, facing));
    }

    private Direction placementFacing(LevelReader level, BlockPos pos, Direction preferred)
    {
        // Checks below, above, the two sides, the front and then the back, in that order; the
        // first case found supplies its facing, even if another neighbour faces differently.
        Direction[] checks = {
                Direction.DOWN,
                Direction.UP,
                preferred.m_122427_(),
                preferred.m_122428_(),
                preferred,
                preferred.m_122424_()
        };

        for (Direction direction : checks)
        {
            BlockState state = level.m_8055_(pos.m_121945_(direction));
            if (state.m_60713_(this))
            {
                return state.m_61143_(FACING);
            }
        }
        return preferred;
    }

    private static Direction leftDirection(Direction facing)
    {
        return facing.m_122427_();
    }

    private static Direction rightDirection(Direction facing)
    {
        return facing.m_122428_();
    }

    private static VoxelShape displayShape(BlockState state)
    {
        // Builds the shape on the first request for a state and afterwards returns the cached
        // instance.
        return SHAPE_CACHE.computeIfAbsent(state, DisplayCaseBlock::createDisplayShape);
    }

    private static VoxelShape createDisplayShape(BlockState state)
    {
        boolean up = state.m_61143_(CONNECTED_UP);
        boolean down = state.m_61143_(CONNECTED_DOWN);
        boolean left = state.m_61143_(CONNECTED_LEFT);
        boolean right = state.m_61143_(CONNECTED_RIGHT);

        // An unjoined bottom or top keeps a one-pixel floor or ceiling slab, so the walls run from
        // 1 to 15; a joined bottom or top stretches them to the block edge at 0 or 16.
        double bottom = down ? 0.0D : 1.0D;
        double top = up ? 16.0D : 15.0D;
        VoxelShape shape = Shapes.m_83040_();

        if (!down)
        {
            shape = Shapes.m_83110_(shape, Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D));
        }
        if (!up)
        {
            shape = Shapes.m_83110_(shape, Block.m_49796_(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D));
        }

        // Front and back panes are thin slabs at depths 1.5 and 14.49. They reach the block edge
        // on a joined side and stop 2 pixels in on an open one. For example, a case joined only on
        // the left gets panes spanning 0 to 14, and its right side gets its own pane and posts.
        double start = left ? 0.0D : 2.0D;
        double end = right ? 16.0D : 14.0D;
        shape = Shapes.m_83110_(shape, Block.m_49796_(start, bottom, 1.5D, end, top, 1.51D));
        shape = Shapes.m_83110_(shape, Block.m_49796_(start, bottom, 14.49D, end, top, 14.5D));

        // An open side gets a thin side pane plus two corner posts, one at the front and one at
        // the back.
        if (!left)
        {
            shape = Shapes.m_83110_(shape, Block.m_49796_(1.5D, bottom, 2.0D, 1.51D, top, 14.0D));
            shape = Shapes.m_83110_(shape, Block.m_49796_(1.0D, bottom, 1.0D, 2.0D, top, 2.0D));
            shape = Shapes.m_83110_(shape, Block.m_49796_(1.0D, bottom, 14.0D, 2.0D, top, 15.0D));
        }
        if (!right)
        {
            shape = Shapes.m_83110_(shape, Block.m_49796_(14.49D, bottom, 2.0D, 14.5D, top, 14.0D));
            shape = Shapes.m_83110_(shape, Block.m_49796_(14.0D, bottom, 1.0D, 15.0D, top, 2.0D));
            shape = Shapes.m_83110_(shape, Block.m_49796_(14.0D, bottom, 14.0D, 15.0D, top, 15.0D));
        }

        return rotateShape(shape, state.m_61143_(FACING));
    }

    // Shapes are built for a south-facing case and turned a quarter turn per step for the other facings.
    private static VoxelShape rotateShape(VoxelShape shape, Direction facing)
    {
        // The count is the number of quarter turns away from the south-built shape; the vertical
        // directions get none.
        int turns = switch (facing)
        {
            case EAST -> 1;
            case SOUTH -> 0;
            case WEST -> 3;
            case NORTH -> 2;
            default -> 0;
        };

        VoxelShape rotated = shape;
        for (int turn = 0; turn < turns; turn++)
        {
            VoxelShape next = Shapes.m_83040_();
            for (AABB box : rotated.m_83299_())
            {
                // Each box is rebuilt as its quarter turn about the vertical axis; shapes here are
                // in block units, so 1.0 minus a bound mirrors it within the block.
                next = Shapes.m_83110_(next, Shapes.m_83064_(new AABB(
                        box.f_82290_,
                        box.f_82289_,
                        1.0D - box.f_82291_,
                        box.f_82293_,
                        box.f_82292_,
                        1.0D - box.f_82288_)));
            }
            rotated = next;
        }
        return rotated.m_83296_();
    }
}
