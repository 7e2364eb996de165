/*
 * Receives collection data on the client: when open is set it passes a new CollectionScreen built
 * from the entries and chases to m_91152_; otherwise it refreshes a CollectionScreen already held
 * in f_91080_.
 */
package com.talrimex.mineheads.client;

import com.talrimex.mineheads.client.screen.CollectionScreen;
import com.talrimex.mineheads.item.ChaseVariant;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public final class CollectionClient {
    private CollectionClient() {}

    public static void receive(Set<ResourceLocation> entries, Map<ResourceLocation, ChaseVariant> chases, boolean open) {
        Minecraft minecraft = Minecraft.m_91087_();
        // When open is false and f_91080_ holds any other screen or none, the data is dropped.
        if (open) minecraft.m_91152_(new CollectionScreen(entries, chases));
        else if (minecraft.f_91080_ instanceof CollectionScreen screen) screen.update(entries, chases);
    }
}
