// Stand-in for Minecraft's AbstractContainerMenu: a menu with real slots and data slots, shift-click moves and change broadcasts.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    /** slots, in the order they were added */
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> menuType;
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<ContainerData> dataSources = new ArrayList<>();
    private final List<Integer> dataIndices = new ArrayList<>();
    private final List<Integer> lastData = new ArrayList<>();
    private final List<ContainerListener> listeners = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        // The containerId is not kept; vanilla stores it as the menu id.
        this.menuType = menuType;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** addSlot: the slot takes the next menu index. */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    /** addDataSlots: each value of data becomes a synced data slot. */
    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) {
            dataSources.add(data);
            dataIndices.add(i);
            lastData.add(null);
        }
    }

    /** setData: what the client copy does with a synced value. */
    public void m_7511_(int id, int value) {
        dataSources.get(id).m_8050_(dataIndices.get(id), value);
    }

    /** addSlotListener: the listener hears every later change, starting with the current state. */
    public void m_38893_(ContainerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            for (int i = 0; i < lastSlots.size(); i++) lastSlots.set(i, null);
            for (int i = 0; i < lastData.size(); i++) lastData.set(i, null);
            m_38946_();
        }
    }

    /** broadcastChanges: tells the listeners about every slot stack and data value that changed since the last call. */
    public void m_38946_() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack current = f_38839_.get(i).m_7993_();
            ItemStack last = lastSlots.get(i);
            if (last == null || !ItemStack.m_41728_(last, current)) {
                ItemStack copy = current.m_41777_();
                lastSlots.set(i, copy);
                for (ContainerListener listener : listeners) listener.m_7934_(this, i, copy);
            }
        }
        for (int i = 0; i < dataSources.size(); i++) {
            int value = dataSources.get(i).m_6413_(dataIndices.get(i));
            Integer last = lastData.get(i);
            if (last == null || last != value) {
                lastData.set(i, value);
                for (ContainerListener listener : listeners) listener.m_142153_(this, i, value);
            }
        }
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack (shift-click); menus override it. */
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    /**
     * clicked: only a shift-click (QUICK_MOVE) is done here, as the host does it: nothing when the
     * slot refuses pickup, else quickMoveStack again while it returns the item still in the slot.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (clickType != ClickType.QUICK_MOVE) throw new UnsupportedOperationException("only QUICK_MOVE clicks in the stand-in");
        if (slotId < 0) return;
        Slot slot = f_38839_.get(slotId);
        if (!slot.m_8010_(player)) return;
        ItemStack moved = m_7648_(player, slotId);
        while (!moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_()) moved = m_7648_(player, slotId);
    }

    /**
     * moveItemStackTo: moves stack into slots [start, end), last first when reverse. First tops up
     * stacks of the same item and tag, then fills the first empty slot whose mayPlace accepts the
     * stack (as vanilla 1.17: mayPlace is asked only of empty slots, isActive never), within the
     * slot's and the item's max stack size. True if anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            int i = reverse ? end - 1 : start;
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = f_38839_.get(i);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int max = Math.min(slot.m_5866_(stack), stack.m_41741_());
                    int total = there.m_41613_() + stack.m_41613_();
                    if (total <= max) {
                        stack.m_41764_(0);
                        there.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (there.m_41613_() < max) {
                        stack.m_41774_(max - there.m_41613_());
                        there.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            int i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int max = slot.m_5866_(stack);
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), max)));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }
}
