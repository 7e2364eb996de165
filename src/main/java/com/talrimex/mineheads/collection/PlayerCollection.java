/*
 * Tracks which figure items each server player has ever held and stores them in the player's
 * persistent data under a single compound tag. Ids arrive either from single events such as
 * pickup, crafting, smelting and trading, through unlock, or from full inventory scans on login,
 * respawn, container close and ticks. Both paths end in unlockAll, which adds new ids, only ever
 * raises a figure's recorded variant rank, writes the tag back and syncs the client. On clone the
 * tag is carried over to the new player entity.
 */
package com.talrimex.mineheads.collection;

import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.ModItems;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "mineheads")
public final class PlayerCollection {
    private static final String KEY = "mineheads_collection";
    private static final String FIGURES = "figures";
    private static final String VARIANTS = "variants";

    /**
     * Change counter seen at each player's last scan, which lets the tick handler skip unchanged
     * inventories; entries are removed on logout.
     */
    private static final Map<UUID, Integer> LAST_INVENTORY_CHANGE = new HashMap<>();

    private PlayerCollection() {
    }

    public static Set<ResourceLocation> unlocked(ServerPlayer player) {
        Set<ResourceLocation> result = new HashSet<>();
        // 8 is the string tag type
        ListTag list = player.getPersistentData().m_128469_(KEY).m_128437_(FIGURES, 8);
        for (int i = 0; i < list.size(); i++) {
            ResourceLocation id = ResourceLocation.m_135820_(list.m_128778_(i));
            // Entries that fail to parse or no longer name a registered figure are skipped on
            // read.
            if (id != null && valid(id)) {
                result.add(id);
            }
        }
        return result;
    }

    public static boolean hasUnlocked(ServerPlayer player, ResourceLocation id) {
        return unlocked(player).contains(id);
    }

    public static boolean unlock(ServerPlayer player, ResourceLocation id) {
        return unlock(player, id, ChaseVariant.NORMAL);
    }

    public static boolean unlock(ServerPlayer player, ResourceLocation id, ChaseVariant variant) {
        if (id == null || !valid(id)) {
            return false;
        }
        return unlockAll(player, Map.of(id, variant));
    }

    private static boolean unlockAll(ServerPlayer player, Map<ResourceLocation, ChaseVariant> observed) {
        // unlocked already filters out invalid stored entries, so rewriting the list below also
        // drops them.
        Set<ResourceLocation> ids = unlocked(player);
        CompoundTag data = player.getPersistentData().m_128469_(KEY);
        CompoundTag variants = data.m_128469_(VARIANTS);
        boolean newFigure = false;
        boolean betterVariant = false;

        for (Map.Entry<ResourceLocation, ChaseVariant> entry : observed.entrySet()) {
            ResourceLocation id = entry.getKey();
            if (!valid(id)) {
                continue;
            }
            // Set.add is true only for an id not collected yet.
            newFigure |= ids.add(id);
            ChaseVariant previous = ChaseVariant.parse(variants.m_128461_(id.toString()));
            ChaseVariant current = entry.getValue();
            // A variant is replaced only by a higher rank, so holding a NORMAL copy after a GLOW
            // one keeps GLOW.
            if (rank(current) > rank(previous)) {
                variants.m_128359_(id.toString(), current.m_7912_());
                betterVariant = true;
            }
        }

        // Nothing changed, so the write and the network sync are both skipped.
        if (!newFigure && !betterVariant) {
            return false;
        }

        if (newFigure) {
            ListTag list = new ListTag();
            // Sorting gives the stored list a stable order no matter what order the ids arrived
            // in.
            ids.stream().sorted().forEach(value -> list.add(StringTag.m_129297_(value.toString())));
            data.m_128365_(FIGURES, list);
        }
        if (betterVariant) {
            data.m_128365_(VARIANTS, variants);
        }
        // Writes the compound back under KEY explicitly rather than relying on it already being
        // attached.
        player.getPersistentData().m_128365_(KEY, data);
        // Each change that is stored sends a full snapshot to the client.
        CollectionNetwork.sync(player);
        return true;
    }

    public static Map<ResourceLocation, ChaseVariant> bestVariants(ServerPlayer player) {
        Map<ResourceLocation, ChaseVariant> result = new HashMap<>();
        CompoundTag variants = player.getPersistentData().m_128469_(KEY).m_128469_(VARIANTS);
        Set<ResourceLocation> ids = unlocked(player);
        for (String key : variants.m_128431_()) {
            ResourceLocation id = ResourceLocation.m_135820_(key);
            ChaseVariant variant = ChaseVariant.parse(variants.m_128461_(key));
            // NORMAL entries and variants of ids outside the unlocked list are left out, so only
            // upgrades of collected figures are returned.
            if (ids.contains(id) && variant != ChaseVariant.NORMAL) {
                result.put(id, variant);
            }
        }
        return result;
    }

