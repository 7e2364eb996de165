package com.talrimex.mineheads.item;

import com.talrimex.mineheads.collection.CollectionNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Opens the player's collection album. The server sends the snapshot, and the client shows it
 * when the snapshot arrives.
 */
public final class AlbumItem extends Item {
    public AlbumItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (player instanceof ServerPlayer serverPlayer) {
            CollectionNetwork.open(serverPlayer);
        }
        // The use is handled on both sides, and the album is never used up.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
