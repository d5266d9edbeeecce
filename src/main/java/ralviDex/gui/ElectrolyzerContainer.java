/*
 * Builds the electrolyzer's menu: three machine slots that refuse player placement, the 36 player
 * inventory slots, three synced integers, and a hidden one-item slot whose tag mirrors four fluid
 * tanks. The tile-backed constructor wires the live tile state in, while the position-only
 * constructor gives the client blank storage for the server to fill. Before each broadcast, any
 * tank whose contents differ from its saved compound is written into that item's tag, so the
 * normal slot sync carries the fluids to the screen.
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
import ralviDex.tile_entity.TileElectrolyzer;

public class ElectrolyzerContainer extends AbstractContainerMenu{
    public BlockPos pos;
    public ContainerData data;
    /**
     * Set only by the tile-backed constructor; it stays null in the other two, so the broadcast
     * override then skips tank copying.
     */
    public FluidTank[] tanks;
    public TileElectrolyzer tile;
    /**
     * One-slot handler whose single stack's tag holds compounds named tank0 to tank3.
     */
    ItemStackHandler fluidTag;

    public static final int MACHINE_SLOTS = 3;

    /**
     * Client-side form: a blank three-slot handler and three zeroed integers, later overwritten by
     * server sync.
     */
    public ElectrolyzerContainer(int id, BlockPos pos, Inventory player)
    {
        this(id, pos, player, new ItemStackHandler(MACHINE_SLOTS), new SimpleContainerData(3));
    }

    /**
     * Server-side form: the data view reads and writes the tile directly, with index 0 as energy,
     * 1 as progress and 2 as process time; any other index reads 0 and ignores writes.
     */
    public ElectrolyzerContainer(int id, BlockPos pos, Inventory player, TileElectrolyzer tile)
    {
        this(
                id,
                pos,
                player,
                tile.items,
                new ContainerData() {
                    @Override
                    public int m_6413_(int index) {
                        if (index==0) {
                            return tile.buffer.getEnergyStored();
                        }
                        else if (index==1) {
                            return tile.progress;
                        }
                        else if (index==2) {
                            return tile.process_time;
                        }
                        else return 0;
                    }

                    @Override
                    public void m_8050_(int index, int value) {
                        if (index==0) {
                            tile.buffer.setEnergy(value);
                        }
                        else if (index==1) {
                            tile.progress = value;
                        }
                        else if (index==2) {
                            tile.process_time = value;
                        }
                    }

                    @Override
                    public int m_6499_() {
                        return 3;
                    }
                }
        );
        // Assigned after the delegated call because this(...) must be the constructor's first
        // statement.
        this.tanks = tile.tanks;
        this.tile = tile;
    }

    public ElectrolyzerContainer(int id, BlockPos pos, Inventory player, ItemStackHandler inv, ContainerData vals) {
        super(ModContainers.machineElectrolyzer, id);
        this.pos = pos;

        //Add our tile's slots
        m_38897_(new SlotItemHandler(inv, 0, 44 , 53){
            @Override
            public boolean m_5857_(@Nonnull ItemStack stack)
            {
                return false;
            }
        });
        m_38897_(new SlotItemHandler(inv, 1, 116 , 53){
            @Override
            public boolean m_5857_(@Nonnull ItemStack stack)
            {
                return false;
            }
        });
        m_38897_(new SlotItemHandler(inv, 2, 97 , 53){
            @Override
            public boolean m_5857_(@Nonnull ItemStack stack)
            {
                return false;
            }
        });

        //Main Inventory
        for(int k = 0; k < 3; ++k)
        {
            for(int l = 0; l < 9; ++l)
            {
                // Inventory index l + k*9 + 9 skips hotbar indices 0 to 8; for example k=1, l=2
                // gives inventory index 20 at (44, 102).
                m_38897_(new Slot(player, l + k * 9 + 9, 8 + l * 18, 84 + k * 18));
            }
        }

        //Hotbar
        for(int l = 0; l < 9; ++l)
        {
            // Added after the main rows, so the hotbar occupies menu indices 30 to 38, as the
            // quick-move bounds expect.
            m_38897_(new Slot(player, l, 8 + l * 18, 142));
        }

        this.data = vals;
        // Registers the three integers for syncing to the client.
        m_38884_(this.data);

        // Hidden slot whose stack tag carries the tank contents to the client
        fluidTag = new ItemStackHandler(1);
        // The stack starts without a tag; the broadcast override creates it.
        fluidTag.setStackInSlot(0, new ItemStack(Items.f_42516_));
        // Added last, so it sits at menu index 39, past every quick-move range; it is inactive and
        // refuses both placement and pickup.
        m_38897_(new SlotItemHandler(fluidTag, 0, 0, 0){
            @Override
            public boolean m_6659_() {
                return false;
            }

            @Override
            public boolean m_5857_(@Nonnull ItemStack stack) {
                return false;
            }

            @Override
            public boolean m_8010_(Player player) {
                return false;
            }
        });
    }


    /**
     * Each tank is compared with its stored compound, and only changed ones are rewritten; this
     * runs before the superclass broadcast so the altered stack goes out in the same pass.
     */
    @Override
    public void m_38946_() {
        if (this.tanks!=null) {
            for (int i=0; i<4; i++) {
                // The tag is read through the creating accessor, so it exists before the write
                // below uses the plain getter; the loop needs at least four tanks.
                if (!this.tanks[i].getFluid().isFluidStackIdentical(FluidStack.loadFluidStackFromNBT(fluidTag.getStackInSlot(0).m_41784_().m_128469_("tank"+i)))) {
                    this.fluidTag.getStackInSlot(0).m_41783_().m_128365_("tank"+i, this.tanks[i].getFluid().writeToNBT(new CompoundTag()));
                }
            }
        }
        super.m_38946_();
    }

    @Override
    public boolean m_6875_(Player player)
    {
        // Valid only while the block at pos is still the electrolyzer and the player's squared
        // distance to its centre is at most 64, which means within 8 blocks.
        return player.f_19853_.m_8055_(pos).m_60734_() == ModBlocks.machineElectrolyzer && player.m_20275_((double)pos.m_123341_() + 0.5D, (double)pos.m_123342_() + 0.5D, (double)pos.m_123343_() + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack m_7648_(Player player, int index)
    {
        // Returns a copy of the clicked stack as it was before moving if anything moved, otherwise
        // empty.
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_())
        {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            // Machine slots are indices 0 to 2. Player slots are 3 to 38 (27 main plus 9 hotbar).
            // The end bound 39 stops before the hidden tag slot. The machine slots are all
            // outputs, so nothing moves into them from the player.
            if (index < MACHINE_SLOTS)
            {
                if (!m_38903_(itemstack1, MACHINE_SLOTS, 39, true))
                {
                    return ItemStack.f_41583_;
                }
            }
            else if (!m_38903_(itemstack1, 0, 0, false))
            {
                // The range 0 to 0 is empty, so this move fails and shift-clicks from player slots
                // or the hidden slot return empty at once.
                return ItemStack.f_41583_;
            }

            // An emptied slot is reset to the empty stack; otherwise it is just marked changed.
            if (itemstack1.m_41619_())
            {
                slot.m_5852_(ItemStack.f_41583_);
            }
            else
            {
                slot.m_6654_();
            }
            // An unchanged count means nothing moved, and returning empty stops the caller
            // repeating the move.
            if (itemstack1.m_41613_() == itemstack.m_41613_())
            {
                return ItemStack.f_41583_;
            }
            slot.m_142406_(player, itemstack1);
        }
        return itemstack;
    }
}
