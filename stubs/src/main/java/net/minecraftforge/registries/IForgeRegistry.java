// Stand-in for Forge 47's net.minecraftforge.registries.IForgeRegistry (host stand-in, stubs/).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Declares only a few of the methods Forge's registry interface has.
 */
public interface IForgeRegistry<T> {
    ResourceLocation getKey(T value);

    T getValue(ResourceLocation key);

    Collection<T> getValues();

    Set<Map.Entry<ResourceLocation, T>> getEntries();

    void register(ResourceLocation key, T value);
}
