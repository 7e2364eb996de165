// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.item.ItemProperties (host stand-in, stubs/).
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static ClampedItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, key -> new HashMap<>()).put(name, property);
        return property;
    }

    public static ClampedItemPropertyFunction m_117829_(Item item, ResourceLocation name) {
        // Only properties registered for the item are searched, while Minecraft also falls back to
        // properties registered for all items.
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }

    /** The value an item model's overrides see: the game clamps a registered property to 0..1. */
    public static float read(ItemStack stack, ResourceLocation name) {
        ClampedItemPropertyFunction property = m_117829_(stack.m_41720_(), name);
        return property == null ? 0.0F : Math.max(0.0F, Math.min(1.0F, property.m_142187_(stack, null, null, 0)));
    }
}
