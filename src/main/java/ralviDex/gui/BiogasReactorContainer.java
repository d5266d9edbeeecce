/*
 * Builds the biogas reactor menu from two machine slots, the player's 27 inventory slots, 9 hotbar
 * slots and a two-value ContainerData holding process time and gas amount. The short constructor
 * and the tile constructor both delegate to the five-argument one. The tile constructor backs the
 * data with live tile fields and sets tile only after delegation; the other uses a plain handler
 * and SimpleContainerData and leaves tile null. Registration order fixes slot indices (0-1
 * machine, 2-28 inventory, 29-37 hotbar), and the quick-move bounds rely on them.
 */
package ralviDex.gui;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import ralviDex.blocks.ModBlocks;
import ralviDex.tile_entity.TileBiogasReactor;

public class BiogasReactorContainer extends AbstractContainerMenu {
    public BlockPos pos;
    public ContainerData data;
    public TileBiogasReactor tile;
    public static final int MACHINE_SLOTS = 2;

    public BiogasReactorContainer(int id, BlockPos pos, Inventory playerInv)
    {
        this(id, pos, playerInv, new ItemStackHandler(MACHINE_SLOTS), new SimpleContainerData(2));
    }

    public BiogasReactorContainer(int id, BlockPos pos, Inventory playerInv, TileBiogasReactor tile)
    {
        // Reads and writes go straight to the tile: index 0 is tile.time and any other index is
        // the gas tank amount. A write to that index rebuilds the tank contents as the same fluid
        // at the new amount.
        this(id, pos, playerInv, tile.inventory, new ContainerData() {
            @Override
            public int m_6413_(int index) {
                if (index == 0) return tile.time;
                else return tile.gas.getFluidAmount();
            }

            @Override
            public void m_8050_(int index, int value) {
                if (index == 0) tile.time = value;
                else tile.gas.setFluid(new FluidStack(tile.gas.getFluid().getFluid(), value));
            }

            @Override
            public int m_6499_() {
                return 2;
            }
        });
        // Assigned only after the delegated constructor returns, so tile is still null while the
        // slots are being built.
        this.tile = tile;
    }

    public BiogasReactorContainer(int id, BlockPos pos, Inventory playerInv, ItemStackHandler inv, ContainerData vals)
    {
        super(ModContainers.machineBiogasReactor, id);
        this.pos = pos;

        //Machine inventory
        this.m_38897_(new SlotItemHandler(inv, 0, 62, 35) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                // tile is read from this container at call time, so menus built without a tile
                // skip revalidation and only the tile-backed menu rechecks the recipe when the
                // input changes.
                if (tile != null) tile.revalidateRecipe();
            }

            @Override
            public boolean m_5857_(@Nonnull ItemStack stack) {
                // Only stacks whose item maps to a value above 0 in ComposterBlock.f_51914_ are
                // accepted; items missing from the map default to -1 and are refused.
                return ComposterBlock.f_51914_.getOrDefault(stack.m_41720_(), -1) > 0;
            }
        });

        this.m_38897_(new SlotItemHandler(inv, 1, 98, 53) {
            @Override
            public boolean m_5857_(@Nonnull ItemStack stack) {
                // Refuses every stack here, and quick move never targets this slot because player
                // stacks go only to slot 0.
                return false;
            }
        });

        //player inventory
        for(int row = 0; row < 3; ++row) {
            for(int col = 0; col < 9; ++col) {
                // Inventory indices 9-35 fill rows of 18-pixel cells from (8, 84); e.g. row 1, col
                // 2 is inventory slot 20 at (44, 102).
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        //toolbar
        for(int col = 0; col < 9; ++col) {
            // Hotbar indices 0-8 share one row at y 142.
            this.m_38897_(new Slot(playerInv, col, 8 + col * 18, 142));
        }
        this.data = vals;
        m_38884_(data);
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        // Valid only while the block at pos is still ModBlocks.machineBioReactor and the m_20275_
        // value from the player to the block centre (+0.5 on each axis) is at most 64.
        return pPlayer.f_19853_.m_8055_(pos).m_60734_() == ModBlocks.machineBioReactor && pPlayer.m_20275_((double)pos.m_123341_() + 0.5D, (double)pos.m_123342_() + 0.5D, (double)pos.m_123343_() + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(pIndex);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            // Machine slots 0-1 send their stack into player slots 2 to 37 (end bound 38 is
            // exclusive); any other slot sends it into slot 0 only (end bound 1).
            if (pIndex < MACHINE_SLOTS) {
                if (!this.m_38903_(itemstack1, MACHINE_SLOTS, 38, true)) {
                    // When the move reports failure the method returns an empty stack at once,
                    // skipping the slot update below.
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, 0, 1, false)) {
                return ItemStack.f_41583_;
            }

            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, so an empty stack is returned; otherwise the
            // copy taken before the move is returned.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(pPlayer, itemstack1);
        }

        return itemstack;
    }
}
