// Stand-in for Minecraft's Inventory: a player's 36 main slots (0-8 hotbar), 4 armour and 1 offhand, as a Container.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = emptyList(36);
    public final List<ItemStack> f_35975_ = emptyList(4);
    public final List<ItemStack> f_35976_ = emptyList(1);
    /** The selected hotbar slot, 0-8. */
    public int f_35977_;
    /** The owner. */
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private static List<ItemStack> emptyList(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return Arrays.asList(stacks);
    }

    /** getSelected: the stack in the selected hotbar slot. */
    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    // Container: index 0-35 main, 36-39 armour, 40 offhand, as vanilla.
    private List<ItemStack> part(int index) {
        if (index < 36) return f_35974_;
        if (index < 40) return f_35975_;
        return f_35976_;
    }

    private static int offset(int index) {
        return index < 36 ? index : index < 40 ? index - 36 : index - 40;
    }

    @Override
    public ItemStack m_8020_(int index) {
        // Index 41 or above throws here; vanilla returns an empty stack.
        return part(index).get(offset(index));
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        part(index).set(offset(index), stack);
    }

    @Override
    public void m_6596_() {
    }
}
