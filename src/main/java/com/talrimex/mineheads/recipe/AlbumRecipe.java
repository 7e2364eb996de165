/*
 * Shapeless crafting recipe that turns one fixed vanilla item plus any registered figure into an
 * album. It refuses any grid holding a rare-variant figure. All recipe data is built in the
 * constructor, so the serializer only needs the id.
 */
package com.talrimex.mineheads.recipe;

import com.google.gson.JsonObject;
import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.ModItems;
import com.talrimex.mineheads.registry.ModRecipes;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;

public final class AlbumRecipe extends ShapelessRecipe {
    public AlbumRecipe(ResourceLocation id) {
        // NonNullList's first argument is the list's default element, not an ingredient. The
        // recipe therefore has two inputs: the fixed item and an ingredient matching any figure in
        // ModItems.FIGURES.
        super(id, "", CraftingBookCategory.MISC, new ItemStack(ModItems.ALBUM.get()),
                NonNullList.m_122783_(Ingredient.f_43901_,
                        Ingredient.m_43929_(Items.f_42517_),
                        Ingredient.m_43921_(ModItems.FIGURES.values().stream().map(figure -> new ItemStack(figure.get())))));
    }

    @Override public RecipeSerializer<?> m_7707_() {
        return ModRecipes.ALBUM.get();
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        // The shapeless match runs first. Then every slot is rechecked, because the ingredient
        // matches figures of any variant.
        if (!super.m_5818_(container, level)) return false;
        for (int index = 0; index < container.m_6643_(); index++) {
            ItemStack stack = container.m_8020_(index);
            if (stack.m_41720_() instanceof FigureItem
                    && FigureItem.variant(stack) != ChaseVariant.NORMAL) return false;
        }
        return true;
    }

    public static final class Serializer implements RecipeSerializer<AlbumRecipe> {
        @Override
        public AlbumRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new AlbumRecipe(id);
        }

        @Override
        public AlbumRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Nothing is written to or read from the buffer, since the id alone rebuilds the full
            // recipe.
            return new AlbumRecipe(id);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, AlbumRecipe recipe) {
        }
    }
}
