// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.RecipeManager (host stand-in, stubs/).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import host.DataResources;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
    private static final Map<ResourceLocation, Recipe<?>> RECIPES = new LinkedHashMap<>();

    private RecipeManager() {}

    /**
     * Static and loaded on call here, while the real manager is an instance filled on data reload
     * that logs and skips recipes whose JSON fails to parse.
     */
    public static void load() {
        RECIPES.clear();
        for (Map.Entry<ResourceLocation, JsonElement> entry : DataResources.listJson("data", "recipes").entrySet()) {
            JsonObject json = entry.getValue().getAsJsonObject();
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            if (serializer == null) {
                LOGGER.warn("Skipping recipe {}: no serializer for type {}", entry.getKey(), json.get("type"));
                continue;
            }
            RECIPES.put(entry.getKey(), serializer.m_6729_(entry.getKey(), json));
        }
    }

    public static Optional<CraftingRecipe> find(CraftingContainer grid, Level level) {
        for (Recipe<?> recipe : RECIPES.values()) {
            if (recipe instanceof CraftingRecipe crafting && crafting.m_8004_(grid.m_39347_(), grid.m_39346_())
                    && crafting.m_5818_(grid, level)) {
                return Optional.of(crafting);
            }
        }
        return Optional.empty();
    }

    public static ItemStack craft(CraftingContainer grid, Player player) {
        Level level = player.m_9236_();
        Optional<CraftingRecipe> recipe = find(grid, level);
        if (recipe.isEmpty()) return ItemStack.f_41583_;
        ItemStack result = recipe.get().m_5874_(grid, null);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result));
        // Takes one from every slot and gives back no crafting remainders, which the real result
        // slot returns to the grid.
        for (int i = 0; i < grid.m_6643_(); i++) grid.m_7407_(i, 1);
        return result;
    }
}
