// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.Villager (host stand-in, stubs/).
package net.minecraft.world.entity.npc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    private VillagerData data = new VillagerData(VillagerProfession.NONE);

    public Villager(Level level) {
        super(level, "villager");
    }

    public VillagerData m_7141_() { return data; }

    public void m_35510_() {
        m_6616_().forEach(MerchantOffer::resetUses);
    }

    /**
     * The level argument is ignored and the data keeps only the profession, while Minecraft's
     * villager data also holds a type and a level.
     */
    public void setVillagerData(VillagerProfession profession, int level) {
        data = new VillagerData(profession);
    }

    public void addOffers(List<VillagerTrades.ItemListing> listings, int count) {
        List<VillagerTrades.ItemListing> left = new ArrayList<>(listings);
        for (int added = 0; added < count && !left.isEmpty(); ) {
            MerchantOffer offer = left.remove(m_217043_().m_188503_(left.size())).m_213663_(this, m_217043_());
            if (offer != null) {
                m_6616_().add(offer);
                added++;
            }
        }
    }
}
