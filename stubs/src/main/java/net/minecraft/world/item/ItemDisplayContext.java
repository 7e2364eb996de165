// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemDisplayContext (host stand-in, stubs/).
package net.minecraft.world.item;

public enum ItemDisplayContext {
    GROUND
}
