/*
 * Plays the rare-drop reward effect when a living entity dies on the server and at least one of
 * its drops carries a non-normal chase variant. The effect appears at the entity's mid-height. For
 * example, an entity standing at y 64 with height 2 gets it at y 65.
 */
package com.talrimex.mineheads.loot;

import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.item.MineHeadRewardEffect;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mineheads", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ChaseDropEffect {
    private ChaseDropEffect() {}

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // Client-side levels are skipped, since the effect call needs a ServerLevel.
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) return;
        boolean hasRareFigure = event.getDrops().stream().anyMatch(entity ->
                FigureItem.variant(entity.m_32055_()) != ChaseVariant.NORMAL);
        if (!hasRareFigure) return;
        double x = event.getEntity().m_20185_();
        double y = event.getEntity().m_20186_() + event.getEntity().m_20206_() * 0.5D;
        double z = event.getEntity().m_20189_();
        MineHeadRewardEffect.rareDrop(level, x, y, z);
    }
}
