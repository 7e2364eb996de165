// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.TooltipFlag (host stand-in, stubs/).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {};
}
