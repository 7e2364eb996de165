// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.predicates.LootItemConditions (host stand-in, stubs/).
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonElement;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

public final class LootItemConditions {
    /** The stand-in registers no condition types, so a listed condition does not decode. */
    public static final Codec<LootItemCondition> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<LootItemCondition, T>> decode(DynamicOps<T> ops, T input) {
            JsonElement json = ops.convertTo(JsonOps.INSTANCE, input);
            if (!json.isJsonObject() || !json.getAsJsonObject().has("condition")) {
                return DataResult.error(() -> "Loot condition without a \"condition\" type: " + json);
            }
            // Every typed condition fails here, whereas the game looks the type up in its loot
            // condition registry and decodes it.
            return DataResult.error(() -> "Unknown loot condition type: " + json.getAsJsonObject().get("condition"));
        }
    };

    private LootItemConditions() {}
}
