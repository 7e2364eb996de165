/*
 * Registers an item light source with the ryoamiclights API, keyed mineheads:<figure id>, for each
 * figure whose chase definitions include GLOW or BOTH. Brightness is decided per stack: a variant
 * that glows gives the configured light level, and any other variant gives 0. A static flag makes
 * repeat calls do nothing.
 */
package com.talrimex.mineheads.client.compat;

import com.talrimex.mineheads.config.MineHeadsConfig;
import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.ChaseDefinitions;
import com.talrimex.mineheads.registry.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.thinkingstudio.ryoamiclights.api.item.ItemLightSource;
import org.thinkingstudio.ryoamiclights.api.item.ItemLightSources;

public final class RyoamicLightsCompat {
    private static boolean registered;

    private RyoamicLightsCompat() {}

    public static void register() {
        if (registered) return;
        for (String id : ChaseDefinitions.FIGURES.keySet()) {
            if (!ChaseDefinitions.FIGURES.get(id).contains(ChaseVariant.GLOW) &&
                    !ChaseDefinitions.FIGURES.get(id).contains(ChaseVariant.BOTH)) continue;
            var item = ModItems.FIGURES.get(id);
            // A definition with no registered item is skipped.
            if (item == null) continue;
            ItemLightSources.registerItemLightSource(new ItemLightSource(ResourceLocation.fromNamespaceAndPath("mineheads", id), item.get()) {
                @Override
                public int getLuminance(ItemStack stack) {
                    // The config is read on each call, so changes to the glow level apply without
                    // registering again.
                    return FigureItem.variant(stack).glows() ? MineHeadsConfig.glowLightLevel() : 0;
                }
            });
        }
        // The flag is set only after the loop finishes, so a failure partway leaves it false and
        // the next call starts over from the first figure.
        registered = true;
    }
}
