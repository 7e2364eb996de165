// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.AbstractContainerMenu (host stand-in, stubs/).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> menuType;

    /**
     * The id is dropped here, while Minecraft keeps it as the menu's container id.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> m_6772_() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /**
     * Empty here, while Minecraft's base version gives the carried stack back to the player when
     * the menu closes.
     */
    public void m_6877_(Player player) {
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41741_() > 1) {
            for (int i = 0; i < end - start && !stack.m_41619_(); i++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - i : start + i);
                ItemStack held = slot.m_7993_();
                if (held.m_41619_() || !ItemStack.sameItemSameTags(held, stack)) continue;
                int room = Math.min(slot.m_6641_(), stack.m_41741_()) - held.m_41613_();
                int count = Math.min(room, stack.m_41613_());
                if (count <= 0) continue;
                held.m_41764_(held.m_41613_() + count);
                stack.m_41774_(count);
                slot.m_6654_();
                moved = true;
            }
        }
        // Keeps filling empty slots until the stack runs out, while Minecraft places into the
        // first empty slot that accepts it and then stops.
        for (int i = 0; i < end - start && !stack.m_41619_(); i++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - i : start + i);
            if (slot.m_6657_() || !slot.m_5857_(stack)) continue;
            int count = Math.min(slot.m_5866_(stack), stack.m_41613_());
            if (count <= 0) continue;
            slot.m_5852_(stack.split(count));
            moved = true;
        }
        return moved;
    }

    public ItemStack quickMove(Player player, int index) {
        return m_7648_(player, index);
    }

    public ItemStack take(Player player, int index) {
        Slot slot = m_38853_(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack taken = slot.m_6201_(slot.m_7993_().m_41613_());
        slot.m_142406_(player, taken);
        return taken;
    }

    public ItemStack place(int index, ItemStack carried) {
        Slot slot = m_38853_(index);
        if (carried.m_41619_() || !slot.m_5857_(carried)) return carried;
        ItemStack held = slot.m_7993_();
        if (!held.m_41619_() && !ItemStack.sameItemSameTags(held, carried)) return carried;
        int count = Math.min(carried.m_41613_(), slot.m_5866_(carried) - held.m_41613_());
        if (count <= 0) return carried;
        if (held.m_41619_()) {
            slot.m_5852_(carried.split(count));
        } else {
            held.m_41764_(held.m_41613_() + count);
            carried.m_41774_(count);
            slot.m_5852_(held);
        }
        return carried;
    }
}
