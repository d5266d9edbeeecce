// Stand-in for Minecraft's ContainerListener: told of slot and data changes by a menu's broadcastChanges.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface ContainerListener {
    /** slotChanged */
    void m_7934_(AbstractContainerMenu menu, int slotIndex, ItemStack stack);

    /** dataChanged */
    void m_142153_(AbstractContainerMenu menu, int dataIndex, int value);

    /** Internal: a listener that copies every change into another menu, as the client copy receives it (a data value travels as a short). */
    static ContainerListener copyingTo(AbstractContainerMenu remote) {
        return new ContainerListener() {
            @Override
            public void m_7934_(AbstractContainerMenu menu, int slotIndex, ItemStack stack) {
                if (slotIndex < remote.f_38839_.size()) remote.f_38839_.get(slotIndex).m_5852_(stack.m_41777_());
            }

            @Override
            public void m_142153_(AbstractContainerMenu menu, int dataIndex, int value) {
                remote.m_7511_(dataIndex, (short) value);
            }
        };
    }
}
