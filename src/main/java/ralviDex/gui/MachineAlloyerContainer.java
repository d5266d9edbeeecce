/*
 * Builds the alloy smelter's menu: nine input slots, one output slot that refuses placement, and
 * the 36 player slots, with three integers synced for the screen. The tile-backed constructor
 * exposes the tile's progress, process time and energy, while the position-only one gives the
 * client blank storage. Shift-clicking moves machine stacks into the player's inventory, and
 * player stacks into the inputs only.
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
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import ralviDex.blocks.ModBlocks;
import ralviDex.tile_entity.TileAlloySmelter;

public class MachineAlloyerContainer extends AbstractContainerMenu{
    public BlockPos pos;
    public ContainerData data;

    /**
     * Nine inputs plus one output, which also marks where the player slots begin.
     */
    public static final int MACHINE_SLOTS = 10;

    /**
     * Client-side form with blank storage that server sync fills.
     */
    public MachineAlloyerContainer(int id, BlockPos pos, Inventory playerInv)
    {
        this(id, pos, playerInv, new ItemStackHandler(MACHINE_SLOTS), new SimpleContainerData(3));
    }

    /**
     * The index order here is 0 progress, 1 process time, 2 energy, unlike the electrolyzer; the
     * alloyer screen reads in this order. Other indices read 0 and ignore writes.
     */
    public MachineAlloyerContainer(int id, BlockPos pos, Inventory playerInv, TileAlloySmelter tile)
    {
        this(
                id,
                pos,
                playerInv,
                tile.inventory,
                new ContainerData() {
                    @Override
                    public int m_6413_(int index) {
                        switch (index) {
                            case 0: return tile.progress;
                            case 1: return tile.process_time;
                            case 2: return tile.buffer.getEnergyStored();
                        }
                        return 0;
                    }

                    @Override
                    public void m_8050_(int index, int value) {
                        switch (index) {
                            case 0: tile.progress = value; break;
                            case 1: tile.process_time = value; break;
                            case 2: tile.buffer.setEnergy(value); break;
                        }
                    }

                    @Override
                    public int m_6499_() {
                        return 3;
                    }
                }
        );
    }

    public MachineAlloyerContainer(int id, BlockPos pos, Inventory playerInv, ItemStackHandler inventory, ContainerData vals) {
        super(ModContainers.machineAlloyer, id);
        this.pos = pos;

        //Add our tile's slots
        m_38897_(new SlotItemHandler(inventory, 0, 44, 17));
        m_38897_(new SlotItemHandler(inventory, 1, 62, 17));
        m_38897_(new SlotItemHandler(inventory, 2, 80, 17));

        m_38897_(new SlotItemHandler(inventory, 3, 44, 35));
        m_38897_(new SlotItemHandler(inventory, 4, 62, 35));
        m_38897_(new SlotItemHandler(inventory, 5, 80, 35));

        m_38897_(new SlotItemHandler(inventory, 6, 44, 53));
        m_38897_(new SlotItemHandler(inventory, 7, 62, 53));
        m_38897_(new SlotItemHandler(inventory, 8, 80, 53));

        //Output
        m_38897_(new SlotItemHandler(inventory, 9, 134, 35){
            @Override
            public boolean m_5857_(@Nonnull ItemStack stack)
            {
                return false;
            }
        });

        // Main Inventory
        for(int k = 0; k < 3; ++k)
        {
            for(int l = 0; l < 9; ++l)
            {
                // Inventory index l + k*9 + 9 skips the hotbar; these become menu indices 10 to
                // 36.
                m_38897_(new Slot(playerInv, l + k * 9 + 9, 8 + l * 18, 84 + k * 18));
            }
        }

        //Hotbar
        for(int l = 0; l < 9; ++l)
        {
            // Hotbar inventory indices 0 to 8 become menu indices 37 to 45.
            m_38897_(new Slot(playerInv, l, 8 + l * 18, 142));
        }

        this.data = vals;
        // Registers the three integers for syncing to the client.
        m_38884_(this.data);
    }


    @Override
    public boolean m_6875_(Player player)
    {
        // Valid only while the alloy smelter block is still at pos and the player is within 8
        // blocks of its centre, which is a squared distance of 64.
        return player.f_19853_.m_8055_(pos).m_60734_() == ModBlocks.machineAlloyer && player.m_20275_((double)pos.m_123341_() + 0.5D, (double)pos.m_123342_() + 0.5D, (double)pos.m_123343_() + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack m_7648_(Player player, int index)
    {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_())
        {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            // Machine slots are 0 to 9. Player slots are 10 to 45, so the end bound 46 covers all
            // 36 of them. From the player, stacks go to the inputs 0 to 8, never the output.
            if (index < MACHINE_SLOTS)
            {
                // Reverse order fills the hotbar end first.
                if (!m_38903_(itemstack1, MACHINE_SLOTS, 46, true))
                {
                    return ItemStack.f_41583_;
                }
            }
            else if (!m_38903_(itemstack1, 0, 9, false))
            {
                // Fails when no input slot can take any of the stack, and the click then returns
                // empty.
                return ItemStack.f_41583_;
            }

            // An emptied slot is reset to the empty stack; otherwise it is marked changed.
            if (itemstack1.m_41619_())
            {
                slot.m_5852_(ItemStack.f_41583_);
            }
            else
            {
                slot.m_6654_();
            }
            // No change in count means nothing moved; returning empty stops the caller repeating
            // the move.
            if (itemstack1.m_41613_() == itemstack.m_41613_())
            {
                return ItemStack.f_41583_;
            }
            slot.m_142406_(player, itemstack1);
        }
        return itemstack;
    }
}
