/*
 * Checks how a player's collection grows from pickup events, login, server ticks and respawn
 * clones. Changes are sent on the mineheads:collection channel, and the tests reach that channel's
 * recorded sends and its decoder through NetworkRegistry. The collection holds a set of unlocked
 * figure ids and a map of best chase variants, which is filled only for figures with a variant
 * above NORMAL.
 */
package com.talrimex.mineheads.collection;

import static com.talrimex.mineheads.TestGame.figure;
import static com.talrimex.mineheads.item.ChaseVariant.*;
import static org.junit.jupiter.api.Assertions.*;

import com.talrimex.mineheads.TestGame;

import host.Host;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

class PlayerCollectionTest {
    private static final ResourceLocation LUFFY = new ResourceLocation("mineheads:figure-luffy");

    @Test
    void pickupLoginTickAndCloneCollectFiguresAndSyncThem() {
        Host host = TestGame.host();
        ServerPlayer player = host.addPlayer("albumCollector");
        List<SimpleChannel.Sent> sent = channel().sent();
        int syncs = sent.size();
        // The GLOW pickup ranks below the APPEARANCE already held, so only the first pickup sends
        // a sync, and it goes to this player.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, figure("figure-luffy", APPEARANCE, false)));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, figure("figure-luffy", GLOW, false)));
        assertEquals(syncs + 1, sent.size());
        assertSame(player, sent.get(syncs).target());
        // A figure sitting in inventory slot 5 is collected when the login event is posted.
        player.m_150109_().m_6836_(5, figure("figure-zoro"));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertTrue(PlayerCollection.hasUnlocked(player, new ResourceLocation("mineheads:figure-zoro")));
        // A figure placed in slot 40 is collected on the next server tick, with no event posted.
        player.m_150109_().m_6836_(40, figure("figure-nami"));
        host.tickServer();
        // The clone takes both the unlocked set and the best variants; Zoro and Nami are NORMAL,
        // so only Luffy's APPEARANCE is in the map.
        ServerPlayer clone = new ServerPlayer(host.server, host.serverLevel, "albumCollector");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, player));
        assertEquals(Set.of(LUFFY, new ResourceLocation("mineheads:figure-zoro"), new ResourceLocation("mineheads:figure-nami")),
                PlayerCollection.unlocked(clone));
        assertEquals(Map.of(LUFFY, APPEARANCE), PlayerCollection.bestVariants(clone));
    }

    @Test
    void variantsRankUpwardAndTheDecoderRefusesOversizedSnapshots() {
        // Ranks climb from NORMAL 0 to BOTH 3, which is how a new variant is judged better than
        // the one held.
        assertEquals(List.of(0, 1, 2, 3), Stream.of(NORMAL, GLOW, APPEARANCE, BOTH).map(PlayerCollection::rank).toList());
        // A snapshot claiming 10 001 ids is refused.
        assertThrows(IllegalArgumentException.class, () -> channel().receive(0, new FriendlyByteBuf().m_130130_(10_001)));
        // This snapshot has one id but then claims two variant entries, so the decoder must refuse
        // it.
        FriendlyByteBuf moreVariantsThanIds = new FriendlyByteBuf().m_130130_(1).m_130085_(LUFFY).m_130130_(2);
        assertThrows(IllegalArgumentException.class, () -> channel().receive(0, moreVariantsThanIds));
    }

    private static SimpleChannel channel() {
        TestGame.host();
        return NetworkRegistry.channels().stream()
                .filter(channel -> channel.getName().equals(new ResourceLocation("mineheads:collection"))).findFirst().orElseThrow();
    }
}
