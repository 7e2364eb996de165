// Stand-in for Minecraft 1.20.1's net.minecraft.world.Container (host stand-in, stubs/).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/**
 * Minecraft leaves removeItem and setChanged abstract; here both have defaults.
 */
public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    default ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack taken = stack.split(amount);
        if (stack.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        m_6596_();
        return taken;
    }

    void m_6836_(int slot, ItemStack stack);

    default int m_6893_() { return 64; }

    default void m_6596_() {}
}
