/*
 * Sends a player's unlocked figure ids, plus the best non-normal variant of each, from server to
 * client over a Forge SimpleChannel. register must run before sync or open so that message id 0 is
 * registered. sync and open build the same snapshot from PlayerCollection and differ only in the
 * open flag, which reaches CollectionClient.receive on the client main thread along with the data.
 */
package com.talrimex.mineheads.collection;

import com.talrimex.mineheads.client.CollectionClient;
import com.talrimex.mineheads.item.ChaseVariant;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class CollectionNetwork {
    /**
     * Client and server each accept only this exact version string.
     */
    private static final String PROTOCOL = "2";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("mineheads", "collection"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    private CollectionNetwork() {
    }

    public static void register() {
        CHANNEL.messageBuilder(Snapshot.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((message, buffer) -> {
                    // Each group is preceded by its count so the decoder knows how many entries to
                    // read; the field order must match the decoder.
                    buffer.m_130130_(message.ids.size());
                    message.ids.forEach(buffer::m_130085_);
                    buffer.m_130130_(message.variants.size());
                    message.variants.forEach((id, variant) -> {
                        buffer.m_130085_(id);
                        buffer.m_130068_(variant);
                    });
                    buffer.writeBoolean(message.open);
                })
                .decoder(buffer -> {
                    int size = buffer.m_130242_();
                    // Caps the id count so a malformed packet cannot make the client read an
                    // unbounded number of entries.
                    if (size > 10_000) {
                        throw new IllegalArgumentException("Collection packet too large");
                    }
                    Set<ResourceLocation> ids = new HashSet<>();
                    for (int i = 0; i < size; i++) {
                        ids.add(buffer.m_130281_());
                    }
                    int variantsSize = buffer.m_130242_();
                    // Variants belong only to unlocked ids, so more variants than ids marks the
                    // packet as invalid.
                    if (variantsSize < 0 || variantsSize > size) {
                        throw new IllegalArgumentException("Invalid variant count");
                    }
                    Map<ResourceLocation, ChaseVariant> variants = new HashMap<>();
                    for (int i = 0; i < variantsSize; i++) {
                        variants.put(buffer.m_130281_(), buffer.m_130066_(ChaseVariant.class));
                    }
                    return new Snapshot(ids, variants, buffer.readBoolean());
                })
                .consumerMainThread((message, context) -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> CollectionClient.receive(message.ids, message.variants, message.open)))
                .add();
    }

    public static void sync(ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new Snapshot(PlayerCollection.unlocked(player), PlayerCollection.bestVariants(player), false));
    }

    public static void open(ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new Snapshot(PlayerCollection.unlocked(player), PlayerCollection.bestVariants(player), true));
    }

    /**
     * ids holds all unlocked figures, variants holds only the non-NORMAL best variants, and open
     * tells the client whether to show the collection.
     */
    private record Snapshot(Set<ResourceLocation> ids, Map<ResourceLocation, ChaseVariant> variants, boolean open) {
    }
}
