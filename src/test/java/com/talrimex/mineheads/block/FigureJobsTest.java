/*
 * Places, turns, breaks and picks figure blocks with one shared player in the server level. A
 * store display is set directly beneath when a figure needs support, and each test uses its own x
 * so figures and supports don't meet. Drops and pick results are compared as saved tags, so item,
 * count, variant and boxed state must all match. The shape test builds states directly and needs
 * no placement.
 */
package com.talrimex.mineheads.block;

import static com.talrimex.mineheads.TestGame.figure;
import static com.talrimex.mineheads.TestGame.saved;
import static com.talrimex.mineheads.block.FigureBlock.BOXED;
import static com.talrimex.mineheads.block.FigureBlock.FACING;
import static com.talrimex.mineheads.item.ChaseVariant.*;
import static org.junit.jupiter.api.Assertions.*;

import com.talrimex.mineheads.TestGame;
import com.talrimex.mineheads.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.*;

import org.junit.jupiter.api.Test;

class FigureJobsTest {
    /**
     * These fields start the shared host as soon as the class loads, and the player is added once
     * for all tests.
     */
    private static final ServerLevel LEVEL = TestGame.host().serverLevel;
    private static final ServerPlayer PLAYER = TestGame.host().addPlayer("figPlacer");
    private static final Block LUFFY = ModBlocks.FIGURE_LUFFY.get();

    /** The player uses the stack on the top of the block at pos (a store display when not air). */
    private static InteractionResult use(ItemStack stack, BlockPos pos, boolean support) {
        // The support goes in at pos itself, and the figure lands on top of it.
        if (support) LEVEL.m_7731_(pos, ModBlocks.STORE_DISPLAY.get().m_49966_(), 3);
        return TestGame.useOn(PLAYER, stack, pos);
    }

    @Test
    void placedFigureFacesThePlayerTakesBoxedAndVariantTurnsAndFallsWithItsSupport() {
        BlockPos support = new BlockPos(0, 64, 0), pos = new BlockPos(0, 65, 0);
        PLAYER.setYRot(270);
        // Used at a spot with nothing set there, placing fails and nothing is placed.
        assertEquals(InteractionResult.FAIL, use(figure("figure-luffy", APPEARANCE, true), new BlockPos(2, 70, 0), false));
        use(figure("figure-luffy", APPEARANCE, true), support, true);
        BlockState state = LEVEL.m_8055_(pos);
        // The placed figure faces EAST for yaw 270 and keeps the stack's boxed flag and variant.
        assertEquals(LUFFY.m_49966_().m_61124_(FACING, Direction.EAST).m_61124_(BOXED, true)
            .m_61124_(ChaseFigureBlock.VARIANT, APPEARANCE), state);
        // Rotating clockwise by 90 turns EAST to SOUTH, and mirroring FRONT_BACK turns it to WEST.
        assertEquals(state.m_61124_(FACING, Direction.SOUTH), LUFFY.m_6843_(state, Rotation.CLOCKWISE_90));
        assertEquals(state.m_61124_(FACING, Direction.WEST), LUFFY.m_6943_(state, Mirror.FRONT_BACK));
        LEVEL.m_7731_(support, Blocks.f_50016_.m_49966_(), 3);
        // Taking away the support removes the figure too.
        assertTrue(LEVEL.m_8055_(pos).m_60795_());
        // The one drop is the same boxed APPEARANCE stack the player used; TestGame.drops also
        // removes it from the level.
        assertEquals(List.of(saved(figure("figure-luffy", APPEARANCE, true))), TestGame.drops(LEVEL, pos));
    }

    @Test
    void brokenFigureDropsItselfBoxedWithItsVariantAndAStoreDisplayDropsItself() {
        BlockPos support = new BlockPos(4, 64, 0), pos = new BlockPos(4, 65, 0);
        use(figure("figure-luffy", GLOW, true), support, true);
        PLAYER.breakBlock(pos);
        assertTrue(LEVEL.m_8055_(pos).m_60795_());
        // Breaking gives back the boxed GLOW stack unchanged.
        assertEquals(List.of(saved(figure("figure-luffy", GLOW, true))), TestGame.drops(LEVEL, pos));
        PLAYER.breakBlock(support);
        assertEquals(List.of(saved(new ItemStack(ModBlocks.STORE_DISPLAY.get()))), TestGame.drops(LEVEL, support));
    }

    @Test
    void pickBlockGivesTheItemWithVariantAndBoxedFromBothOverloads() {
        BlockPos pos = new BlockPos(6, 65, 0);
        BlockState state = LUFFY.m_49966_().m_61124_(BOXED, true).m_61124_(ChaseFigureBlock.VARIANT, BOTH);
        CompoundTag expected = saved(figure("figure-luffy", BOTH, true));
        // Both pick overloads must give the same boxed BOTH stack.
        assertEquals(expected, saved(LUFFY.m_7397_(LEVEL, pos, state)));
        assertEquals(expected, saved(LUFFY.getCloneItemStack(state, null, LEVEL, pos, PLAYER)));
        Block nami = ModBlocks.FIGURES.get("figure-nami").get();
        // A figure without chase variants picks up as a plain stack.
        assertEquals(saved(new ItemStack(nami)), saved(nami.m_7397_(LEVEL, pos, nami.m_49966_())));
    }

    @Test
    void shapesFollowFacingBoxedHeightAndTheLargeAxis() {
        // In pixels: nami facing SOUTH is 4 wide and 2 deep, 5 tall.
        assertEquals(Block.m_49796_(6, 0, 7.5, 10, 5, 9.5), shape("figure-nami", Direction.SOUTH, false));
        // Turned EAST, the 2 by 4 footprint lies with its long side along z.
        assertEquals(Block.m_49796_(7.5, 0, 6, 9.5, 6, 10), shape("figure-darkrai", Direction.EAST, false));
        // Boxed gives a larger box, 3 by 5 pixels and 6 tall.
        assertEquals(Block.m_49796_(6.25, 0, 5.5, 9.25, 6, 10.5), shape("figure-darkrai", Direction.WEST, true));
        assertEquals(Block.m_49796_(4, 0, 5.5, 12, 10, 10.5), shape("large-figure-jimbe", Direction.SOUTH, false));
        // Boxed, the large jimbe grows from 8 by 5 and 10 tall to 10 by 6 and 12 tall, turned to
        // face WEST.
        assertEquals(Block.m_49796_(5, 0, 3, 11, 12, 13), shape("large-figure-jimbe", Direction.WEST, true));
        assertEquals(Block.m_49796_(5.5, 0, 4, 10.5, 10, 12), shape("large-figure-attacktitan", Direction.WEST, false));
    }

    private static VoxelShape shape(String id, Direction facing, boolean boxed) {
        Block block = ModBlocks.FIGURES.get(id).get();
        // An empty collision context makes the result depend only on the state.
        return block.m_5940_(block.m_49966_().m_61124_(FACING, facing).m_61124_(BOXED, boxed), LEVEL,
            new BlockPos(0, 64, 0), CollisionContext.m_82749_());
    }
}
