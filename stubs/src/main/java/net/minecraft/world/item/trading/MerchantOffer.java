// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.trading.MerchantOffer (host stand-in, stubs/).
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack result;
    private final int maxUses;
    private int uses;

    /**
     * xp and priceMultiplier are ignored, while the real offer stores both.
     */
    public MerchantOffer(ItemStack baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.result = result;
        this.maxUses = maxUses;
    }

    public ItemStack m_45368_() { return result; }

    public ItemStack getBaseCostA() { return baseCostA; }
    public int getUses() { return uses; }
    public int getMaxUses() { return maxUses; }
    public void increaseUses() { uses++; }
    public void resetUses() { uses = 0; }
}
