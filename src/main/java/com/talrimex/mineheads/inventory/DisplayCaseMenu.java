/*
 * Builds the menu for a display case block entity. It adds seven case slots first and then the
 * player's 36 inventory slots, and its move method shifts a stack between those two sections. Two
 * nested slot classes hold the placement rules, and both read the shared item handler, so what one
 * slot accepts depends on what the others hold. The shelf slot, index 6, gates the upper row of
 * figure slots, and removing the shelf item gives that row's items to the player.
 */
package com.talrimex.mineheads.inventory;

import com.talrimex.mineheads.block.FigureBlock;
import com.talrimex.mineheads.block.entity.DisplayCaseBlockEntity;
import com.talrimex.mineheads.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

public final class DisplayCaseMenu extends AbstractContainerMenu {
    public static final int DISPLAY_CASE_SLOTS = DisplayCaseBlockEntity.SIZE;
    /**
     * Menu indices below DISPLAY_CASE_SLOTS count as case slots and the next 36 as player slots.
     * This holds only while the case slots are added before the player slots and their count
     * matches the block entity's SIZE.
     */
    private static final int PLAYER_INVENTORY_START = DISPLAY_CASE_SLOTS;
    private static final int PLAYER_INVENTORY_END = PLAYER_INVENTORY_START + 36;

    private final DisplayCaseBlockEntity displayCase;

