/*
 * Starts the mod in two ways and checks what each start set up. In the shared client host it
 * checks registry counts, that the luffy figure's block and item belong together, the event bus
 * subscribers, the config screen, the collection network channel and the defaults written to the
 * common config. For the dedicated server it starts a fresh JVM in its own directory and reads the
 * printed output instead. That output must show the same block and item counts, and no client
 * subscriber, renderer or config screen.
 */
package com.talrimex.mineheads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrimex.mineheads.block.ChaseFigureBlock;
import com.talrimex.mineheads.client.MineHeadsClient;
import com.talrimex.mineheads.collection.PlayerCollection;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.worldgen.VillageStorePoolInjector;

import host.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void clientStartRegistersEverything() throws Exception {
        Host host = TestGame.host();
        // Map.of throws on a repeated key, so each registry is listed once; registries without a
        // ForgeRegistries field are looked up by key.
        Map<IForgeRegistry<?>, Long> counts = Map.of(ForgeRegistries.BLOCKS, 113L, ForgeRegistries.ITEMS, 115L,
                ForgeRegistries.BLOCK_ENTITY_TYPES, 1L, ForgeRegistries.MENU_TYPES, 1L,
                ForgeRegistries.RECIPE_SERIALIZERS, 2L, ForgeRegistries.POI_TYPES, 1L,
                ForgeRegistries.VILLAGER_PROFESSIONS, 1L, ForgeRegistries.forKey(Registries.f_279569_), 1L,
                ForgeRegistries.forKey(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS), 1L);
        // Counts must match exactly, so adding or removing a block or item also means changing the
        // counts printed for the dedicated server in the test below.
        counts.forEach((registry, count) -> assertEquals(count, host.registryCount(registry)));

        ResourceLocation luffy = ResourceLocation.fromNamespaceAndPath("mineheads", "figure-luffy");
        assertInstanceOf(ChaseFigureBlock.class, ForgeRegistries.BLOCKS.getValue(luffy));
        FigureItem item = assertInstanceOf(FigureItem.class, ForgeRegistries.ITEMS.getValue(luffy));
        // assertSame ties the figure item to the very block object registered under the same id,
        // not just an equal one.
        assertSame(ForgeRegistries.BLOCKS.getValue(luffy), item.m_40614_());

        // containsAll lets the FORGE bus hold other subscribers too, while the MOD bus list must
        // be exactly the client class.
        assertTrue(host.subscribers(Mod.EventBusSubscriber.Bus.FORGE).containsAll(List.of(PlayerCollection.class, VillageStorePoolInjector.class)));
        assertEquals(List.of(MineHeadsClient.class), host.subscribers(Mod.EventBusSubscriber.Bus.MOD));
        assertTrue(host.hasConfigScreen());
        assertTrue(NetworkRegistry.channels().stream().anyMatch(channel -> channel.getName().toString().equals("mineheads:collection")));
        String config = Files.readString(host.commonConfigFile());
        // Passing the file text as the message prints the whole config when a default is missing.
        assertTrue(config.contains("chaseChance = 0.02") && config.contains("lightLevel = 8"), config);
    }

    @Test
    void dedicatedServerStartSkipsTheClient() throws Exception {
        // A new empty directory makes sure the config file found at the end was written by this
        // run.
        Path dir = Files.createTempDirectory("mineheads-server");
        // startSeparately already fails the test on a nonzero exit code, so the checks below only
        // read the output.
        String out = TestGame.startSeparately(dir, List.of(), "--dist", "DEDICATED_SERVER");
        assertTrue(out.contains("Registered blocks: 113") && out.contains("Registered items: 115"), out);
        // An empty MOD bus and no mention of the glint renderer show that the server start never
        // loads the client classes.
        assertTrue(out.contains("Subscribers on the MOD bus: []") && !out.contains("StickerGlintWorldRenderer"), out);
        assertTrue(out.contains("Config screen factory: false"), out);
        // The common config is written on a dedicated server too, even though it has no screen to
        // edit it.
        assertTrue(Files.exists(dir.resolve("config/mineheads-common.toml")));
    }
}
