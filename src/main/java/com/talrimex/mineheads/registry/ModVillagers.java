/*
 * Defines the storeowner villager profession and a point-of-interest type of the same name, each
 * in its own deferred register. register attaches both registers to the given bus, POI types
 * first, and neither registry object resolves before that.
 */
package com.talrimex.mineheads.registry;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModVillagers {

    private static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(ForgeRegistries.POI_TYPES, "mineheads");

    private static final DeferredRegister<VillagerProfession> PROFESSIONS =
            DeferredRegister.create(ForgeRegistries.VILLAGER_PROFESSIONS, "mineheads");

    /**
     * Built with an empty block-state set, so no block in the world is tied to this POI type.
     */
    public static final RegistryObject<PoiType> LEGACY_STOREOWNER_POI = POI_TYPES.register("storeowner",
            () -> new PoiType(Set.of(), 1, 1));

    /**
     * Both job-site predicates return false, so no POI ever counts as this profession's
     * workstation; MineHeadsVillagerTrades.restockWithoutWorkstation restocks these villagers on a
     * daily timer instead.
     */
    public static final RegistryObject<VillagerProfession> STOREOWNER = PROFESSIONS.register("storeowner",
            () -> new VillagerProfession("storeowner", holder -> false, holder -> false,
                    ImmutableSet.of(), ImmutableSet.of(), null));

    private ModVillagers() {
    }

    public static void register(final IEventBus eventBus) {
        POI_TYPES.register(eventBus);
        PROFESSIONS.register(eventBus);
    }
}
