// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.AbstractVillager (host stand-in, stubs/).
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends Mob {
    private final MerchantOffers offers = new MerchantOffers();

    protected AbstractVillager(Level level, String typeId) {
        super(level, typeId);
    }

    /**
     * Starts empty and is never filled here, while Minecraft fills the offers on first access.
     */
    public MerchantOffers m_6616_() { return offers; }
}
