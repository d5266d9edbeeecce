/*
 * Builds the chemical reactor menu from three input slots, three output slots, the player's
 * inventory and hotbar, a two-value ContainerData for progress and process time, and one hidden
 * slot that carries tank contents. The two short constructors delegate to the five-argument one,
 * and only the tile constructor sets tanks and tile afterwards. The hidden slot's single stack
 * keeps a copy of each tank's FluidStack in its NBT under tank0 to tank5. m_38946_ refreshes those
 * entries from tanks before calling the base method, and ChemReactorScreen reads them back to draw
 * the tubes. Slot indices run 0-5 machine, 6-32 inventory, 33-41 hotbar and 42 hidden.
 */
package ralviDex.gui;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import ralviDex.blocks.ModBlocks;
import ralviDex.tile_entity.TileChemicalReactor;

public class ChemReactorContainer extends AbstractContainerMenu {
    public BlockPos pos;
    public ContainerData data;
    /**
     * The tile's tank array, null unless built from a tile; m_38946_ reads indices 0 to 5, so the
     * array needs at least six tanks.
     */
    public FluidTank[] tanks;
    public TileChemicalReactor tile;
    /**
     * One-slot handler whose stack mirrors the tanks in its NBT.
     */
    ItemStackHandler fluidTag;
    public static final int MACHINE_SLOTS = 6;

    public ChemReactorContainer(int id, BlockPos pos, Inventory playerInv)
    {
        this(id, pos, playerInv, new ItemStackHandler(MACHINE_SLOTS), new SimpleContainerData(2));
    }

    public ChemReactorContainer(int id, BlockPos pos, Inventory playerInv, TileChemicalReactor tile)
    {
        // Index 0 reads and writes tile.progress and index 1 tile.process_time; other indices read
        // 0 and ignore writes.
        this(id, pos, playerInv, tile.items, new ContainerData() {
            @Override
            public int m_6413_(int pIndex) {
                switch(pIndex) {
                    case 0 -> {
                        return tile.progress;
                    }
                    case 1 -> {
                        return tile.process_time;
                    }
                    default -> {
                        return 0;
                    }
                }
            }

            @Override
            public void m_8050_(int pIndex, int pValue) {
                switch(pIndex) {
                    case 0 -> tile.progress = pValue;
                    case 1 -> tile.process_time = pValue;
                }
            }

            @Override
            public int m_6499_() {
                return 2;
            }
        });
        // Both fields are set only after delegation, so they are still null while the
        // five-argument constructor runs.
        tanks = tile.tanks;
        this.tile = tile;
    }

    public ChemReactorContainer(int id, BlockPos pos, Inventory playerInv, ItemStackHandler inventory, ContainerData vals) {
        super(ModContainers.machineChemReactor, id);
        this.pos = pos;

        //Machine inventory
        this.m_38897_(new SlotItemHandler(inventory, 0, 26, 17) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                // Each of the three inputs asks the tile, when one is set, to recheck its recipe
                // after any change.
                if (tile != null) tile.revalidateRecipe();
            }
        });
        this.m_38897_(new SlotItemHandler(inventory, 1, 44, 17) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                if (tile != null) tile.revalidateRecipe();
            }
        });
        this.m_38897_(new SlotItemHandler(inventory, 2, 62, 17) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                if (tile != null) tile.revalidateRecipe();
            }
        });
        this.m_38897_(new SlotItemHandler(inventory, 3, 98, 17) {
            @Override
            public boolean m_5857_(@Nonnull ItemStack stack) {
                // Output slots 3-5 refuse every stack in m_5857_, and quick move never targets
                // them.
                return false;
            }
        });
        this.m_38897_(new SlotItemHandler(inventory, 4, 116, 17) {
            @Override
            public boolean m_5857_(@Nonnull ItemStack stack) {
                return false;
            }
        });
        this.m_38897_(new SlotItemHandler(inventory, 5, 134, 17) {
            @Override
            public boolean m_5857_(@Nonnull ItemStack stack) {
                return false;
            }
        });

        //player inventory
        for(int row = 0; row < 3; ++row) {
            for(int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        //toolbar
        for(int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInv, col, 8 + col * 18, 142));
        }
        this.data = vals;
        m_38884_(data);

        // Created after the other slots, so the hidden slot lands at index 42, outside the 6 to 41
        // range that quick move fills.
        fluidTag = new ItemStackHandler(1);
        // Nothing shown replaces this stack; only its NBT changes.
        fluidTag.setStackInSlot(0, new ItemStack(Items.f_42516_));
        m_38897_(new SlotItemHandler(fluidTag, 0, 0, 0) {
            @Override
            public boolean m_6659_() {
                return false;
            }

            @Override
            public boolean m_5857_(@Nonnull ItemStack stack) {
                return false;
            }

            @Override
            public boolean m_8010_(Player playerIn) {
                return false;
            }
        });
    }

    @Override
    public void m_38946_() {
        // Skipped when tanks is null, as in a menu built without a tile.
        if(tanks != null) {
            for(int tankIndex = 0; tankIndex < 6; tankIndex++) {
                // An entry is rewritten only when the stored FluidStack differs from the tank's
                // current one. On the first pass the tag has no tankN entries yet, so any filled
                // tank is written.
                if(!tanks[tankIndex].getFluid().isFluidStackIdentical(FluidStack.loadFluidStackFromNBT(fluidTag.getStackInSlot(0).m_41784_().m_128469_("tank" + tankIndex))))
                    fluidTag.getStackInSlot(0).m_41783_().m_128365_("tank" + tankIndex, tanks[tankIndex].getFluid().writeToNBT(new CompoundTag()));

            }
        }
        // The base method runs after the tag update, so it sees the stack with the current tank
        // data.
        super.m_38946_();
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        // Valid only while the block at pos is still ModBlocks.machineChemicalReactor and the
        // m_20275_ value to the block centre is at most 64.
        return pPlayer.f_19853_.m_8055_(pos).m_60734_() == ModBlocks.machineChemicalReactor && pPlayer.m_20275_((double)pos.m_123341_() + 0.5D, (double)pos.m_123342_() + 0.5D, (double)pos.m_123343_() + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(pIndex);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            // Machine slots 0-5 send their stack into player slots 6 to 41 (end bound 42 is
            // exclusive); any other slot sends it only into inputs 0-2 (end bound 3).
            if (pIndex < MACHINE_SLOTS) {
                if (!this.m_38903_(itemstack1, MACHINE_SLOTS, 42, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, 0, 3, false)) {
                return ItemStack.f_41583_;
            }

            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, so an empty stack is returned instead of the
            // copy.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(pPlayer, itemstack1);
        }

        return itemstack;
    }
}
