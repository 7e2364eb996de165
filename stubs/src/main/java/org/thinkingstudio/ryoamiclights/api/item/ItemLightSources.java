// Stand-in for the RyoamicLights API's org.thinkingstudio.ryoamiclights.api.item.ItemLightSources (host stand-in, stubs/).
package org.thinkingstudio.ryoamiclights.api.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class ItemLightSources {
    private static final List<ItemLightSource> SOURCES = new ArrayList<>();

    private ItemLightSources() {}

    public static void registerItemLightSource(ItemLightSource source) {
        SOURCES.add(source);
    }

    public static List<ItemLightSource> sources() {
        return List.copyOf(SOURCES);
    }

    public static int getLuminance(ItemStack stack) {
        return SOURCES.stream().filter(source -> source.item() == stack.m_41720_())
                .mapToInt(source -> source.getLuminance(stack)).max().orElse(0);
    }
}
