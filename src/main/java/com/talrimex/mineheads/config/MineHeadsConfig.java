/*
 * Declares the mod's Forge configuration once, in a static initializer, and exposes read-only
 * accessors plus a generic editing path. Loot rules pair lists of loot table ids with a drop
 * chance, a second chance and a profile; lootRule finds the first rule listing a table, reads its
 * live values and raises them for looting. editableSettings lists every value under its dotted
 * path, so a caller can show it with displayValue, check text with parse and write the result with
 * set. Every accessor reads the current config value on each call, so edits take effect without
 * rebuilding anything here.
 */
package com.talrimex.mineheads.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Only static members and nested types; the private constructor keeps it from being instantiated.
 */
public final class MineHeadsConfig {
    /**
     * Built last in the static block, after every value below has been defined on the same
     * builder.
     */
    public static final ForgeConfigSpec SPEC;
    /**
     * Kept in definition order, which matters because lootRule returns the first rule whose table
     * list contains the id.
     */
    private static final List<LootRuleConfig> LOOT_RULES;
    private static final ForgeConfigSpec.DoubleValue CHASE_CHANCE;
    private static final ForgeConfigSpec.DoubleValue BOSS_CHASE_CHANCE;
    private static final ForgeConfigSpec.IntValue GLOW_LIGHT_LEVEL;
    private static final ForgeConfigSpec.BooleanValue ALLOW_SPAWNER_MOB_DROPS;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> UNIVERSAL_BOX_TABLES;
    private static final ForgeConfigSpec.DoubleValue UNIVERSAL_BOX_CHANCE;
    private static final ForgeConfigSpec.BooleanValue ENABLE_VILLAGERS;
    private static final ForgeConfigSpec.BooleanValue SHOW_UNDISCOVERED_NAMES;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        List<LootRuleConfig> rules = new ArrayList<>();
        // Rules and the universalBox section are both nested under "loot", giving paths such as
        // loot.commonMobs.chance.
        builder.comment("Configure MineHead loot locations and rates.").push("loot");
        CHASE_CHANCE = builder.comment("Chance for each obtained MineHead to be Chase, Glow or both (0.02 = 2%).")
                .defineInRange("chaseChance", 0.02D, 0.0D, 1.0D);
        BOSS_CHASE_CHANCE = builder.comment("Chase chance for MineHeads dropped by configured bosses (0.02 = 2%).")
                .defineInRange("bossChaseChance", 0.02D, 0.0D, 1.0D);
        ALLOW_SPAWNER_MOB_DROPS = builder.comment("Allow mobs spawned by spawners to drop MineHeads.")
                .define("allowSpawnerMobDrops", false);

