/*
 * Runs loot tables through Forge's LootModifierManager on the test host and checks the figures the
 * mod adds. Wither and village store tables give figures for each of 20 seeds, an unlisted table
 * gives nothing, and mobs from spawners give none unless allowed. A chase drop rings bells over
 * several ticks. Random sources are seeded, or pinned with fixed so that a chosen value decides
 * each roll, and settings changed here are restored in finally.
 */
package com.talrimex.mineheads.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.talrimex.mineheads.TestGame;
import com.talrimex.mineheads.config.MineHeadsConfig;
import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.ChaseDefinitions;
import com.talrimex.mineheads.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

import org.junit.jupiter.api.Test;

class LootJobsTest {
    @Test
    void dataModifierAddsFiguresToListedTablesAndTheBoxButNothingToSpawnerMobs() {
        TestGame.host();
        for (int seed = 0; seed < 20; seed++) {
            // For seeds 0 to 19, the wither gives exactly one figure and the village store at
            // least one.
            assertEquals(1, figures(roll("minecraft:entities/wither", RandomSource.m_216335_(seed))));
            assertEquals(true, figures(roll("mineheads:chests/village_store", RandomSource.m_216335_(seed))) > 0);
        }
        // Even a roll of 0 gives the pig table nothing, because no rule names it.
        assertEquals(List.of(), roll("minecraft:entities/pig", fixed(0)));
        // A roll of 0.01 is under the desert pyramid's 0.05 box chance, so the first drop is the
        // universal box.
        assertEquals(ModItems.UNIVERSAL_BOX.get(), roll("minecraft:chests/desert_pyramid", fixed(0.01)).get(0).m_41720_());
        // The common mob chance is forced to 1, so only the spawner rule can stop the zombie's
        // drop.
        Object chance = set("loot.commonMobs.chance", 1.0D);
        try {
            assertEquals(0, figures(spawnerZombieDrops()));
            set("loot.allowSpawnerMobDrops", true);
            assertEquals(1, figures(spawnerZombieDrops()));
        } finally {
            set("loot.commonMobs.chance", chance);
            set("loot.allowSpawnerMobDrops", false);
        }
    }

