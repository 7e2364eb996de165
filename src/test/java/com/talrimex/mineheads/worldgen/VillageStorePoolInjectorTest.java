/*
 * Checks that starting a server adds the mod's village store to each village house pool. start
 * registers one houses pool per village style except the one named, each holding only HOUSE at
 * weight 1. It then posts ServerAboutToStartEvent so the mod's handler edits those pools in place.
 * With villagers enabled, each pool gains its style's store at weight 3 and the missing pool is
 * logged as a warning on System.err. With villagers disabled, the pools stay as built.
 */
package com.talrimex.mineheads.worldgen;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.datafixers.util.Pair;
import com.talrimex.mineheads.TestGame;

import host.Host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;

import org.junit.jupiter.api.Test;

class VillageStorePoolInjectorTest {
    private static final StructurePoolElement HOUSE =
        StructurePoolElement.m_210507_("minecraft:house").apply(StructureTemplatePool.Projection.RIGID);

    @Test
    void housePoolsGainTheStoreUnlessVillagersAreOff() throws Exception {
        TestGame.host();
        // The game keeps these fields private (two final): the mod's access transformer must widen them.
        String transformer = new String(getClass().getResourceAsStream("/META-INF/accesstransformer.cfg").readAllBytes(), UTF_8);
        // public-f also removes final from the first field, while the other two fields only become
        // public.
        for (String field : List.of("public-f %s f_210559_", "public %s f_210560_", "public %s f_210562_")) {
            assertTrue(transformer.contains(field.formatted(StructureTemplatePool.class.getName())), field);
        }
        var log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        ForgeConfigSpec.BooleanValue enabled = (ForgeConfigSpec.BooleanValue) TestGame.setting("villagers.enableVillagers").value();
        Boolean wasEnabled = enabled.get();
        try {
            // System.err is swapped for a buffer so the missing-pool warning can be matched below,
            // and autoflush keeps the buffer current.
            System.setErr(new PrintStream(log, true));
            start("taiga").forEach((style, pool) -> {
                var store = pool.f_210559_.get(1).getFirst();
                assertEquals("[(" + HOUSE + ", 1), (LegacySinglePoolElement[mineheads:village/store_" + style + "], 3)]",
                    pool.f_210559_.toString());
                // The expanded list repeats each element by its weight: HOUSE once and the store
                // three times, in the order of the weighted pairs.
                assertEquals(List.of(HOUSE, store, store, store), pool.f_210560_);
                assertEquals(StructureTemplatePool.Projection.RIGID, store.getProjection());
                // Each pool was seeded with 12 in start, so MIN_VALUE shows the injection
                // overwrote that field.
                assertEquals(Integer.MIN_VALUE, pool.f_210562_);
            });
            assertTrue(log.toString().matches("(?s).*WARN.*pool minecraft:village/taiga/houses.*"));
            enabled.set(false);
            // With the setting off, no pool gains the store.
            start("").values().forEach(pool -> assertEquals(List.of(HOUSE), pool.f_210560_));
        } finally {
            System.setErr(err);
            enabled.set(wasEnabled);
        }
    }

    private static Map<String, StructureTemplatePool> start(String missing) {
        var server = new MinecraftServer();
        var registry = new Registry<StructureTemplatePool>(Registries.f_256948_);
        var pools = new HashMap<String, StructureTemplatePool>();
        Host.VILLAGE_STYLES.stream().filter(style -> !style.equals(missing)).forEach(style -> {
            var pool = new StructureTemplatePool(List.of(Pair.of(HOUSE, 1)));
            pool.f_210562_ = 12;
            pools.put(style, registry.register(new ResourceLocation("village/" + style + "/houses"), pool));
        });
        // The registry is added to the server's m_206579_() list so the posted event carries a
        // server that holds the pools.
        server.m_206579_().add(registry);
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        return pools;
    }
}
