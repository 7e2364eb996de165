/*
 * Checks the mod's villager trades on the shared TestGame host. Storeowner offers at each level
 * are reduced to short kind strings and matched against patterns, and the master figures must
 * survive a rebuild with another random source. Restocks follow day times set on the host's server
 * level. Wandering traders get one boxed-figure offer when they join a server level, and
 * WanderingMineHeadOffer's roll and selection rules are checked directly.
 */
package com.talrimex.mineheads.villager;

import static org.junit.jupiter.api.Assertions.*;

import com.talrimex.mineheads.TestGame;
import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.loot.ChaseLootPool;
import com.talrimex.mineheads.registry.ChaseDefinitions;
import com.talrimex.mineheads.registry.ModVillagers;
import com.talrimex.mineheads.villager.WanderingMineHeadOffer.Selection;

import host.Host;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

import org.junit.jupiter.api.Test;

class VillagerJobsTest {
    private final Host host = TestGame.host();

    @Test
    void storeownerOffersByLevelWithTwoDistinctKeptMasterFigures() {
        Villager villager = new Villager(host.serverLevel);
        villager.setRandom(fixedRolls());
        var trades = host.trades(ModVillagers.STOREOWNER.get());
        // There is one pattern per level 1 to 5, matched against that level's kinds sorted and
        // joined by spaces; for example, level 3 must give one boxed and one loose figure offer,
        // each with 3 max uses.
        String[] expected = {"6 (leather|iron_ingot) 1 emerald loose3", "11 glass_pane 1 emerald (boxed|loose)3",
            "boxed3 loose3", "7 emerald 1 \\w+_display_case boxed3", "boxed3 boxed3"};
        for (int level = 1; level <= 5; level++) {
            villager.m_6616_().clear();
            villager.addOffers(trades.get(level), 2);
            String kinds = villager.m_6616_().stream().map(VillagerJobsTest::kind).sorted().collect(Collectors.joining(" "));
            assertTrue(kinds.matches(expected[level - 1]), kinds);
        }
        Set<String> masters = results(villager);
        // Rebuilding the master offers with m_216327_ instead of the fixed rolls gives the same
        // two results, so these figures are kept, not rolled again.
        villager.setRandom(RandomSource.m_216327_());
        villager.m_6616_().clear();
        villager.addOffers(trades.get(5), 2);
        assertEquals(2, masters.size());
        assertEquals(masters, results(villager));
        assertTrue(host.trades(VillagerProfession.FARMER).values().stream().allMatch(List::isEmpty));
    }

    @Test
    void wanderingTraderRollsOnceOnServerLevelsForABoxedFigure() {
        WanderingTrader trader = join(new WanderingTrader(host.serverLevel));
        assertEquals("boxed2", kind(trader.m_6616_().get(0)));
        assertEquals(1, join(trader).m_6616_().size());
        assertTrue(join(new WanderingTrader(host.clientLevel)).m_6616_().isEmpty());
    }

    @Test
    void storeownerRestocksOnceANewDayInItsMorningWindow() {
        Villager villager = new Villager(host.serverLevel);
        villager.setVillagerData(ModVillagers.STOREOWNER.get(), 1);
        villager.addOffers(host.trades(ModVillagers.STOREOWNER.get()).get(1), 1);
        long dayTime = host.serverLevel.m_46468_();
        try {
            // 50_500 is 2_500 ticks into its day, so the first tick restocks to 0 uses. 50_600
            // falls on the same day, so uses reach 1. 81_500 is a later day but 9_500 ticks in,
            // outside the morning window, so uses reach 2.
            assertEquals(List.of(0, 1, 2), List.of(restock(villager, 50_500), restock(villager, 50_600),
                restock(villager, 81_500)));
        } finally {
            host.serverLevel.setDayTime(dayTime);
        }
    }

    @Test
    void offerRollAndSelectionRules() {
        assertTrue(WanderingMineHeadOffer.shouldOffer(0.2499));
        assertFalse(WanderingMineHeadOffer.shouldOffer(0.25));
        List<String> ids = List.of("a", "b", "c");
        ChaseLootPool empty = new ChaseLootPool(Map.of());
        ChaseLootPool full = new ChaseLootPool(ChaseDefinitions.FIGURES);
        // From a, b, c, index -1 picks c and index 3 picks a, so the index wraps around the list.
        // A roll of 0.0199 on a full pool gives its first GLOW figure but 0.02 does not, and an
        // empty pool stays NORMAL.
        assertEquals(new Selection("c", ChaseVariant.NORMAL), WanderingMineHeadOffer.select(empty, ids, 0, 40, -1));
        assertEquals(new Selection("a", ChaseVariant.NORMAL), WanderingMineHeadOffer.select(full, ids, 0.02, 40, 3));
        assertEquals(new Selection(full.figures(ChaseVariant.GLOW).get(0), ChaseVariant.GLOW),
            WanderingMineHeadOffer.select(full, ids, 0.0199, 40, 0));
        assertThrows(IllegalArgumentException.class, () -> WanderingMineHeadOffer.select(empty, List.of(), 0, 40, 0));
    }

    private int restock(Villager villager, long dayTime) {
        // A use is added before the tick, so the count drops to 0 only when a restock happened.
        villager.m_6616_().get(0).increaseUses();
        host.serverLevel.setDayTime(dayTime);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(villager));
        return villager.m_6616_().get(0).getUses();
    }

    /**
     * Places the trader, fixes its rolls and hands it to m_7967_ on its own level so join handling
     * runs for it.
     */
    private static WanderingTrader join(WanderingTrader trader) {
        trader.setPos(450, 64, 0);
        trader.setRandom(fixedRolls());
        trader.m_9236_().m_7967_(trader);
        trader.m_146870_();
        return trader;
    }

    private static RandomSource fixedRolls() {
        // 0.24 is just under the 0.25 that shouldOffer rejects.
        return TestGame.fixedRandom(0.24, bound -> bound - 1);
    }

    private static Set<String> results(Villager villager) {
        return villager.m_6616_().stream().map(offer -> offer.m_45368_().toString()).collect(Collectors.toSet());
    }

    /**
     * Non-figure results print as cost and result. A figure bought with Items.f_42616_ prints as
     * boxed or loose plus its max uses if the price fits 22 to 30 (boxed) or 15 to 22 (loose);
     * anything else prints as ?.
     */
    private static String kind(MerchantOffer offer) {
        var result = offer.m_45368_();
        int emeralds = offer.getBaseCostA().m_41613_();
        boolean boxed = FigureItem.isBoxed(result);
        return !(result.m_41720_() instanceof FigureItem) ? offer.getBaseCostA() + " " + result
            : offer.getBaseCostA().m_41720_() == Items.f_42616_ && emeralds >= (boxed ? 22 : 15) && emeralds <= (boxed ? 30 : 22)
            ? (boxed ? "boxed" : "loose") + offer.getMaxUses() : "?";
    }
}
