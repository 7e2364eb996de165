/*
 * Checks what the mod registers once TestGame.host() has started the game. The creative tab must
 * list five display cases, then five store displays in the same DISPLAY_WOODS order, then the
 * universal box and the album. After those, each figure in FigureDefinitions.ALL gets a plain
 * stack followed by a boxed stack of the same item, and the Luffy figure is the tab icon. The
 * second test checks the chase-variant catalogs and the profile and color a figure definition
 * reports.
 */
package com.talrimex.mineheads.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrimex.mineheads.TestGame;
import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class RegistryTest {
    @Test
    void creativeTabListsCasesStoresBoxAlbumThenEachFigurePlainAndBoxed() {
        TestGame.host();
        List<ItemStack> stacks = ModCreativeTabs.MINEHEADS_TAB.get().buildContents();
        // 218 is the 12 leading entries plus two stacks per figure, which fits 103 figure
        // definitions.
        assertEquals(218, stacks.size());
        for (int i = 0; i < 5; i++) {
            String wood = ModBlocks.DISPLAY_WOODS.get(i);
            assertSame(ModItems.DISPLAY_CASES.get(wood).get(), stacks.get(i).m_41720_());
            assertSame(ModItems.STORE_DISPLAYS.get(wood).get(), stacks.get(5 + i).m_41720_());
        }
        assertSame(ModItems.UNIVERSAL_BOX.get(), stacks.get(10).m_41720_());
        assertSame(ModItems.ALBUM.get(), stacks.get(11).m_41720_());
        for (int i = 0; i < FigureDefinitions.ALL.size(); i++) {
            // Figure i sits at 12 + 2i (plain) and 13 + 2i (boxed), so the third figure (i = 2)
            // takes slots 16 and 17.
            ItemStack plain = stacks.get(12 + 2 * i);
            ItemStack boxed = stacks.get(13 + 2 * i);
            assertSame(ModItems.FIGURES.get(FigureDefinitions.ALL.get(i).id()).get(), plain.m_41720_());
            assertSame(plain.m_41720_(), boxed.m_41720_());
            assertFalse(FigureItem.isBoxed(plain));
            assertTrue(FigureItem.isBoxed(boxed));
        }
        assertSame(ModItems.FIGURE_LUFFY.get(), ModCreativeTabs.MINEHEADS_TAB.get().getIconItem().m_41720_());
    }

    @Test
    void chaseCatalogAndCollectionLookups() {
        List<String> appearance = ChaseDefinitions.forVariant(ChaseVariant.APPEARANCE);
        assertEquals(appearance.stream().sorted().toList(), appearance);
        assertTrue(appearance.contains("figure-luffy"));
        assertFalse(appearance.contains("figure-zoro"));
        assertEquals(ChaseDefinitions.FIGURES.size(), ChaseDefinitions.forVariant(ChaseVariant.GLOW).size());
        assertTrue(ChaseDefinitions.forVariant(ChaseVariant.NORMAL).isEmpty());

        // A definition built outside the catalog gets no profile and color -1, while the first
        // catalog entry reports OP1.
        FigureDefinitions.Definition unknownSeries = new FigureDefinitions.Definition("figure-x", "X", 11, 104, false, 5);
        assertNull(unknownSeries.profile());
        assertEquals(-1, unknownSeries.color());
        assertEquals("OP1", FigureDefinitions.ALL.get(0).profile());
    }
}
