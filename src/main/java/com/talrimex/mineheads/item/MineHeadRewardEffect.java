/*
 * Plays the reward feedback for figures: a particle burst with a sound, or for rare drops a rising
 * three-note bell. The two later notes wait in a static list with a target server tick. The Forge
 * server tick handler plays them once that tick is reached.
 */
package com.talrimex.mineheads.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "mineheads", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MineHeadRewardEffect {
    private static final DustParticleOptions PINK_SPARK = new DustParticleOptions(new Vector3f(1.0F, 0.20F, 0.60F), 0.75F);
    /**
     * Shared by every level; each entry keeps its own level and position and is removed once
     * played.
     */
    private static final List<PendingBell> PENDING_BELLS = new ArrayList<>();

    private MineHeadRewardEffect() {
    }

    public static void spawn(ServerLevel level, double x, double y, double z) {
        spawnParticles(level, x, y, z);
        level.m_6263_(null, x, y, z, SoundEvents.f_11871_, SoundSource.PLAYERS, 0.8F, 1.2F);
    }

    /**
     * The first note plays at once at pitch 1.0; the next two are due 2 and 4 ticks later at
     * pitches 1.26 and 1.50, counted from the server's m_129921_ value read now.
     */
    public static void rareDrop(ServerLevel level, double x, double y, double z) {
        spawnParticles(level, x, y, z);
        playBell(level, x, y, z, 0.8F, 1.0F);

        int tick = level.m_7654_().m_129921_();
        PENDING_BELLS.add(new PendingBell(level, x, y, z, tick + 2, 0.8F, 1.26F));
        PENDING_BELLS.add(new PendingBell(level, x, y, z, tick + 4, 0.9F, 1.50F));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase continues, so each pending bell is checked once per server tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // A bell plays and leaves the list once its level's server m_129921_ value has reached its
        // tick; earlier entries wait for a later tick.
        PENDING_BELLS.removeIf(bell -> {
            if (bell.level.m_7654_().m_129921_() < bell.tick) {
                return false;
            }
            playBell(bell.level, bell.x, bell.y, bell.z, bell.volume, bell.pitch);
            return true;
        });
    }

    private static void playBell(ServerLevel level, double x, double y, double z, float volume, float pitch) {
        level.m_6263_(null, x, y, z, SoundEvents.f_12210_.get(), SoundSource.PLAYERS, volume, pitch);
    }

    /**
     * Both bursts share one centre: 18 pink dust sparks with a spread of 0.22, then 8 particles of
     * a second type with a spread of 0.18.
     */
    private static void spawnParticles(ServerLevel level, double x, double y, double z) {
        level.m_8767_(PINK_SPARK, x, y, z, 18, 0.22D, 0.22D, 0.22D, 0.04D);
        level.m_8767_(ParticleTypes.f_123815_, x, y, z, 8, 0.18D, 0.18D, 0.18D, 0.06D);
    }

    private record PendingBell(ServerLevel level, double x, double y, double z, int tick, float volume, float pitch) {
    }
}
