/*
 * Marks mobs spawned by spawners so loot code can recognize them later. Spawn finalization writes
 * a boolean into the entity's persistent data, and isSpawnerMob reads it back. A missing key reads
 * as false.
 */
package com.talrimex.mineheads.loot;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "mineheads", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SpawnerMobTracker {
    private static final String SPAWNER_ORIGIN_KEY = "mineheads.spawner_origin";

    private SpawnerMobTracker() {}

    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        // Only the SPAWNER spawn type is tagged; natural and other spawns stay unmarked.
        if (event.getSpawnType() == MobSpawnType.SPAWNER) {
            event.getEntity().getPersistentData().m_128379_(SPAWNER_ORIGIN_KEY, true);
        }
    }

    public static boolean isSpawnerMob(@Nullable Entity entity) {
        return entity != null && entity.getPersistentData().m_128471_(SPAWNER_ORIGIN_KEY);
    }
}
