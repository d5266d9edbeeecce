// Stand-in for Minecraft's Container: a numbered set of item stacks (the player inventory is one).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    /** getItem */
    ItemStack m_8020_(int index);

    /** setItem */
    void m_6836_(int index, ItemStack stack);

    /** setChanged */
    void m_6596_();

    /** getMaxStackSize */
    default int m_6893_() {
        return 64;
    }
}
