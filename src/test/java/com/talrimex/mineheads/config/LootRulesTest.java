/*
 * Checks MineHeadsConfig's lookup of a loot rule by table id and looting level, the universal box
 * chance for each table, and how withLooting adjusts a rule for each profile.
 */
package com.talrimex.mineheads.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.talrimex.mineheads.TestGame;
import com.talrimex.mineheads.config.MineHeadsConfig.LootProfile;
import com.talrimex.mineheads.config.MineHeadsConfig.LootRule;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class LootRulesTest {
    @Test
    void aTableTakesTheFirstRuleNamingItWithLootingAppliedAndTheBoxOnlyWhenListed() {
        TestGame.host();
        // The bastion treasure table is listed among the common structure tables only inside try,
        // and the old list is put back before the mob checks.
        MineHeadsConfig.EditableSetting common = TestGame.setting("loot.commonStructures.tables");
        Object tables = common.value().get();
        common.set(List.of("minecraft:chests/bastion_treasure"));
        try {
            assertEquals(new LootRule(0.8, 0.15, LootProfile.CHEST, 0.02), rule("minecraft:chests/bastion_treasure", 0));
        } finally {
            common.set(tables);
        }
        // The zombie table at looting 2 gives a common-mob rule with 0.025 as its first value and
        // 0.04 as its last.
        assertEquals(new LootRule(0.025, 0, LootProfile.COMMON_MOB, 0.04), rule("minecraft:entities/zombie", 2));
        // The pig table is named by no rule, so the Optional is empty.
        assertEquals(null, rule("minecraft:entities/pig", 3));
        assertEquals(0.05, MineHeadsConfig.universalBoxChance(new ResourceLocation("minecraft:chests/desert_pyramid")));
        assertEquals(0, MineHeadsConfig.universalBoxChance(new ResourceLocation("minecraft:entities/pig")));
    }

    @Test
    void lootingRaisesMobRulesToTheirTierFloorsAndLeavesChestsAlone() {
        LootRule chest = new LootRule(0.1, 0.05, LootProfile.CHEST, 0.02);
        // Chest rules come back as the same instance whatever the looting level.
        assertSame(chest, MineHeadsConfig.withLooting(chest, 3));
        // At looting 5, a common-mob rule goes from 0.01 to 0.03 and its last value from 0.02 to
        // 0.05; the second value stays 0.2.
        assertEquals(new LootRule(0.03, 0.2, LootProfile.COMMON_MOB, 0.05),
            MineHeadsConfig.withLooting(new LootRule(0.01, 0.2, LootProfile.COMMON_MOB, 0.02), 5));
        // At looting 1, an elite rule goes from 0.05 to 0.07 while 0.9 is kept.
        assertEquals(new LootRule(0.07, 0, LootProfile.ELITE_MOB, 0.9),
            MineHeadsConfig.withLooting(new LootRule(0.05, 0, LootProfile.ELITE_MOB, 0.9), 1));
        // At looting 2, a boss rule goes from 0.5 to 1 and its last value from 0.02 to 0.06.
        assertEquals(new LootRule(1, 0, LootProfile.BOSS, 0.06),
            MineHeadsConfig.withLooting(new LootRule(0.5, 0, LootProfile.BOSS, 0.02), 2));
    }

    private static LootRule rule(String table, int looting) {
        return MineHeadsConfig.lootRule(new ResourceLocation(table), looting).orElse(null);
    }
}