    /**
     * Ranks BOTH above either single trait; unlockAll and collectStack compare these numbers, not
     * the enum order.
     */
    public static int rank(ChaseVariant variant) {
        return switch (variant) {
            case NORMAL -> 0;
            case GLOW -> 1;
            case APPEARANCE -> 2;
            case BOTH -> 3;
        };
    }

    private static boolean valid(ResourceLocation id) {
        // Accepts only ids in the mineheads namespace whose path is a key of ModItems.FIGURES.
        return "mineheads".equals(id.m_135827_()) && ModItems.FIGURES.containsKey(id.m_135815_());
    }

    private static boolean scanInventory(ServerPlayer player) {
        Map<ResourceLocation, ChaseVariant> observed = new HashMap<>();
        // Scans all three of the inventory's stack lists into a single map.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            collectStack(observed, stack);
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            collectStack(observed, stack);
        }
        for (ItemStack stack : player.m_150109_().f_35975_) {
            collectStack(observed, stack);
        }
        // Records the counter so the tick handler does not rescan until it changes again or the
        // next 20-tick mark.
        LAST_INVENTORY_CHANGE.put(player.m_20148_(), player.m_150109_().m_36072_());
        // A single unlockAll call for the whole inventory means at most one sync per scan.
        return unlockAll(player, observed);
    }

    private static void collectStack(Map<ResourceLocation, ChaseVariant> observed, ItemStack stack) {
        if (!(stack.m_41720_() instanceof FigureItem)) {
            return;
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id != null && valid(id)) {
            ChaseVariant variant = FigureItem.variant(stack);
            // Two stacks of the same figure keep the higher rank; GLOW and APPEARANCE give
            // APPEARANCE.
            observed.merge(id, variant, (oldVariant, newVariant) -> rank(newVariant) > rank(oldVariant) ? newVariant : oldVariant);
        }
    }

    private static void observe(PlayerEvent event, ItemStack stack) {
        if (event.getEntity() instanceof ServerPlayer player && stack.m_41720_() instanceof FigureItem) {
            // unlock rejects a null or invalid key, so items missing from the registry or outside
            // mineheads are ignored.
            unlock(player, ForgeRegistries.ITEMS.getKey(stack.m_41720_()), FigureItem.variant(stack));
        }
    }

    @SubscribeEvent
    public static void onPickup(PlayerEvent.ItemPickupEvent event) {
        observe(event, event.getStack());
    }

    @SubscribeEvent
    public static void onCrafted(PlayerEvent.ItemCraftedEvent event) {
        observe(event, event.getCrafting());
    }

    @SubscribeEvent
    public static void onSmelted(PlayerEvent.ItemSmeltedEvent event) {
        observe(event, event.getSmelting());
    }

    @SubscribeEvent
    public static void onTrade(TradeWithVillagerEvent event) {
        observe(event, event.getMerchantOffer().m_45368_());
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // After login the client always holds a snapshot: scanInventory syncs when something
        // changed, and otherwise the sync is sent here.
        if (event.getEntity() instanceof ServerPlayer player && !scanInventory(player)) {
            CollectionNetwork.sync(player);
        }
    }

    @SubscribeEvent
    public static void onContainerClosed(PlayerContainerEvent.Close event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            scanInventory(player);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            LAST_INVENTORY_CHANGE.remove(player.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CompoundTag old = event.getOriginal().getPersistentData().m_128469_(KEY);
            // Carries the collection over to the new player entity so it is not lost when the
            // entity is replaced.
            if (!old.m_128456_()) {
                player.getPersistentData().m_128365_(KEY, old.m_6426_());
            }
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // As on login, the respawned player always receives a snapshot.
        if (event.getEntity() instanceof ServerPlayer player && !scanInventory(player)) {
            CollectionNetwork.sync(player);
        }
    }

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Handles only the END phase and only server-side players.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        // Rescan once a second, or as soon as the inventory has changed since the last scan
        int changed = player.m_150109_().m_36072_();
        // The default of -1 makes a player with no recorded counter get scanned on their first
        // tick.
        if (player.f_19797_ % 20 == 0 || LAST_INVENTORY_CHANGE.getOrDefault(player.m_20148_(), -1) != changed) {
            scanInventory(player);
        }
    }
}
