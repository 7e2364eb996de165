// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.predicates.LootItemConditions (host stand-in, stubs/).
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public final class LootItemConditions {
    private static final Map<ResourceLocation, Function<JsonObject, LootItemCondition>> TYPES = new HashMap<>();

    public static final Codec<LootItemCondition> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<LootItemCondition, T>> decode(DynamicOps<T> ops, T input) {
            JsonElement json = ops.convertTo(JsonOps.INSTANCE, input);
            if (!json.isJsonObject() || !json.getAsJsonObject().has("condition")) {
                return DataResult.error(() -> "Loot condition without a \"condition\" type: " + json);
            }
            ResourceLocation type = ResourceLocation.m_135820_(json.getAsJsonObject().get("condition").getAsString());
            Function<JsonObject, LootItemCondition> reader = type == null ? null : TYPES.get(type);
            if (reader == null) return DataResult.error(() -> "Unknown loot condition type: " + json.getAsJsonObject().get("condition"));
            return DataResult.success(Pair.of(reader.apply(json.getAsJsonObject()), input));
        }
    };

    private LootItemConditions() {}
}
