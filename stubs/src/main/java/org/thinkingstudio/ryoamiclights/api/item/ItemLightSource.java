// Stand-in for the RyoamicLights API's org.thinkingstudio.ryoamiclights.api.item.ItemLightSource (host stand-in, stubs/).
package org.thinkingstudio.ryoamiclights.api.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public abstract class ItemLightSource {
    private final Item item;

    public ItemLightSource(ResourceLocation id, Item item) {
        this.item = item;
    }

    public Item item() {
        return item;
    }

    public abstract int getLuminance(ItemStack stack);
}