    /**
     * Used when the menu is rebuilt from network data: the buffer carries the case's block
     * position, which getDisplayCase resolves in the player's level before the main constructor
     * runs.
     */
    public DisplayCaseMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buffer) {
        this(containerId, playerInventory, getDisplayCase(playerInventory, buffer));
    }

    /**
     * Case slots are added before player slots so that menu indices line up with the range
     * constants used by the move method.
     */
    public DisplayCaseMenu(int containerId, Inventory playerInventory, DisplayCaseBlockEntity displayCase) {
        super(ModMenus.DISPLAY_CASE.get(), containerId);
        this.displayCase = displayCase;

        addDisplayCaseSlots(displayCase.getItems());
        addPlayerSlots(playerInventory);
    }

    /**
     * Leaves the decision to the block entity's canInteractWith, so the menu stays usable only
     * while that check passes.
     */
    @Override
    public boolean m_6875_(Player player) {
        return this.displayCase.canInteractWith(player);
    }

    /**
     * Moves one slot's stack into the opposite section: case slots go to the player range with
     * true as the last argument, and player slots go to case indices 0 to DISPLAY_CASE_SLOTS with
     * false. It returns f_41583_ for an out-of-range index, a slot without an item, a failed move
     * or an unchanged count; otherwise it returns the copy taken before the move.
     */
    @Override
    public @NotNull ItemStack m_7648_(Player player, int index) {
        if (index < 0 || index >= this.f_38839_.size()) {
            return ItemStack.f_41583_;
        }

        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack source = slot.m_7993_();
        // The copy keeps the count from before the move, for the unchanged-count check and as the
        // return value.
        ItemStack original = source.m_41777_();
        boolean moved;

        if (index < DISPLAY_CASE_SLOTS) {
            moved = this.m_38903_(source, PLAYER_INVENTORY_START, PLAYER_INVENTORY_END, true);
        } else {
            moved = this.m_38903_(source, 0, DISPLAY_CASE_SLOTS, false);
        }

        if (!moved) {
            return ItemStack.f_41583_;
        }

        if (source.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        if (source.m_41613_() == original.m_41613_()) {
            return ItemStack.f_41583_;
        }

        // For the shelf slot this runs its override, so moving the shelf item out this way also
        // empties slots 3 to 5 to the player.
        slot.m_142406_(player, source);
        return original;
    }

    /**
     * Slots 0 to 2 form a row at y 46 and slots 3 to 5 the row above at y 17, both at x 44, 80 and
     * 116; the shelf slot 6 sits alone at x 17, y 32.
     */
    private void addDisplayCaseSlots(IItemHandler items) {
        int x = 44;
        for (int slot = 0; slot < 3; ++slot) {
            this.m_38897_(new FigureSlot(items, slot, x, 46));
            x += 36;
        }

        x = 44;
        for (int slot = 3; slot < 6; ++slot) {
            this.m_38897_(new FigureSlot(items, slot, x, 17));
            x += 36;
        }

        this.m_38897_(new ShelfSlot(items, 6, 17, 32));
    }

    /**
     * Adds the 27 main inventory slots (inventory indices 9 to 35) in three rows, then the 9
     * hotbar slots (indices 0 to 8) below them; for example, row 1, column 2 maps to index 2 + 9 +
     * 9 = 20 at x 44, y 95.
     */
    private void addPlayerSlots(Inventory playerInventory) {
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.m_38897_(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 77 + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(playerInventory, column, 8 + column * 18, 135));
        }
    }

    /**
     * Throws IllegalStateException when there is no buffer, or when the position read from it does
     * not hold a DisplayCaseBlockEntity in the player's level.
     */
    private static DisplayCaseBlockEntity getDisplayCase(Inventory playerInventory, FriendlyByteBuf buffer) {
        if (buffer == null) {
            throw new IllegalStateException("Display Case menu opened without block position");
        }

        BlockPos pos = buffer.m_130135_();
        if (playerInventory.f_35978_.m_9236_().m_7702_(pos) instanceof DisplayCaseBlockEntity displayCase) {
            return displayCase;
        }

        throw new IllegalStateException("Display Case block entity is missing");
    }

    private static boolean isFigure(ItemStack stack) {
        return getBlock(stack) instanceof FigureBlock;
    }

    /**
     * getBlock returns null for items that are not block items, and null fails the instanceof
     * test, so such items count as neither figure nor large figure.
     */
    private static boolean isLargeFigure(ItemStack stack) {
        return getBlock(stack) instanceof FigureBlock figure && figure.isLarge();
    }

    private static Block getBlock(ItemStack stack) {
        if (stack.m_41720_() instanceof BlockItem blockItem) {
            return blockItem.m_40614_();
        }
        return null;
    }

    /**
     * Keeps its own index because the rule differs between the lower row (0 to 2) and the upper
     * row (3 to 5).
     */
    private static final class FigureSlot extends SlotItemHandler {
        private final int index;

        private FigureSlot(IItemHandler items, int index, int x, int y) {
            super(items, index, x, y);
            this.index = index;
        }

        /**
         * Checks run in order. While the shelf slot's stack is not m_41619_, any of slots 0 to 5
         * takes a figure that is not large. Otherwise slots 3 to 5 take nothing. A large figure
         * fits only in slot 1, and only while slots 0 and 2 are m_41619_. Slots 0 to 2 take other
         * figures unless slot 1 holds a large one.
         */
        @Override
        public boolean m_5857_(ItemStack stack) {
            IItemHandler items = this.getItemHandler();
            if (!items.getStackInSlot(6).m_41619_()) {
                return isFigure(stack) && !isLargeFigure(stack);
            }
            if (index >= 3) {
                return false;
            }
            if (isLargeFigure(stack)) {
                return index == 1 && items.getStackInSlot(0).m_41619_() && items.getStackInSlot(2).m_41619_();
            }
            return isFigure(stack) && !isLargeFigure(items.getStackInSlot(1));
        }

        @Override
        public int m_5866_(ItemStack stack) {
            return 1;
        }

        @Override
        public int m_6641_() {
            return 1;
        }
    }

    /**
     * Takes only Items.f_42027_, and only while slot 1 holds no large figure; FigureSlot in turn
     * refuses large figures while this slot's stack is not m_41619_.
     */
    private static final class ShelfSlot extends SlotItemHandler {
        private ShelfSlot(IItemHandler items, int index, int x, int y) {
            super(items, index, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return stack.m_150930_(Items.f_42027_) && !isLargeFigure(this.getItemHandler().getStackInSlot(1));
        }

        @Override
        public int m_5866_(ItemStack stack) {
            return 1;
        }

        @Override
        public int m_6641_() {
            return 1;
        }

        /**
         * Once this slot no longer reports m_6657_, each of slots 3 to 5 is extracted in full, and
         * every result that is not m_41619_ goes to the player through m_36176_.
         */
        @Override
        public void m_142406_(Player player, ItemStack stack) {
            super.m_142406_(player, stack);
            if (!this.m_6657_()) {
                for (int index = 3; index < 6; ++index) {
                    ItemStack stored = this.getItemHandler().getStackInSlot(index);
                    ItemStack extracted = this.getItemHandler().extractItem(index, stored.m_41613_(), false);
                    if (!extracted.m_41619_()) {
                        player.m_36176_(extracted, false);
                    }
                }
            }
        }
    }
}
