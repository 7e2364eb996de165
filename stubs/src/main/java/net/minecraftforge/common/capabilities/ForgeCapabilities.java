// Stand-in for Forge 47's net.minecraftforge.common.capabilities.ForgeCapabilities (host stand-in, stubs/).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>("IItemHandler");

    private ForgeCapabilities() {}
}
