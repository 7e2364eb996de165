/*
 * Registers two recipe serializers in the mineheads namespace and exposes them as registry
 * objects, which become usable only after register attaches RECIPE_SERIALIZERS to an event bus.
 */
package com.talrimex.mineheads.registry;

import com.talrimex.mineheads.recipe.AlbumRecipe;
import com.talrimex.mineheads.recipe.UnboxFigureRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModRecipes {

    private static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.f_256764_, "mineheads");

    /**
     * SimpleCraftingRecipeSerializer builds each UnboxFigureRecipe from its constructor alone,
     * while album below relies on AlbumRecipe's own Serializer for reading and writing its data.
     */
    public static final RegistryObject<RecipeSerializer<UnboxFigureRecipe>> UNBOX_FIGURE =
            RECIPE_SERIALIZERS.register("unbox_figure", () -> new SimpleCraftingRecipeSerializer<>(UnboxFigureRecipe::new));

    public static final RegistryObject<RecipeSerializer<AlbumRecipe>> ALBUM =
            RECIPE_SERIALIZERS.register("album", AlbumRecipe.Serializer::new);

    private ModRecipes() {
    }

    public static void register(final IEventBus eventBus) {
        RECIPE_SERIALIZERS.register(eventBus);
    }
}
