// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.CraftingBookCategory (host stand-in, stubs/).
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC
}
