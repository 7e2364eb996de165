// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.Recipe (host stand-in, stubs/).
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Only four of the real interface's methods exist here, with no id, type or result getters.
 */
public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);

    ItemStack m_5874_(C container, RegistryAccess registryAccess);

    boolean m_8004_(int width, int height);

    RecipeSerializer<?> m_7707_();
}
