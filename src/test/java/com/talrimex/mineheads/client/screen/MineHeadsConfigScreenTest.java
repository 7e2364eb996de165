/*
 * Opens the mod's config screen through ClientBoot, as the mod list would, in a 640x300 window. It
 * then drives the screen with the mouse wheel, a drag on the scroll thumb, typed drafts, and the
 * Save and Cancel buttons. Rows are found by rendering the screen and keeping the drawn strings
 * that equal setting paths, so labels() returns only the visible rows, in drawn order. The window
 * size, the chase chance, the saved file and the previous screen are restored in finally.
 */
package com.talrimex.mineheads.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.electronwill.nightconfig.toml.TomlParser;
import com.talrimex.mineheads.TestGame;
import com.talrimex.mineheads.config.MineHeadsConfig;

import host.client.ClientBoot;

import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class MineHeadsConfigScreenTest {
    /**
     * The order of editableSettings is the order the rows are expected to appear in.
     */
    private static final List<String> PATHS = MineHeadsConfig.editableSettings().stream().map(MineHeadsConfig.EditableSetting::path).toList();

    @Test
    void configButtonScreenScrollsRefusesBadDraftsSavesAndCancels() throws Exception {
        Minecraft minecraft = Minecraft.m_91087_();
        Screen before = minecraft.f_91080_;
        Screen parent = new Screen(Component.m_237113_("Mods")) {};
        double chase = MineHeadsConfig.chaseChance();
        int width = minecraft.windowWidth;
        int height = minecraft.windowHeight;
        TestGame.host();
        minecraft.windowWidth = 640;
        minecraft.windowHeight = 300;
        try {
            Screen screen = ClientBoot.openConfigScreen("mineheads", parent);
            // Scrolling up while already at the top still shows the first six rows.
            screen.m_6050_(0, 0, 1);
            assertEquals(PATHS.subList(0, 6), labels());
            Set<String> seen = new HashSet<>(labels());
            // Twenty notches down are enough to pass all 32 rows, so every path is seen at some
            // point and the list ends on rows 26 to 31.
            for (int wheel = 0; wheel < 20; wheel++) {
                screen.m_6050_(0, 0, -1);
                seen.addAll(labels());
            }
            assertEquals(Set.copyOf(PATHS), seen);
            assertEquals(PATHS.subList(26, 32), labels());
            // 6 rows from y 38 and a 31-high thumb on the track at x 547: its middle maps to row 13.
            screen.m_6375_(548, 122, 0);
            assertEquals(PATHS.get(13), labels().get(0));
            // Dragging the thumb to y -50 pulls the list back to row 0; the drag to y 500 comes
            // after the release, so the list stays at row 0.
            screen.m_7979_(548, -50, 0, 0, -172);
            screen.m_6348_(548, -50, 0);
            screen.m_7979_(548, 500, 0, 0, 550);
            assertEquals(PATHS.get(0), labels().get(0));

            // One bad draft is enough for Save to refuse all drafts: the error is drawn in
            // 0xFF5555 and the chase chance keeps its value even though its own draft is valid.
            type("loot.chaseChance", "0.5");
            type("loot.bossChaseChance", "2");
            click("Save");
            GuiGraphics drawn = minecraft.renderScreen(0, 0);
            assertEquals(List.of(0xFF5555), drawn.texts.stream()
                .filter(text -> text.text().equals("loot.bossChaseChance: expected 0-1")).map(GuiGraphics.Text::color).toList());
            assertEquals(chase, MineHeadsConfig.chaseChance());
            // The view is scrolled away and back before the second Save, which still applies the
            // earlier 0.5 draft, so drafts survive scrolling.
            screen.m_6050_(0, 0, -1);
            screen.m_6050_(0, 0, 1);
            type("loot.bossChaseChance", "0.02");
            click("Save");
            // A valid Save returns to the parent screen, applies the value and writes it to the
            // common config file.
            assertSame(parent, minecraft.f_91080_);
            assertEquals(0.5D, MineHeadsConfig.chaseChance());
            assertEquals(0.5D, new TomlParser().parse(Files.readString(TestGame.host().commonConfigFile())).<Double>get("loot.chaseChance"));

            // A fresh screen with a 0.7 draft is cancelled, so the saved 0.5 stays.
            ClientBoot.openConfigScreen("mineheads", parent);
            type("loot.chaseChance", "0.7");
            click("Cancel");
            assertSame(parent, minecraft.f_91080_);
            assertEquals(0.5D, MineHeadsConfig.chaseChance());
        } finally {
            // The first editable setting is set back to the saved chase chance and written out, so
            // the file matches what it held before the test.
            MineHeadsConfig.editableSettings().get(0).set(chase);
            MineHeadsConfig.SPEC.save();
            minecraft.windowWidth = width;
            minecraft.windowHeight = height;
            minecraft.f_91080_ = before;
        }
    }

    private static List<String> labels() {
        return Minecraft.m_91087_().renderScreen(0, 0).strings().stream().filter(PATHS::contains).toList();
    }

    private static AbstractWidget widget(String message) {
        // The first widget whose message text equals the given string is returned, and an
        // exception is thrown if none matches.
        return Minecraft.m_91087_().f_91080_.widgets().stream().filter(widget -> widget.m_6035_().getString().equals(message))
            .findFirst().orElseThrow();
    }

    private static void type(String path, String text) {
        ((EditBox) widget(path)).m_94144_(text);
    }

    private static void click(String message) {
        AbstractWidget widget = widget(message);
        // The press lands one pixel past the coordinates the widget reports, so it falls inside
        // the widget.
        Minecraft.m_91087_().f_91080_.m_6375_(widget.m_252754_() + 1, widget.m_252907_() + 1, 0);
    }
}
