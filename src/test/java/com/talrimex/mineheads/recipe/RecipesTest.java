/*
 * Crafts through a 3x3 grid to check the mod's recipes: craft puts the given stacks in slots from
 * 0 upward and returns what RecipeManager.craft yields for the player. A lone boxed figure stack
 * gives the same figure item, with m_41613_ of 1 and not boxed. An Items.f_42517_ stack with a
 * plain figure gives the album. Two boxed figures, a plain figure alone, an empty grid, or
 * Items.f_42517_ with a GLOW figure all give a result for which m_41619_ is true.
 */
package com.talrimex.mineheads.recipe;

import static org.junit.jupiter.api.Assertions.*;

import com.talrimex.mineheads.TestGame;
import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import org.junit.jupiter.api.Test;

class RecipesTest {
    @Test
    void boxedFigureAloneUnboxesAndBookWithNormalFigureMakesAlbum() {
        ServerPlayer player = TestGame.host().addPlayer("albumCrafter");
        ItemStack boxed = FigureItem.boxed(luffy());
        boxed.m_41764_(2);
        ItemStack unboxed = craft(player, boxed);
        assertSame(ModItems.FIGURE_LUFFY.get(), unboxed.m_41720_());
        assertEquals(1, unboxed.m_41613_());
        assertFalse(FigureItem.isBoxed(unboxed));
        assertTrue(craft(player, FigureItem.boxed(luffy()), FigureItem.boxed(luffy())).m_41619_());
        assertTrue(craft(player, luffy()).m_41619_());
        assertTrue(craft(player).m_41619_());
        assertSame(ModItems.ALBUM.get(), craft(player, new ItemStack(Items.f_42517_), luffy()).m_41720_());
        assertTrue(craft(player, new ItemStack(Items.f_42517_), FigureItem.withVariant(luffy(), ChaseVariant.GLOW)).m_41619_());
    }

    private static ItemStack luffy() {
        return new ItemStack(ModItems.FIGURE_LUFFY.get());
    }

    /**
     * Stacks go into slots 0, 1, 2 and on in argument order, so two stacks land in slots 0 and 1
     * and slots 2 to 8 are never set.
     */
    private static ItemStack craft(ServerPlayer player, ItemStack... stacks) {
        CraftingContainer grid = new CraftingContainer(3, 3);
        for (int slot = 0; slot < stacks.length; slot++) grid.m_6836_(slot, stacks[slot]);
        return RecipeManager.craft(grid, player);
    }
}
