/*
 * Checks how the config is read and edited. A hand-written common TOML with out-of-range, wrongly
 * typed and malformed values is given to a separately started dedicated-server host, and the file
 * it writes back is parsed to see what replaced each bad value. The second test checks that each
 * editable setting's path matches its value's path, that display text parses back to the same
 * value, and which text each kind of setting accepts or refuses.
 */
package com.talrimex.mineheads.config;

import static com.talrimex.mineheads.TestGame.setting;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.talrimex.mineheads.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class MineHeadsConfigTest {
    @Test
    void editedFileIsReadAtTheNextStartWithBadValuesCorrected() throws Exception {
        Path dir = Files.createTempDirectory("mineheads-config");
        Path file = dir.resolve("config/mineheads-common.toml");
        Files.createDirectories(file.getParent());
        // Each line is wrong in a different way: bossChaseChance is below 0, the elite list holds
        // an invalid id, its chance is a string, the boss list mixes a valid and an invalid id,
        // and lightLevel is 40.
        Files.writeString(file, "[loot]\nchaseChance = 0.5\nbossChaseChance = -1.0\n[loot.eliteMobs]\ntables = [\"Not An Id\"]\n"
            + "chance = \"high\"\n[loot.bosses]\ntables = [\"minecraft:entities/wither\", \"Bad Id!\"]\n[glow]\nlightLevel = 40\n");
        TestGame.startSeparately(dir, List.of(), "--dist", "DEDICATED_SERVER");
        // The host writes back what the spec holds after reading, which is what MineHeadsConfig reads.
        CommentedConfig read = new TomlParser().parse(Files.readString(file));
        assertEquals(0.5D, read.<Double>get("loot.chaseChance"));
        // The out-of-range values come back as 0.0 and 15, the boss list keeps only its valid id,
        // and the elite list and chance are replaced whole, by five tables and 0.05.
        assertEquals(0.0D, read.<Double>get("loot.bossChaseChance"));
        assertEquals(15, read.<Integer>get("glow.lightLevel"));
        assertEquals(List.of("minecraft:entities/wither"), read.get("loot.bosses.tables"));
        assertEquals(5, read.<List<?>>get("loot.eliteMobs.tables").size());
        assertEquals(0.05D, read.<Double>get("loot.eliteMobs.chance"));
    }

    @Test
    void settingsAreNamedByTheirPathsAndParseTheirOwnKindOfText() {
        List<MineHeadsConfig.EditableSetting> settings = MineHeadsConfig.editableSettings();
        // 32 settings, the same count the config screen test scrolls through.
        assertEquals(32, settings.size());
        settings.forEach(setting -> {
            assertEquals(String.join(".", setting.value().getPath()), setting.path());
            // A setting's display text must parse back to its current value.
            assertEquals(setting.value().get(), setting.parse(setting.displayValue()));
        });
        // Booleans ignore case, integers are trimmed, whole numbers are read as doubles, and lists
        // split on commas with each item trimmed; blank list text gives an empty list.
        assertEquals(true, setting("villagers.enableVillagers").parse("TRUE"));
        assertEquals(15, setting("glow.lightLevel").parse(" 15 "));
        assertEquals(1.0D, setting("loot.chaseChance").parse("1"));
        assertEquals(List.of("a:b", "c:d"), setting("loot.bosses.tables").parse(" a:b ,c:d "));
        assertEquals(List.of(), setting("loot.bosses.tables").parse("  "));
        assertEquals("minecraft:entities/wither, minecraft:entities/ender_dragon, minecraft:entities/warden",
            setting("loot.bosses.tables").displayValue());
        for (String[] bad : new String[][] {{"villagers.enableVillagers", "yes"}, {"glow.lightLevel", "16"},
            {"glow.lightLevel", "x"}, {"loot.chaseChance", "NaN"}, {"loot.chaseChance", "1.01"},
            {"loot.bosses.tables", "a:b, Not An Id"}}) {
            // The bad text is passed as the assertion message, so a failure names the input it
            // accepted.
            assertThrows(IllegalArgumentException.class, () -> setting(bad[0]).parse(bad[1]), bad[1]);
        }
    }
}