        // Each rule gives default tables, chance and secondChance; CHEST rules are never changed
        // by looting in withLooting.
        rules.add(rule(builder, "epicStructures", List.of("minecraft:chests/village/village_weaponsmith",
                "minecraft:chests/bastion_treasure"), 0.8D, 0.15D, LootProfile.CHEST));
        rules.add(rule(builder, "villageMineheadsStore", List.of("mineheads:chests/village_store"),
                1.0D, 0.15D, LootProfile.CHEST));
        rules.add(rule(builder, "uncommonStructures", List.of("minecraft:chests/abandoned_mineshaft",
                "minecraft:chests/buried_treasure", "minecraft:chests/simple_dungeon",
                "minecraft:chests/bastion_bridge", "minecraft:chests/bastion_hoglin_stable",
                "minecraft:chests/bastion_other", "minecraft:chests/stronghold_corridor",
                "minecraft:chests/stronghold_crossing"), 0.15D, 0.05D, LootProfile.CHEST));
        rules.add(rule(builder, "rareStructures", List.of("minecraft:chests/desert_pyramid",
                "minecraft:chests/jungle_temple", "minecraft:chests/stronghold_library",
                "minecraft:chests/igloo_chest", "minecraft:chests/ancient_city",
                "minecraft:chests/end_city_treasure", "minecraft:chests/pillager_outpost",
                "minecraft:chests/woodland_mansion"), 0.40D, 0.10D, LootProfile.CHEST));
        rules.add(rule(builder, "commonStructures", List.of("minecraft:chests/nether_bridge",
                "minecraft:chests/shipwreck_map", "minecraft:chests/shipwreck_supply",
                "minecraft:chests/shipwreck_treasure", "minecraft:chests/underwater_ruin_big",
                "minecraft:chests/underwater_ruin_small", "minecraft:chests/ruined_portal"),
                0.10D, 0.01D, LootProfile.CHEST));
        // Common mobs default to a 1% chance with no second chance; looting can raise this up to
        // 3%.
        rules.add(rule(builder, "commonMobs", List.of("minecraft:entities/drowned",
                "minecraft:entities/blaze", "minecraft:entities/witch", "minecraft:entities/creeper",
                "minecraft:entities/endermite", "minecraft:entities/skeleton",
                "minecraft:entities/wither_skeleton", "minecraft:entities/guardian",
                "minecraft:entities/phantom", "minecraft:entities/ghast", "minecraft:entities/hoglin",
                "minecraft:entities/husk", "minecraft:entities/pillager", "minecraft:entities/shulker",
                "minecraft:entities/stray", "minecraft:entities/vex", "minecraft:entities/zoglin",
                "minecraft:entities/zombie", "minecraft:entities/zombie_villager"),
                0.01D, 0.0D, LootProfile.COMMON_MOB));
        rules.add(rule(builder, "eliteMobs", List.of("minecraft:entities/evoker",
                "minecraft:entities/piglin_brute", "minecraft:entities/vindicator",
                "minecraft:entities/elder_guardian", "minecraft:entities/ravager"),
                0.05D, 0.0D, LootProfile.ELITE_MOB));
        // Bosses always drop (chance 1.0) and use BOSS_CHASE_CHANCE instead of CHASE_CHANCE.
        rules.add(rule(builder, "bosses", List.of("minecraft:entities/wither",
                "minecraft:entities/ender_dragon", "minecraft:entities/warden"),
                1.0D, 0.0D, LootProfile.BOSS));

        // Pushed while "loot" is still open, so the two pops below close universalBox first and
        // then loot.
        builder.comment("Configure the rare Universal Box drop.").push("universalBox");
        UNIVERSAL_BOX_TABLES = builder.defineListAllowEmpty("tables", List.of(
                "minecraft:chests/underwater_ruin_big", "minecraft:chests/underwater_ruin_small",
                "minecraft:chests/desert_pyramid", "minecraft:chests/jungle_temple",
                "minecraft:chests/stronghold_library", "minecraft:chests/ancient_city",
                "minecraft:chests/end_city_treasure"), MineHeadsConfig::isResourceLocation);
        UNIVERSAL_BOX_CHANCE = builder.defineInRange("chance", 0.05D, 0.0D, 1.0D);
        builder.pop();
        builder.pop();
        // Copied after all rules are added, so the list cannot be changed later.
        LOOT_RULES = List.copyOf(rules);

        builder.comment("Configure light emitted by Glow and Chase + Glow MineHeads.")
                .push("glow");
        GLOW_LIGHT_LEVEL = builder.comment("Light level for placed figures, Display Cases "
                + "and held items with Ryoamic Lights (0-15).")
                .defineInRange("lightLevel", 8, 0, 15);
        builder.pop();

        // Glow, villagers and album sections sit at top level because loot was already popped.
        builder.comment("Configure MineHead retail stores in villages.").push("villagers");
        ENABLE_VILLAGERS = builder.define("enableVillagers", true);
        builder.pop();

