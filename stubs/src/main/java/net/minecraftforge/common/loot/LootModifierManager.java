// Stand-in for Forge 47's net.minecraftforge.common.loot.LootModifierManager (host stand-in, stubs/).
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.LinkedHashMap;
import java.util.Map;

import host.DataResources;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class LootModifierManager {
    private static final Map<ResourceLocation, IGlobalLootModifier> MODIFIERS = new LinkedHashMap<>();

    private LootModifierManager() {}

    public static void load() {
        MODIFIERS.clear();
        // Only this one list file is read, and any "replace" field in it is ignored; Forge's
        // manager is a reload listener that merges the lists from every data pack and honours
        // replace.
        JsonElement list = DataResources.readJson("data/forge/loot_modifiers/global_loot_modifiers.json").orElse(null);
        if (list == null) return;
        for (JsonElement entry : list.getAsJsonObject().getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(entry.getAsString());
            JsonElement json = DataResources.readJson("data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json")
                    .orElseThrow(() -> new IllegalStateException("Missing loot modifier " + id));
            MODIFIERS.put(id, decode(json).getOrThrow(false, error -> {
                throw new IllegalStateException("Could not decode loot modifier " + id + ": " + error);
            }));
        }
    }

    public static DataResult<IGlobalLootModifier> decode(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        if (!object.has("type")) return DataResult.error(() -> "Loot modifier without a type: " + json);
        IForgeRegistry<Codec<? extends IGlobalLootModifier>> codecs =
                ForgeRegistries.forKey(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        Codec<? extends IGlobalLootModifier> codec = codecs.getValue(new ResourceLocation(object.get("type").getAsString()));
        if (codec == null) return DataResult.error(() -> "Unknown loot modifier type: " + object.get("type"));
        return codec.parse(JsonOps.INSTANCE, json).map(modifier -> modifier);
    }

    /**
     * The table argument is ignored and the modifiers start from an empty list, so only loot they
     * add is returned; Forge applies them to the table's own generated loot.
     */
    public static ObjectArrayList<ItemStack> roll(ResourceLocation table, LootContext context) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (IGlobalLootModifier modifier : MODIFIERS.values()) {
            loot = modifier.apply(loot, context);
        }
        return loot;
    }
}