    @Test
    void onlySpawnerSpawnsAreMarked() {
        // Each spawn type is posted in turn, and only SPAWNER may mark the mob.
        for (MobSpawnType type : MobSpawnType.values()) {
            Mob mob = new Mob(TestGame.host().serverLevel, "zombie");
            MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob, type));
            assertEquals(type == MobSpawnType.SPAWNER, SpawnerMobTracker.isSpawnerMob(mob), type.name());
        }
    }

    @Test
    void chaseDropPlaysParticlesAndABellNowAndOnTheSecondAndFourthTickOnlyANormalDropNothing() {
        ServerLevel level = TestGame.host().serverLevel;
        // A roll of 0 makes the wither drop a chase figure. Bells are counted cumulatively: one at
        // death, one more by tick 2 and one more by tick 4, giving 1, 1, 2, 2, 3, 3, 3.
        assertEquals(List.of(1, 1, 2, 2, 3, 3, 3), witherDeathBellsPerTick(level, 300, fixed(0)));
        // A roll of 0.5 gives a normal drop, and no bell ever sounds at x 301.
        assertEquals(List.of(0, 0, 0, 0, 0, 0, 0), witherDeathBellsPerTick(level, 301, fixed(0.5)));
        // Only x 300 has particles in the window, two records; x 301 has none, and the spawner
        // zombie at x 310 is just outside the window.
        assertEquals(List.of(300D, 300D), level.particles().stream().map(p -> p.x()).filter(x -> x >= 300 && x < 310).toList());
    }

    @Test
    void chasePoolsAreSortedAndCompleteAndAChaseRollUnderTheChancePicksFromThem() {
        ChaseLootPool pool = new ChaseLootPool(Map.of("b", Set.of(ChaseVariant.GLOW, ChaseVariant.APPEARANCE),
            "a", Set.of(ChaseVariant.APPEARANCE), "c", Set.of(ChaseVariant.BOTH)));
        // The map's order is not fixed, yet figures come back sorted by name.
        assertEquals(List.of("a", "b"), pool.figures(ChaseVariant.APPEARANCE));
        // The arguments are the chase roll, the variant roll and the chance: 0.999 is under a
        // chance of 1 and variant roll 80 maps to BOTH.
        assertEquals(ChaseVariant.BOTH, pool.variantForRoll(0.999, 80, 1));
        // 0.5 is not under a chance of 0.5, so the drop stays NORMAL.
        assertEquals(ChaseVariant.NORMAL, pool.variantForRoll(0.5, 0, 0.5));
        // This one-figure pool has no BOTH figure, and it gives NORMAL even for a roll of 0 under
        // a chance of 1.
        assertEquals(ChaseVariant.NORMAL,
            new ChaseLootPool(Map.of("a", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW))).variantForRoll(0, 0, 1));
        // A chase roll of 1 or less than 0 is refused, and so is a chance outside 0 to 1.
        for (double[] bad : new double[][] {{1, 0.5}, {-0.1, 0.5}, {0.5, 1.1}, {0.5, -0.1}}) {
            assertThrows(IllegalArgumentException.class, () -> pool.variantForRoll(bad[0], 0, bad[1]));
        }
        TestGame.host();
        // With every roll pinned at 0, the wither's chase picks APPEARANCE and then the first
        // APPEARANCE figure in the full sorted pool.
        ItemStack chase = roll("minecraft:entities/wither", fixed(0)).get(0);
        assertEquals(ChaseVariant.APPEARANCE, FigureItem.variant(chase));
        String first = new ChaseLootPool(ChaseDefinitions.FIGURES).figures(ChaseVariant.APPEARANCE).get(0);
        assertEquals(ModItems.FIGURES.get(first).get(), chase.m_41720_());
        // A roll of 0.02 is not under the wither's chase chance, so its figure is NORMAL.
        assertEquals(ChaseVariant.NORMAL, FigureItem.variant(roll("minecraft:entities/wither", fixed(0.02)).get(0)));
    }

    private static List<ItemStack> roll(String table, RandomSource random) {
        ResourceLocation id = new ResourceLocation(table);
        // The table id is passed to both the context and the roll, so the modifier is chosen by
        // this table.
        return LootModifierManager.roll(id, new LootContext(random, id, 0, null));
    }

    /** Doubles roll value, ints value * bound. */
    private static RandomSource fixed(double value) {
        // With value 0, every bounded int roll is 0; with 0.5 and a bound of 100, it is 50.
        return TestGame.fixedRandom(value, bound -> (int) (value * bound));
    }

    private static long figures(List<ItemStack> stacks) {
        // Only stacks whose item is a FigureItem are counted; boxes and other drops are ignored.
        return stacks.stream().filter(stack -> stack.m_41720_() instanceof FigureItem).count();
    }

    private static Object set(String path, Object value) {
        MineHeadsConfig.EditableSetting setting = TestGame.setting(path);
        // The old value is returned so the caller can put it back in finally.
        Object old = setting.value().get();
        setting.set(value);
        return old;
    }

    private static List<ItemStack> spawnerZombieDrops() {
        Mob zombie = new Mob(TestGame.host().serverLevel, "zombie");
        // x 310 keeps the zombie outside the particle window checked at x 300 to 310.
        zombie.setPos(310, 64, 300);
        MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(zombie, MobSpawnType.SPAWNER));
        return zombie.die(null, 0).stream().map(ItemEntity::m_32055_).toList();
    }

    /** Bells at x after a wither dies there, then after each of six ticks. */
    private static List<Integer> witherDeathBellsPerTick(ServerLevel level, double x, RandomSource random) {
        Mob wither = new Mob(level, "wither");
        wither.setPos(x, 64, 300);
        wither.setRandom(random);
        wither.die(null, 0);
        List<Integer> bells = new ArrayList<>();
        for (int tick = 0; tick <= 6; tick++) {
            if (tick > 0) TestGame.host().tickServer();
            // Bells are matched by exact x and the sound list is never cleared, so each count is
            // cumulative and each call needs its own x.
            bells.add((int) level.sounds().stream().filter(s -> s.x() == x && s.sound() == SoundEvents.f_12210_.get()).count());
        }
        return bells;
    }
}
