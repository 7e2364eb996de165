/*
 * Before the server starts, and only when villagers are enabled in the config, appends a rigid
 * store piece to each of five vanilla village houses pools with weight 3. A static map pairs each
 * pool id with its store template id. The handler looks up each pool and skips missing ones with a
 * warning. It then updates the pool's raw weighted list and its expanded element list together, so
 * both describe the same weights.
 */
package com.talrimex.mineheads.worldgen;

import com.mojang.datafixers.util.Pair;
import com.talrimex.mineheads.MineHeads;
import com.talrimex.mineheads.config.MineHeadsConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mineheads", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VillageStorePoolInjector {

    /**
     * Weight 3 means three entries go into the expanded list, one per unit.
     */
    private static final int WEIGHT = 3;

    private static final Map<ResourceLocation, ResourceLocation> STORES = stores();

    private VillageStorePoolInjector() {}

    @SubscribeEvent
    public static void addVillageStores(ServerAboutToStartEvent event) {
        if (!MineHeadsConfig.enableVillagers()) return;

        // Pools are read from the server's registries, so datapack pools are already loaded by
        // this event.
        Registry<StructureTemplatePool> pools = event.getServer()
                .m_206579_()
                .m_175515_(Registries.f_256948_);

        for (Map.Entry<ResourceLocation, ResourceLocation> entry : STORES.entrySet()) {
            StructureTemplatePool pool = pools.m_7745_(entry.getKey());
            if (pool == null) {
                MineHeads.LOGGER.warn("Could not find village template pool {}", entry.getKey());
                continue;
            }

            StructurePoolElement store = StructurePoolElement
                    .m_210507_(entry.getValue().toString())
                    .apply(StructureTemplatePool.Projection.RIGID);

            // The list is copied and then reassigned, rather than appended to in place.
            ArrayList<Pair<StructurePoolElement, Integer>> rawTemplates =
                    new ArrayList<>(pool.f_210559_);
            rawTemplates.add(Pair.of(store, WEIGHT));
            pool.f_210559_ = rawTemplates;

            // The weighted element list holds one entry per unit of weight
            for (int copy = 0; copy < WEIGHT; copy++) {
                pool.f_210560_.add(store);
            }

            // Force the pool's cached max size to be recomputed
            pool.f_210562_ = Integer.MIN_VALUE;
        }
    }

    private static Map<ResourceLocation, ResourceLocation> stores() {
        Map<ResourceLocation, ResourceLocation> result = new LinkedHashMap<>();
        for (String style : new String[]{"plains", "desert", "savanna", "snowy", "taiga"}) {
            result.put(
                    ResourceLocation.fromNamespaceAndPath("minecraft", "village/" + style + "/houses"),
                    ResourceLocation.fromNamespaceAndPath("mineheads", "village/store_" + style)
            );
        }
        // The returned map is unmodifiable, so the set of store pairs stays fixed once the class
        // loads.
        return Map.copyOf(result);
    }
}
