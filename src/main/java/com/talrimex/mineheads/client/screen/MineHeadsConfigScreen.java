/*
 * Edits the settings returned by MineHeadsConfig.editableSettings() as a scrolling list of text
 * fields, one row per setting. Each field's text lives in drafts, keyed by setting path and seeded
 * from displayValue in the constructor, so edits persist when the set of visible fields changes.
 * The offset moves by mouse wheel or by dragging a scrollbar drawn right of the list, and both go
 * through scrollTo, which clamps it. Save parses every draft first and writes the settings and
 * saves the spec only if all of them parse; otherwise it shows the error in red and the screen
 * stays open.
 */
package com.talrimex.mineheads.client.screen;

import com.talrimex.mineheads.config.MineHeadsConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class MineHeadsConfigScreen extends Screen {
    private final Screen parent;
    private final List<MineHeadsConfig.EditableSetting> settings = MineHeadsConfig.editableSettings();
    /**
     * Save parses these strings, not the widgets, so edits to rows that have scrolled out of view
     * are still saved.
     */
    private final Map<String, String> drafts = new HashMap<>();
    private int scrollOffset;
    private int visibleRows;
    private boolean draggingScrollbar;
    private Component status = Component.m_237119_();

    public MineHeadsConfigScreen(Screen parent) {
        super(Component.m_237113_("MineHeads configuration"));
        this.parent = parent;
        settings.forEach(setting -> drafts.put(setting.path(), setting.displayValue()));
    }

    @Override
    protected void m_7856_() {
        // Rows are 28 pixels tall from y 38, with space kept below for the buttons and footer
        // text; a height of 300 gives (300 - 105) / 28 = 6 rows, and at least one row is always
        // shown.
        visibleRows = Math.max(1, (f_96544_ - 105) / 28);
        // Reclamped because a resize can add rows and so shrink maxScroll below the old offset.
        scrollOffset = Math.min(scrollOffset, maxScroll());
        // Centres a 440-pixel-wide panel but keeps a 10-pixel margin on narrow screens; scrollbarX
        // and the render method repeat this formula so the fields, labels and scrollbar line up.
        int left = Math.max(10, (f_96543_ - 440) / 2);
        int first = scrollOffset;
        int last = Math.min(settings.size(), first + visibleRows);

        for (int index = first; index < last; index++) {
            MineHeadsConfig.EditableSetting setting = settings.get(index);
            int y = 38 + (index - first) * 28;
            EditBox field = new EditBox(f_96547_, left + 185, y, 255, 20, Component.m_237113_(setting.path()));
            // Raises the text limit to 4096 characters so long values, such as comma-separated
            // lists, fit.
            field.m_94199_(4096);
            field.m_94144_(drafts.get(setting.path()));
            // Every edit updates the draft only; the config itself is untouched until Save.
            field.m_94151_(value -> drafts.put(setting.path(), value));
            m_142416_(field);
        }

        int bottom = f_96544_ - 55;
        m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> save()).m_252987_(left + 220, bottom, 100, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), button -> m_7379_()).m_252987_(left + 330, bottom, 110, 20).m_253136_());
    }

    private int maxScroll() {
        // Zero when all settings fit, which also hides the scrollbar and stops clicks from
        // starting a drag.
        return Math.max(0, settings.size() - visibleRows);
    }

    private void scrollTo(int offset) {
        int clamped = Math.max(0, Math.min(maxScroll(), offset));
        if (clamped != scrollOffset) {
            scrollOffset = clamped;
            m_232761_();
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Only the sign of delta is used, so each wheel step moves two rows; a positive delta
        // scrolls toward the first row.
        scrollTo(scrollOffset - (int) Math.signum(delta) * 2);
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only a left click inside the 7-pixel track column, within the rows' vertical span,
        // starts a drag; other clicks go on to the fields and buttons.
        if (button == 0 && maxScroll() > 0 && mouseX >= scrollbarX() && mouseX < scrollbarX() + 7 && mouseY >= 38 && mouseY < 38 + visibleRows * 28) {
            draggingScrollbar = true;
            scrollFromMouse(mouseY);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScrollbar && button == 0) {
            scrollFromMouse(mouseY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0 && draggingScrollbar) {
            draggingScrollbar = false;
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    private int scrollbarX() {
        // 447 places the track 7 pixels right of the 440-pixel panel.
        return Math.max(10, (f_96543_ - 440) / 2) + 447;
    }

    private void scrollFromMouse(double mouseY) {
        int trackHeight = visibleRows * 28;
        // The thumb is sized by the visible fraction, at least 16 pixels: 6 of 12 settings visible
        // gives 168 * 6 / 12 = 84.
        int thumbHeight = Math.max(16, trackHeight * visibleRows / settings.size());
        // Centres the thumb on the pointer: with maxScroll 6 and 84 pixels of travel, y 122 gives
        // (122 - 38 - 42) * 6 / 84 = 3. Math.max(1, ...) avoids division by zero when the thumb
        // fills the track.
        scrollTo((int) Math.round((mouseY - 38 - thumbHeight / 2.0) * maxScroll() / Math.max(1, trackHeight - thumbHeight)));
    }

    private void save() {
        Map<MineHeadsConfig.EditableSetting, Object> parsed = new LinkedHashMap<>();
        // Everything is parsed before any setting is written, so one bad value leaves all settings
        // unchanged.
        try {
            for (MineHeadsConfig.EditableSetting setting : settings) {
                parsed.put(setting, setting.parse(drafts.get(setting.path())));
            }
        } catch (IllegalArgumentException error) {
            status = Component.m_237113_(error.getMessage()).m_130940_(ChatFormatting.RED);
            return;
        }

        // The LinkedHashMap keeps the writes in the same order as the settings list.
        parsed.forEach(MineHeadsConfig.EditableSetting::set);
        MineHeadsConfig.SPEC.save();
        m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 12, 0xFFFFFF);
        int left = Math.max(10, (f_96543_ - 440) / 2);
        int first = scrollOffset;

        for (int index = first; index < Math.min(settings.size(), first + visibleRows); index++) {
            // Labels sit 6 pixels below their field's top edge.
            graphics.m_280488_(f_96547_, settings.get(index).path(), left, 44 + (index - first) * 28, 0xFFFFFF);
        }

        if (maxScroll() > 0) {
            int trackHeight = visibleRows * 28;
            int thumbHeight = Math.max(16, trackHeight * visibleRows / settings.size());
            // The thumb moves linearly from the track top at offset 0 to the track bottom at
            // maxScroll; this branch runs only when maxScroll is positive, so the divisor is never
            // zero.
            int thumbY = 38 + (trackHeight - thumbHeight) * scrollOffset / maxScroll();
            graphics.m_280509_(scrollbarX(), 38, scrollbarX() + 7, 38 + trackHeight, 0xFF333333);
            graphics.m_280509_(scrollbarX(), thumbY, scrollbarX() + 7, thumbY + thumbHeight, 0xFFAAAAAA);
        }

        graphics.m_280137_(f_96547_, "Chances: 0-1  |  Tables: comma-separated IDs  |  Restart world after saving", f_96543_ / 2,
                f_96544_ - 29, 0xAAAAAA);
        graphics.m_280653_(f_96547_, status, f_96543_ / 2, f_96544_ - 17, 0xFFFFFF);
        // Called last so the widgets draw over the labels and background.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // Returns to the opening screen; Cancel takes this path, which drops the drafts.
        f_96541_.m_91152_(parent);
    }
}
