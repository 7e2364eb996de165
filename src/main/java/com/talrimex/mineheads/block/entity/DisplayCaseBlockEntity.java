/*
 * Holds a seven-slot item handler for a display case and shares it as a Forge item capability, as
 * a menu through DisplayCaseMenu and as saved and synced data. Each slot change marks the entity
 * dirty, sends a block update to clients and on the server sets the case's GLOWING property when
 * any held figure glows. Loading upgrades older saves that held fewer slots. A flag set during
 * dropContents stops the per-slot change callbacks from syncing while the case is being emptied.
 */
package com.talrimex.mineheads.block.entity;

import com.talrimex.mineheads.block.DisplayCaseBlock;
import com.talrimex.mineheads.inventory.DisplayCaseMenu;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public final class DisplayCaseBlockEntity extends BlockEntity implements MenuProvider {
    public static final int SIZE = 7;
    private static final String ITEMS_TAG = "items";

    /**
     * Every change to a slot goes through onContentsChanged, which routes to setChangedAndSync.
     */
    private final ItemStackHandler items;
    private LazyOptional<IItemHandler> itemHandlerCapability;
    /**
     * True only while dropContents runs; it blocks nested drops and the sync callbacks.
     */
    private boolean droppingContents;

    public DisplayCaseBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DISPLAY_CASE.get(), pos, state);
        this.items = new ItemStackHandler(SIZE) {
            @Override
            protected void onContentsChanged(int slot) {
                setChangedAndSync();
            }
        };
        this.itemHandlerCapability = LazyOptional.of(() -> items);
    }

    public ItemStackHandler getItems() { return items; }

    public void dropContents() {
        // Runs only on the server, with a level, and not while a drop is already in progress.
        if (f_58857_ == null || f_58857_.m_5776_() || droppingContents) return;
        droppingContents = true;
        try {
            for (int i = 0; i < SIZE; i++) {
                // Extracting with Integer.MAX_VALUE takes as much as the slot lets go in one call
                // and drops it as loose items at the case position.
                Block.m_49840_(f_58857_, f_58858_, items.extractItem(i, Integer.MAX_VALUE, false));
            }
        } finally {
            // Reset in finally so a failing drop cannot leave syncing switched off.
            droppingContents = false;
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Recomputes the glow and pushes the contents once the entity is in a level.
        setChangedAndSync();
    }

    public ItemStack getItem(int slot) { return items.getStackInSlot(slot); }

    @Override
    public @NotNull Component m_5446_() { return Component.m_237115_("container.mineheads.display_case"); }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, @NotNull Inventory inventory, @NotNull Player player) {
        return new DisplayCaseMenu(containerId, inventory, this);
    }

    public boolean canInteractWith(Player player) {
        // Allowed only while the entity is not removed, is still the one at its position, and the
        // player is within 8 blocks of the block centre (squared distance 64 or less).
        return !m_58901_()
            && f_58857_ != null
            && f_58857_.m_7702_(f_58858_) == this
            && player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
        // The same handler is exposed on every side; side is ignored.
        if (capability == ForgeCapabilities.ITEM_HANDLER) return itemHandlerCapability.cast();
        return super.getCapability(capability, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        itemHandlerCapability.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        // A fresh LazyOptional is made because the old one was invalidated and cannot be reused.
        itemHandlerCapability = LazyOptional.of(() -> items);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without item data leaves the slots as they are.
        if (!tag.m_128441_(ITEMS_TAG)) return;
        CompoundTag itemData = tag.m_128469_(ITEMS_TAG);
        // This is read before deserializing. A missing Size counts as current. Deserializing resizes
        // the handler to the saved Size, so an older save is read through a copy that keeps SIZE.
        boolean outdated = itemData.m_128441_("Size") && itemData.m_128451_("Size") < SIZE;
        if (outdated) {
            // The copy is changed so the caller's tag keeps its saved Size. Example: a save with
            // Size 6 is read as 7 slots, and slot 6 gets the default item if it is empty.
            itemData = itemData.m_6426_();
            itemData.m_128405_("Size", SIZE);
        }
        items.deserializeNBT(itemData);
        // Saves from before the seventh slot existed get a default item placed in it.
        if (outdated && items.getStackInSlot(6).m_41619_()) items.setStackInSlot(6, new ItemStack(Items.f_42027_));
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        // The full handler, Size included, is stored under ITEMS_TAG.
        tag.m_128365_(ITEMS_TAG, items.serializeNBT());
    }

    @Override
    public @NotNull CompoundTag m_5995_() { return m_187482_(); }

    @Override
    public @NotNull Packet<ClientGamePacketListener> m_58483_() { return ClientboundBlockEntityDataPacket.m_195640_(this); }

    @Override
    public void onDataPacket(@NotNull Connection connection, @NotNull ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_();
        // Client packets are applied through the same load path as saves; a packet with no tag
        // changes nothing.
        if (tag != null) m_142466_(tag);
    }

    private void setChangedAndSync() {
        // Skipped while the case is being emptied or after removal.
        if (droppingContents || m_58901_()) return;
        m_6596_();
        // Glow and block updates run only on the server and only if this entity is still the one
        // at its position.
        if (f_58857_ != null && !f_58857_.m_5776_() && f_58857_.m_7702_(f_58858_) == this) {
            BlockState state = f_58857_.m_8055_(f_58858_);
            // Also checks that the block there is still the same block type as this entity's own
            // state and has a GLOWING property.
            if (state.m_61138_(DisplayCaseBlock.GLOWING) && state.m_60713_(m_58900_().m_60734_())) {
                // The case glows while any of its figures glows.
                boolean glow = false;
                for (int i = 0; i < SIZE; i++) glow |= FigureItem.variant(items.getStackInSlot(i)).glows();
                // The block is set only when the glow value changes, with flag 3 so neighbours
                // update and clients are told.
                if (state.m_61143_(DisplayCaseBlock.GLOWING) != glow) f_58857_.m_7731_(f_58858_, state.m_61124_(DisplayCaseBlock.GLOWING, glow), 3);
                // The state is read again so the client update carries the state that may just
                // have been set above.
                BlockState currentState = f_58857_.m_8055_(f_58858_);
                f_58857_.m_7260_(f_58858_, currentState, currentState, 3);
            }
        }
    }
}
