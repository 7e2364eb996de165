/*
 * Gives the storeowner profession a fixed five-level trade table of figure, display case and item
 * trades, adds at most one boxed figure trade to each wandering trader the first time it joins a
 * level, and restocks storeowners at most once per in-game day. All three handlers are static
 * Forge event subscribers with no shared fields beyond constants. Their state lives in each
 * entity's persistent data: a flag marking a wandering trader as already rolled, the last restock
 * day, and the figure id held by each of the two master-level slots.
 */
package com.talrimex.mineheads.villager;

import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.loot.ChaseLootPool;
import com.talrimex.mineheads.registry.ChaseDefinitions;
import com.talrimex.mineheads.registry.ModItems;
import com.talrimex.mineheads.registry.ModVillagers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "mineheads", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MineHeadsVillagerTrades {

    /**
     * Price multiplier passed to every MerchantOffer built in this class.
     */
    private static final float PRICE_MULTIPLIER = 0.05F;
    private static final String LAST_RESTOCK_DAY = "mineheads.last_restock_day";
    /**
     * Suffixed with 0 or 1 so each master slot keeps its figure under its own key.
     */
    private static final String MASTER_FIGURE_KEY_PREFIX = "mineheads.master_figure_";
    private static final String WANDERING_TRADE_ROLLED = "mineheads.wandering_trade_rolled";
    /**
     * Built once from ChaseDefinitions.FIGURES and shared by every wandering trader roll.
     */
    private static final ChaseLootPool WANDERING_CHASE_POOL = new ChaseLootPool(ChaseDefinitions.FIGURES);

    private MineHeadsVillagerTrades() {
    }

    @SubscribeEvent
    public static void addTrades(final VillagerTradesEvent event) {
        // Trade tables of other professions are left untouched.
        if (event.getType() != ModVillagers.STOREOWNER.get()) {
            return;
        }

        // Each level gets two listings; a RandomChoiceListing fills one slot with either of its
        // two options, chosen each time an offer is generated from it.
        add(event, 1, new RandomFigureForEmeralds(false, 2));
        add(event, 1, new RandomChoiceListing(
                new ItemForEmeralds(Items.f_42454_, 6, 16, 2),
                new ItemForEmeralds(Items.f_42416_, 6, 12, 2)));

        add(event, 2, new ItemForEmeralds(Items.f_42027_, 11, 16, 10));
        add(event, 2, new RandomChoiceListing(
                new RandomFigureForEmeralds(false, 12),
                new RandomFigureForEmeralds(true, 15)));

        add(event, 3, new RandomFigureForEmeralds(false, 12));
        add(event, 3, new RandomFigureForEmeralds(true, 15));

        add(event, 4, new RandomFigureForEmeralds(true, 15));
        add(event, 4, new RandomDisplayCaseForEmeralds());

        // Each slot excludes the figure stored by the other, so the two level-5 trades end up with
        // different figures.
        add(event, 5, new DistinctMasterFigureForEmeralds(0));
        add(event, 5, new DistinctMasterFigureForEmeralds(1));
    }

    private static void add(final VillagerTradesEvent event, final int level,
            final VillagerTrades.ItemListing listing) {
        // Relies on the event supplying a list for each level 1 to 5; adding to that list changes
        // the profession's trade table.
        event.getTrades().get(level).add(listing);
    }

    @SubscribeEvent
    public static void addWanderingTrade(final EntityJoinLevelEvent event) {
        // Returns early when m_5776_ is true or the entity is not a wandering trader.
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof WanderingTrader trader)) {
            return;
        }
        if (trader.getPersistentData().m_128471_(WANDERING_TRADE_ROLLED)) {
            return;
        }

        // The flag is stored before the chance roll, so a trader that loses the roll is not rolled
        // again when it joins a level later.
        trader.getPersistentData().m_128379_(WANDERING_TRADE_ROLLED, true);
        if (!WanderingMineHeadOffer.shouldOffer(trader.m_217043_().m_188500_()) || ModItems.FIGURES.isEmpty()) {
            return;
        }

        // Sorting gives select a fixed order independent of the map's iteration order, so a given
        // figureRoll maps to the same id for the same set of figures.
        final List<String> normalIds = ModItems.FIGURES.keySet().stream().sorted().toList();
        // Three further random draws become chaseRoll, typeRoll and figureRoll; a negative
        // figureRoll still yields a valid index because select reduces it with floorMod.
        final WanderingMineHeadOffer.Selection selection = WanderingMineHeadOffer.select(
                WANDERING_CHASE_POOL,
                normalIds,
                trader.m_217043_().m_188500_(),
                trader.m_217043_().m_188503_(100),
                trader.m_217043_().m_188502_());
        final ItemStack result = new ItemStack(ModItems.FIGURES.get(selection.id()).get());
        // Tagged with the selected variant and then marked boxed, so every wandering figure is
        // sold boxed.
        FigureItem.withVariant(result, selection.variant());
        FigureItem.boxed(result);

        // Costs between 22 and 30 of Items.f_42616_, the same range as other boxed figures, for at
        // most WanderingMineHeadOffer.MAX_USES trades.
        final int emeralds = trader.m_217043_().m_216332_(22, 30);
        trader.m_6616_().add(new MerchantOffer(new ItemStack(Items.f_42616_, emeralds), result,
                WanderingMineHeadOffer.MAX_USES, 5, PRICE_MULTIPLIER));
    }

    @SubscribeEvent
    public static void restockWithoutWorkstation(final LivingEvent.LivingTickEvent event) {
        // Only storeowners that already have offers are handled, and only while the level's
        // f_46443_ is false.
        if (!(event.getEntity() instanceof Villager villager) || villager.m_9236_().f_46443_
                || villager.m_7141_().m_35571_() != ModVillagers.STOREOWNER.get()
                || villager.m_6616_().isEmpty()) {
            return;
        }

        // Restock at most once per day, between ticks 2000 and 9000 of that day.
        final long day = villager.m_9236_().m_46468_() / 24000L;
        // For example, with m_46468_ at 50000, day is 2 and time is 2000, so a villager whose
        // stored last day is below 2 restocks and stores 2, which blocks repeats until day 3.
        final long lastDay = villager.getPersistentData().m_128454_(LAST_RESTOCK_DAY);
        final long time = villager.m_9236_().m_46468_() % 24000L;
        if (day > lastDay && time >= 2_000L && time <= 9_000L) {
            villager.m_35510_();
            villager.getPersistentData().m_128356_(LAST_RESTOCK_DAY, day);
        }
    }

    /**
     * Boxed figures cost 22 to 30 of Items.f_42616_ and loose ones 15 to 22; every figure offer
     * allows 3 uses and carries the given xp. id must be a key of ModItems.FIGURES.
     */
    private static MerchantOffer figureOffer(final String id, final boolean boxed, final int xp,
            final RandomSource random) {
        final int emeralds = boxed ? random.m_216332_(22, 30) : random.m_216332_(15, 22);
        final ItemStack result = new ItemStack(ModItems.FIGURES.get(id).get());
        if (boxed) {
            FigureItem.boxed(result);
        }
        return new MerchantOffer(new ItemStack(Items.f_42616_, emeralds), result, 3, xp, PRICE_MULTIPLIER);
    }

    private static String randomFigureId(final RandomSource random) {
        // Copies the key set into a list so one entry can be drawn by index.
        final List<String> ids = List.copyOf(ModItems.FIGURES.keySet());
        return ids.get(random.m_188503_(ids.size()));
    }

    /**
     * Takes amount of item and gives one Items.f_42616_, with its own use limit and xp.
     */
    private record ItemForEmeralds(Item item, int amount, int maxUses, int xp)
            implements VillagerTrades.ItemListing {

        @Override
        public MerchantOffer m_213663_(final Entity trader, final RandomSource random) {
            return new MerchantOffer(new ItemStack(item, amount), new ItemStack(Items.f_42616_),
                    maxUses, xp, PRICE_MULTIPLIER);
        }
    }

    /**
     * Draws a fresh figure each time an offer is generated, unlike
     * DistinctMasterFigureForEmeralds, which remembers its figure on the trader.
     */
    private record RandomFigureForEmeralds(boolean boxed, int xp) implements VillagerTrades.ItemListing {

        @Override
        public MerchantOffer m_213663_(final Entity trader, final RandomSource random) {
            return figureOffer(randomFigureId(random), boxed, xp, random);
        }
    }

    private record DistinctMasterFigureForEmeralds(int slot) implements VillagerTrades.ItemListing {

        @Override
        public MerchantOffer m_213663_(final Entity trader, final RandomSource random) {
            // For slot 1, ownKey ends in 1 and otherKey in 0; if slot 0 stores figure a and slot 1
            // also stores a, slot 1 draws again from all figures except a and stores the result.
            final String ownKey = MASTER_FIGURE_KEY_PREFIX + slot;
            final String otherKey = MASTER_FIGURE_KEY_PREFIX + (1 - slot);
            String id = trader.getPersistentData().m_128461_(ownKey);
            final String excluded = trader.getPersistentData().m_128461_(otherKey);
            // A stored id that is not a key of ModItems.FIGURES, including a missing one, also
            // triggers a new draw.
            if (!ModItems.FIGURES.containsKey(id) || id.equals(excluded)) {
                final List<String> candidates = new ArrayList<>(ModItems.FIGURES.keySet());
                candidates.remove(excluded);
                id = candidates.get(random.m_188503_(candidates.size()));
                trader.getPersistentData().m_128359_(ownKey, id);
            }
            // Master figures are always boxed and give 15 xp.
            return figureOffer(id, true, 15, random);
        }
    }

    private static final class RandomDisplayCaseForEmeralds implements VillagerTrades.ItemListing {

        @Override
        public MerchantOffer m_213663_(final Entity trader, final RandomSource random) {
            // Picks one registered display case for a flat 7 of Items.f_42616_, with 12 uses and 5
            // xp.
            final List<RegistryObject<Item>> cases = List.copyOf(ModItems.DISPLAY_CASES.values());
            return new MerchantOffer(new ItemStack(Items.f_42616_, 7),
                    new ItemStack(cases.get(random.m_188503_(cases.size())).get()), 12, 5, PRICE_MULTIPLIER);
        }
    }

    private record RandomChoiceListing(VillagerTrades.ItemListing first, VillagerTrades.ItemListing second)
            implements VillagerTrades.ItemListing {

        @Override
        public MerchantOffer m_213663_(final Entity trader, final RandomSource random) {
            // The same random source decides the choice and then drives the chosen listing.
            return (random.m_188499_() ? first : second).m_213663_(trader, random);
        }
    }
}
