// Stand-in for Minecraft 1.20.1's net.minecraft.core.Registry (host stand-in, stubs/).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public T register(ResourceLocation id, T value) {
        // A repeated id replaces the earlier value, while Minecraft's registries reject duplicate
        // keys.
        byId.put(id, value);
        return value;
    }

    public ResourceKey<? extends Registry<T>> m_123023_() {
        return key;
    }

    @Nullable
    public T m_7745_(@Nullable ResourceLocation id) {
        return byId.get(id);
    }
}
