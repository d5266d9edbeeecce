// Stand-in for Minecraft's Player: a living entity with an inventory and an open menu; messages and experience are not kept.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Concrete here so a test can make one with {@code new Player(level)}. */
public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    /** containerMenu: the menu the player has open (null when none). */
    public AbstractContainerMenu f_36096_;

    public Player(Level level) {
        super(level);
    }

    /** getInventory. */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getItemInHand: the selected hotbar stack or the offhand stack. */
    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
    }

    /** setItemInHand. */
    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else inventory.f_35976_.set(0, stack);
    }

    /** displayClientMessage (actionBar: above the hotbar). */
    public void m_5661_(Component message, boolean actionBar) {
    }

    /** giveExperiencePoints. */
    public void m_6756_(int points) {
    }
}
