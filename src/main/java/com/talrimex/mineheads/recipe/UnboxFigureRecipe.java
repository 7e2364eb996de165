/*
 * Crafting recipe that opens a boxed figure. matches accepts a grid holding exactly one non-empty
 * stack, which must be a boxed FigureItem. assemble returns a single unboxed copy of it. The
 * public matches and assemble hold the logic, and the overrides further down just delegate to
 * them.
 */
package com.talrimex.mineheads.recipe;

import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.ModRecipes;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public final class UnboxFigureRecipe extends CustomRecipe {

    public UnboxFigureRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        ItemStack figure = ItemStack.f_41583_;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) {
                continue;
            }
            // A second non-empty stack, a non-figure or an unboxed figure rejects the grid. For
            // example, two boxed figures fail because the first has already been stored.
            if (!figure.m_41619_()
                    || !(stack.m_41720_() instanceof FigureItem)
                    || !FigureItem.isBoxed(stack)) {
                return false;
            }
            figure = stack;
        }

        // An all-empty grid never matches.
        return !figure.m_41619_();
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        // Relies on matches having allowed only one non-empty stack, so the first one found is the
        // figure. Copying leaves the grid stack intact, and the count is forced to 1.
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                ItemStack result = stack.m_41777_();
                result.m_41764_(1);
                return FigureItem.unboxed(result);
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.UNBOX_FIGURE.get();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid of at least one slot can hold the single required stack.
        return width * height >= 1;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }
}