        builder.comment("Configure the MineHeads Album.").push("album");
        SHOW_UNDISCOVERED_NAMES = builder.comment("Show names of MineHeads that "
                + "have not been discovered yet.").define("showUndiscoveredNames", false);
        builder.pop();
        SPEC = builder.build();
    }

    private MineHeadsConfig() {
    }

    /**
     * The id is matched as a string against each rule's current table list, so a table listed by
     * two rules uses the earlier one. Chance and secondChance come straight from config, chase
     * chance from the profile, and then looting is applied; an empty Optional means no rule covers
     * the table.
     */
    public static Optional<LootRule> lootRule(ResourceLocation table, int lootingLevel) {
        String id = table.toString();
        return LOOT_RULES.stream().filter(rule -> rule.tables().get().contains(id)).findFirst()
                .map(rule -> withLooting(new LootRule(rule.chance().get(), rule.secondChance().get(),
                        rule.profile(), chaseChance(rule.profile())), lootingLevel));
    }

    /**
     * Same as looting level 0, which withLooting returns unchanged.
     */
    public static Optional<LootRule> lootRule(ResourceLocation table) {
        return lootRule(table, 0);
    }

    /**
     * Zero or negative looting, and any CHEST rule, pass through untouched. Otherwise the profile
     * picks a floor from a three-step table, and the config value is kept when already higher.
     */
    public static LootRule withLooting(LootRule rule, int level) {
        if (level <= 0 || rule.profile() == LootProfile.CHEST) {
            return rule;
        }
        // Levels above 3 use the top step: level 1 gives index 0, level 5 gives index 2.
        int tier = Math.min(level, 3) - 1;
        // Example: COMMON_MOB at level 2 gives index 1, so chance becomes max(0.01, 0.025) =
        // 0.025.
        double chance = switch (rule.profile()) {
            case COMMON_MOB -> new double[] { 0.020D, 0.025D, 0.030D }[tier];
            case ELITE_MOB -> new double[] { 0.070D, 0.080D, 0.100D }[tier];
            case BOSS -> 1.0D;
            case CHEST -> rule.chance();
        };
        // Continuing the example, chase becomes max(0.02, 0.04) = 0.04 with the default chase
        // chance.
        double chase = switch (rule.profile()) {
            case COMMON_MOB -> new double[] { 0.030D, 0.040D, 0.050D }[tier];
            case ELITE_MOB -> new double[] { 0.040D, 0.060D, 0.075D }[tier];
            case BOSS -> new double[] { 0.040D, 0.060D, 0.100D }[tier];
            case CHEST -> rule.chaseChance();
        };
        // secondChance and profile are carried over as they are; only chance and chaseChance are
        // raised.
        return new LootRule(Math.max(rule.chance(), chance), rule.secondChance(),
                rule.profile(), Math.max(rule.chaseChance(), chase));
    }

    /**
     * Returns the configured chance only for listed tables, and 0 for any other.
     */
    public static double universalBoxChance(ResourceLocation table) {
        return UNIVERSAL_BOX_TABLES.get().contains(table.toString())
                ? UNIVERSAL_BOX_CHANCE.get()
                : 0.0D;
    }

    public static double chaseChance() {
        return CHASE_CHANCE.get();
    }

    /**
     * Bosses use their own setting; every other profile shares the general chase chance.
     */
    public static double chaseChance(LootProfile profile) {
        return profile == LootProfile.BOSS ? BOSS_CHASE_CHANCE.get() : chaseChance();
    }

    public static int glowLightLevel() {
        return GLOW_LIGHT_LEVEL.get();
    }

    public static boolean allowSpawnerMobDrops() {
        return ALLOW_SPAWNER_MOB_DROPS.get();
    }

    public static boolean enableVillagers() {
        return ENABLE_VILLAGERS.get();
    }

    public static boolean showUndiscoveredNames() {
        return SHOW_UNDISCOVERED_NAMES.get();
    }

    /**
     * Paths mirror the spec layout, and each entry holds the live ConfigValue, so set writes
     * through to the real config. A new list is built on every call.
     */
    public static List<EditableSetting> editableSettings() {
        List<EditableSetting> settings = new ArrayList<>();
        settings.add(new EditableSetting("loot.chaseChance", CHASE_CHANCE));
        settings.add(new EditableSetting("loot.bossChaseChance", BOSS_CHASE_CHANCE));
        settings.add(new EditableSetting("loot.allowSpawnerMobDrops", ALLOW_SPAWNER_MOB_DROPS));
        for (LootRuleConfig rule : LOOT_RULES) {
            // A rule's chance path is loot, rule name, chance, so index 1 is the name given to
            // rule().
            String name = rule.chance().getPath().get(1);
            settings.add(new EditableSetting("loot." + name + ".tables", rule.tables()));
            settings.add(new EditableSetting("loot." + name + ".chance", rule.chance()));
            settings.add(new EditableSetting("loot." + name + ".secondChance", rule.secondChance()));
        }
        settings.add(new EditableSetting("loot.universalBox.tables", UNIVERSAL_BOX_TABLES));
        settings.add(new EditableSetting("loot.universalBox.chance", UNIVERSAL_BOX_CHANCE));
        settings.add(new EditableSetting("glow.lightLevel", GLOW_LIGHT_LEVEL));
        settings.add(new EditableSetting("villagers.enableVillagers", ENABLE_VILLAGERS));
        settings.add(new EditableSetting("album.showUndiscoveredNames", SHOW_UNDISCOVERED_NAMES));
        return List.copyOf(settings);
    }

    /**
     * Defines tables, chance and secondChance inside a section named after the rule, and keeps the
     * three ConfigValues with the profile.
     */
    private static LootRuleConfig rule(ForgeConfigSpec.Builder builder, String name,
            List<String> tables, double chance, double secondChance, LootProfile profile) {
        builder.push(name);
        // Every entry must pass isResourceLocation; an empty list is allowed, and a rule with no
        // tables then matches nothing.
        ForgeConfigSpec.ConfigValue<List<? extends String>> configuredTables =
                builder.defineListAllowEmpty("tables", tables, MineHeadsConfig::isResourceLocation);
        ForgeConfigSpec.DoubleValue configuredChance = builder.defineInRange("chance",
                chance, 0.0D, 1.0D);
        ForgeConfigSpec.DoubleValue configuredSecondChance = builder.defineInRange("secondChance",
                secondChance, 0.0D, 1.0D);
        builder.pop();
        return new LootRuleConfig(configuredTables, configuredChance, configuredSecondChance,
                profile);
    }

    private static boolean isResourceLocation(Object value) {
        // Accepts a value only if it is a String and ResourceLocation.m_135820_ returns non-null
        // for it.
        return value instanceof String string && ResourceLocation.m_135820_(string) != null;
    }

    /**
     * Picks the looting table in withLooting and the chase setting in chaseChance.
     */
    public enum LootProfile {
        CHEST,
        COMMON_MOB,
        ELITE_MOB,
        BOSS
    }

    /**
     * Resolved values for one drop, with every chance a fraction from 0 to 1.
     */
    public record LootRule(double chance, double secondChance, LootProfile profile,
            double chaseChance) {
    }

    /**
     * Links a dotted path to the live config value it edits.
     */
    public record EditableSetting(String path, ForgeConfigSpec.ConfigValue<?> value) {
        public String displayValue() {
            Object current = value.get();
            // Lists are joined with ", ", a form parse accepts back because it splits on commas
            // and trims.
            return current instanceof List<?> list
                    ? String.join(", ", list.stream().map(Object::toString).toList())
                    : current.toString();
        }

        /**
         * The kind of value is taken from the current value's runtime type, and anything not
         * Boolean, Integer or Double is treated as a list of table ids. Each branch throws
         * IllegalArgumentException on bad input.
         */
        public Object parse(String text) {
            Object current = value.get();
            if (current instanceof Boolean) {
                // Only the words true or false are accepted, in any case, and no surrounding
                // spaces are allowed.
                if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) {
                    throw new IllegalArgumentException(path + ": true/false expected");
                }
                return Boolean.parseBoolean(text);
            }
            if (current instanceof Integer) {
                // NumberFormatException, which is itself an IllegalArgumentException, is thrown
                // for non-numeric text; the 0-15 range fits the light level, the only integer
                // setting.
                int number = Integer.parseInt(text.trim());
                if (number < 0 || number > 15) {
                    throw new IllegalArgumentException(path + ": expected 0-15");
                }
                return number;
            }
            if (current instanceof Double) {
                double number = Double.parseDouble(text.trim());
                // Rejects NaN and infinities as well as values outside 0 to 1, matching the spec
                // ranges.
                if (!Double.isFinite(number) || number < 0.0D || number > 1.0D) {
                    throw new IllegalArgumentException(path + ": expected 0-1");
                }
                return number;
            }
            // Blank text clears the list; otherwise "a:b, c:d" becomes two trimmed entries.
            List<String> tables = text.isBlank() ? List.of()
                    : Arrays.stream(text.split(",")).map(String::trim).toList();
            if (tables.stream().anyMatch(table -> !isResourceLocation(table))) {
                throw new IllegalArgumentException(path + ": invalid resource location");
            }
            return tables;
        }

        @SuppressWarnings("unchecked")
        public void set(Object parsed) {
            ((ForgeConfigSpec.ConfigValue<Object>) value).set(parsed);
        }
    }

    /**
     * Holds the live ConfigValues rather than their values, so lootRule always sees current
     * config.
     */
    private record LootRuleConfig(ForgeConfigSpec.ConfigValue<List<? extends String>> tables,
            ForgeConfigSpec.DoubleValue chance, ForgeConfigSpec.DoubleValue secondChance,
            LootProfile profile) {
    }
}
