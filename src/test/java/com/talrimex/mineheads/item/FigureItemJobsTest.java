/*
 * Checks figure items and blocks on the shared test host level. It covers stack size and name by
 * boxed state, tooltip lines with their formats, the universal box turning a placed figure into
 * its boxed drop, FigureItem's block-state tag rules, and ChaseVariant's parsing and roll mapping.
 * LEVEL is read at class load, so the host is started before any test runs.
 */
package com.talrimex.mineheads.item;

import static com.talrimex.mineheads.TestGame.figure;
import static com.talrimex.mineheads.TestGame.saved;
import static com.talrimex.mineheads.item.ChaseVariant.*;
import static org.junit.jupiter.api.Assertions.*;

import com.talrimex.mineheads.TestGame;
import com.talrimex.mineheads.block.ChaseFigureBlock;
import com.talrimex.mineheads.block.FigureBlock;
import com.talrimex.mineheads.registry.ModBlocks;
import com.talrimex.mineheads.registry.ModItems;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class FigureItemJobsTest {
    private static final ServerLevel LEVEL = TestGame.host().serverLevel;
    private static final Block LUFFY = ModBlocks.FIGURE_LUFFY.get();
    private static final Block NAMI = ModBlocks.FIGURES.get("figure-nami").get();

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, LEVEL, lines, TooltipFlag.NORMAL);
        // Each line's format list is added after its text, so a test checks colour and style as
        // well as wording.
        return lines.stream().map(line -> line.getString() + " " + line.formats()).toList();
    }

    @Test
    void figureItemStacksByBoxedIsNamedByItsBoxedKeyAndListsItsTooltipLines() {
        ItemStack loose = new ItemStack(LUFFY), boxed = figure("figure-luffy", GLOW, true);
        // Loose figures stack to 16, boxed ones to 1.
        assertEquals(16, loose.m_41741_());
        assertEquals(1, boxed.m_41741_());
        assertEquals("Luffy", loose.m_41720_().m_7626_(loose).getString());
        assertEquals("Boxed Luffy", boxed.m_41720_().m_7626_(boxed).getString());
        // A boxed GLOW figure shows a gold chase line, its collection, its number and an aqua
        // mint-condition line.
        assertEquals(List.of("Chase: Glow [GOLD]", "Collection OP1 [GREEN]", "#001 [GREEN]", "Mint condition [AQUA]"), tooltip(boxed));
        // A large figure has no chase line and adds a gold italic warning instead.
        assertEquals(List.of("Collection OP1 [GREEN]", "#010 [GREEN]", "Large figure: needs an empty display case row [GOLD, ITALIC]"),
            tooltip(new ItemStack(ModBlocks.LARGE_FIGURE_JIMBE.get())));
    }

    @Test
    void universalBoxReplacesAPlainFigureByItsBoxedDropAndPassesOnOtherBlocks() {
        ServerPlayer player = TestGame.host().addPlayer("figBoxer");
        ItemStack box = new ItemStack(ModItems.UNIVERSAL_BOX.get(), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, box);
        BlockPos pos = new BlockPos(10, 64, 0);
        // Luffy is placed with the APPEARANCE variant so the boxed drop can be checked for keeping
        // it; Nami sits directly above.
        LEVEL.m_7731_(pos, LUFFY.m_49966_().m_61124_(ChaseFigureBlock.VARIANT, APPEARANCE), 3);
        BlockPos above = pos.m_121945_(Direction.UP);
        LEVEL.m_7731_(above, NAMI.m_49966_(), 3);
        int particles = LEVEL.particles().size();
        // Using the box consumes the action: Luffy's block is cleared and dropped as a boxed Luffy
        // that still has APPEARANCE.
        assertEquals(InteractionResult.CONSUME, player.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP));
        assertTrue(LEVEL.m_8055_(pos).m_60795_());
        assertEquals(List.of(saved(figure("figure-luffy", APPEARANCE, true))), TestGame.drops(LEVEL, pos));
        // The Nami block above is gone too and drops as an item with id mineheads:figure-nami;
        // only its id is checked.
        assertTrue(LEVEL.m_8055_(above).m_60795_());
        assertEquals(List.of("mineheads:figure-nami"), TestGame.drops(LEVEL, above).stream().map(tag -> tag.m_128461_("id")).toList());
        // The repackage adds two particle records, and its sound is the last one recorded.
        assertEquals(particles + 2, LEVEL.particles().size());
        assertEquals(SoundEvents.f_11871_, LEVEL.sounds().get(LEVEL.sounds().size() - 1).sound());
        assertEquals(Set.of("repackage_minehead"), player.m_8960_().awarded(TestGame.host().server.m_129889_()
            .m_136041_(ResourceLocation.fromNamespaceAndPath("mineheads", "repackage"))));
        // One of the two boxes is used up.
        assertEquals(1, box.m_41613_());
        // With f_35937_ set on the player's abilities, a second repackage leaves the box count at
        // 1.
        player.m_150110_().f_35937_ = true;
        LEVEL.m_7731_(pos, NAMI.m_49966_(), 3);
        player.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
        assertEquals(1, box.m_41613_());
        // An already boxed figure is passed on and the block state is left exactly as it was.
        BlockState boxed = NAMI.m_49966_().m_61124_(FigureBlock.BOXED, true);
        LEVEL.m_7731_(pos, boxed, 3);
        assertEquals(InteractionResult.PASS, player.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP));
        assertSame(boxed, LEVEL.m_8055_(pos));
        // A block that is not a figure is also passed on.
        LEVEL.m_7731_(pos, ModBlocks.STORE_DISPLAY.get().m_49966_(), 3);
        assertEquals(InteractionResult.PASS, player.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP));
    }

    @Test
    void tagRulesPruneEmptiedTagsReadBoxedInAnyFormAndCutBoxedStacks() {
        // Setting the variant back to NORMAL, or unboxing a NORMAL figure, leaves no tag at all.
        assertNull(FigureItem.withVariant(figure("figure-luffy", GLOW, false), NORMAL).m_41783_());
        assertNull(FigureItem.unboxed(figure("figure-luffy", NORMAL, true)).m_41783_());
        // Unboxing keeps the chase variant.
        assertEquals(GLOW, FigureItem.variant(FigureItem.unboxed(figure("figure-luffy", GLOW, true))));
        ItemStack stack = new ItemStack(NAMI, 5);
        // boxed is read from a boolean tag or from a string in any case: "False" is false and
        // "TRUE" is true.
        CompoundTag state = stack.m_41698_(FigureItem.BLOCK_STATE_TAG);
        state.m_128379_("boxed", true);
        assertTrue(FigureItem.isBoxed(stack));
        state.m_128359_("boxed", "False");
        assertFalse(FigureItem.isBoxed(stack));
        state.m_128359_("boxed", "TRUE");
        // Once the stack counts as boxed, a stack of 5 is cut to 1.
        assertEquals(1, FigureItem.normalizeStackLimit(stack).m_41613_());
    }

    @Test
    void chaseVariantParseFallsBackToNormalAndFromRollKeepsItsBounds() {
        // Parsing needs the lowercase chase_ prefix; anything else, including null, falls back to
        // NORMAL.
        assertEquals(GLOW, ChaseVariant.parse("chase_glow"));
        assertEquals(NORMAL, ChaseVariant.parse("GLOW"));
        assertEquals(NORMAL, ChaseVariant.parse(null));
        // Rolls 0 to 39 give APPEARANCE, 40 to 79 give GLOW and 80 to 99 give BOTH; -1 and 100 are
        // refused.
        assertEquals(List.of(APPEARANCE, APPEARANCE, GLOW, GLOW, BOTH, BOTH), Stream.of(0, 39, 40, 79, 80, 99).map(ChaseVariant::fromRoll).toList());
        assertThrows(IllegalArgumentException.class, () -> ChaseVariant.fromRoll(-1));
        assertThrows(IllegalArgumentException.class, () -> ChaseVariant.fromRoll(100));
    }
}
