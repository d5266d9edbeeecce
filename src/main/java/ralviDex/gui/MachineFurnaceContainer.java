/*
 * Redstone furnace menu linking two machine slots, the 36 player slots and four synced ints to a
 * TileRedstoneFurnace: progress, process_time, stored energy and mode. The tile constructor
 * exposes those fields through an anonymous ContainerData that reads and writes the tile directly.
 * The three-argument constructor builds an empty two-slot handler and SimpleContainerData(4)
 * instead. Both go through the shared constructor, which fixes the slot order that m_7648_ relies
 * on.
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
import ralviDex.tile_entity.TileRedstoneFurnace;

public class MachineFurnaceContainer extends AbstractContainerMenu 
{
	public BlockPos pos;
	public ContainerData data;
	
	/**
	 * Slot 0 is input and slot 1 output, at container indices 0 and 1, so player slots begin at
	 * index 2.
	 */
	public static final int MACHINE_SLOTS = 2;

	public MachineFurnaceContainer(int id, BlockPos pos, Inventory playerInv)
	{
		this(id, pos, playerInv, new ItemStackHandler(MACHINE_SLOTS), new SimpleContainerData(4));
	}

	public MachineFurnaceContainer(int id, BlockPos pos, Inventory playerInv, TileRedstoneFurnace tile)
	{
		this(id, pos, playerInv, tile.inventory, new ContainerData() {

			@Override
			public int m_6413_(int pIndex) {
				// Same index layout that MachineFurnaceScreen reads: 0 progress, 1 process_time, 2
				// energy, 3 mode; other indices read as 0.
				switch(pIndex)
				{
					case 0: return tile.progress;
					case 1: return tile.process_time;
					case 2: return tile.buffer.getEnergyStored();
					case 3: return tile.mode;
					default: return 0;
				}
			}

			@Override
			public void m_8050_(int pIndex, int pValue) {
				// Writes go straight into the tile fields and its energy buffer; unknown indices
				// are ignored.
				switch(pIndex)
				{
					case 0: tile.progress = pValue;break;
					case 1: tile.process_time = pValue;break;
					case 2: tile.buffer.setEnergy(pValue);break;
					case 3: tile.mode = pValue;break;
				}

			}
			@Override
			public int m_6499_() {
				return 4;
			}

		});
	}

	public MachineFurnaceContainer(int id, BlockPos p, Inventory player, ItemStackHandler items, ContainerData vals)
	  {
	    super(ModContainers.machineFurnace, id);
	    this.pos = p;
	    
	    // Tile Slots
	    this.m_38897_(new SlotItemHandler(items, 0, 62, 35));
	    // Slot 1 returns false from m_5857_ for any stack, and the shift-click path never targets
	    // it either.
	    this.m_38897_(new SlotItemHandler(items, 1, 116, 35)
	    {
	    	public boolean m_5857_(@Nonnull ItemStack stack){
	    		return false;
	    	}
	    });
	    
	    // Inventory Slots
	    for (int k = 0; k < 3; k++) {
	        // Player slots 9 to 35 fill container indices 2 to 28 in three rows of nine, 18 pixels
	        // apart from (8,84).
	        for (int l = 0; l < 9; l++) {
	        	this.m_38897_(new Slot(player, l + k * 9 + 9, 8 + l * 18, 84 + k * 18));
	        }
	    }

	    // Hotbar Slots
	    for (int l = 0; l < 9; l++) {
	    	// Hotbar slots 0 to 8 become container indices 29 to 37.
	    	this.m_38897_(new Slot(player, l, 8 + l * 18, 142));
	    }
	    
	    data = vals;
		this.m_38884_(data);
	}
	
	@Override
	public boolean m_6875_(Player pPlayer) {
		// Valid only while the block at pos is still machineFurnace and m_20275_ to the block
		// centre gives at most 64.0.
		return pPlayer.f_19853_.m_8055_(pos).m_60734_() == ModBlocks.machineFurnace && pPlayer.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0D;
	}
	
	@Override
	public ItemStack m_7648_(Player pPlayer, int pIndex) {
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(pIndex);
		if (slot != null && slot.m_6657_())
		{
			ItemStack itemstack1 = slot.m_7993_();
			itemstack = itemstack1.m_41777_();
			// A stack in slot 0 or 1 goes to the player slots, filled from the end; a stack in a
			// player slot goes to input slot 0 only, never into the output.
			if (pIndex < MACHINE_SLOTS) 
			{
				// All machine slots
				if (!this.m_38903_(itemstack1, MACHINE_SLOTS, this.f_38839_.size(), true)) {
					return ItemStack.f_41583_;
				}
			} 
			else if (!this.m_38903_(itemstack1, 0, 1, false)) 
			{
				return ItemStack.f_41583_;
			}
			// A fully moved stack clears the source slot; after a partial move only m_6654_ is
			// called on it.
			if (itemstack1.m_41619_()) {slot.m_5852_(ItemStack.f_41583_);}
			else {slot.m_6654_();}
			// Equal counts mean nothing moved, so the empty stack is returned before m_142406_.
			if (itemstack1.m_41613_() == itemstack.m_41613_()){return ItemStack.f_41583_;}
			slot.m_142406_(pPlayer, itemstack1);
		}
		return itemstack;
	}
}
