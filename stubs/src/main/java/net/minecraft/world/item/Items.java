// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items (host stand-in, stubs/).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item AIR = register("air");
    /**
     * Only these six vanilla items exist, each with default properties.
     */
    public static final Item f_42027_ = register("glass_pane");
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_42454_ = register("leather");
    public static final Item f_42517_ = register("book");
    public static final Item f_42616_ = register("emerald");

    private Items() {
    }

    private static Item register(String path) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", path), item);
        return item;
    }
}
