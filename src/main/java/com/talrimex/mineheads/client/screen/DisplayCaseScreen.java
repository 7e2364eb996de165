/*
 * Draws the display case container screen: a 176×159 background, a centered title, a second label,
 * and overlays on slots that the case's current contents make unavailable. Availability is worked
 * out again on every background pass from the menu's slots: slot 6 stands as the shelf, slot 1
 * decides whether a large figure is placed, and each overlay is drawn only on a slot whose m_6657_
 * is false.
 */
package com.talrimex.mineheads.client.screen;

import com.talrimex.mineheads.block.FigureBlock;
import com.talrimex.mineheads.inventory.DisplayCaseMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;

/** Screen for the display case that marks slots which cannot be used. */
public final class DisplayCaseScreen extends AbstractContainerScreen<DisplayCaseMenu> {
    private static final ResourceLocation BACKGROUND = texture("displaycase.png");
    private static final ResourceLocation BLOCKED_SLOT = texture("displaycase_slot.png");
    private static final ResourceLocation SHELF_SLOT = texture("displaycase_slot_shelf.png");

    public DisplayCaseScreen(DisplayCaseMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Fixes the panel at 176×159 to match the background texture's drawn area.
        f_97726_ = 176; f_97727_ = 159;
        // The second label sits at x 8 and y 159 − 94 = 65.
        f_97730_ = 8; f_97731_ = f_97727_ - 94;
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background, then the superclass pass, then m_280072_ with the mouse position, so
        // that call draws over everything else.
        m_280273_(graphics); super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }

    @Override protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Copies the top-left 176×159 of a 256×256 texture to the panel's origin, then adds the
        // overlays above it.
        graphics.m_280163_(BACKGROUND, f_97735_, f_97736_, 0.0F, 0.0F, f_97726_, f_97727_, 256, 256);
        renderUnavailableSlots(graphics);
    }

    @Override protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Centers the title across the panel width at y 6: half of 176 minus half the text width.
        graphics.m_280614_(f_96547_, f_96539_, (f_97726_ / 2) - (f_96547_.m_92852_(f_96539_) / 2), 6, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    /**
     * Without a shelf, slots 3 to 5 are blocked, and with a large figure slots 0 and 2 as well;
     * the empty shelf slot shows as blocked while a large figure is placed.
     */
    private void renderUnavailableSlots(GuiGraphics graphics) {
        Slot shelf = f_97732_.m_38853_(6);
        // Slots 3 to 5 are overlaid only while m_6657_ is false for the shelf slot.
        boolean standard = !shelf.m_6657_();
        // The figure counts as large only when slot 1 holds a BlockItem whose block is a
        // FigureBlock reporting isLarge(); any other item leaves it false.
        boolean largeFigure = f_97732_.m_38853_(1).m_7993_().m_41720_() instanceof BlockItem item
                && item.m_40614_() instanceof FigureBlock figure && figure.isLarge();
        // With both conditions true, slots 0, 2, 3, 4 and 5 get the blocked overlay, and the shelf
        // slot gets it too.
        if (standard) for (int slot = 3; slot <= 5; slot++) renderEmptySlotOverlay(graphics, f_97732_.m_38853_(slot), BLOCKED_SLOT);
        if (standard && largeFigure) {
            renderEmptySlotOverlay(graphics, f_97732_.m_38853_(0), BLOCKED_SLOT);
            renderEmptySlotOverlay(graphics, f_97732_.m_38853_(2), BLOCKED_SLOT);
        }
        // The shelf slot always gets an overlay, either the shelf marker or the blocked one.
        renderEmptySlotOverlay(graphics, shelf, largeFigure ? BLOCKED_SLOT : SHELF_SLOT);
    }
    /** Draws the overlay texture over the slot only while it is empty. */
    private void renderEmptySlotOverlay(GuiGraphics graphics, Slot slot, ResourceLocation texture) {
        if (!slot.m_6657_()) {
            // Draws the whole 16×16 texture at the slot's position, shifted by the panel's origin.
            graphics.m_280163_(texture, f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_, 0.0F, 0.0F, 16, 16, 16, 16);
        }
    }

    private static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath("mineheads", "textures/gui/" + name);
    }
}
