// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.TooltipFlag (host stand-in, stubs/).
package net.minecraft.world.item;

public interface TooltipFlag {
    /** Host-side names for the plain and the advanced (F3+H) tooltips. */
    TooltipFlag NORMAL = () -> false;
    TooltipFlag ADVANCED = () -> true;

    /** isAdvanced */
    boolean m_7050_();
}
