/*
 * Menu for the magma crucible with one input slot, the 36 player slots, a hidden slot whose item
 * carries the tank fluid as NBT, and four synced ints. The tile constructor sets tank and tile
 * after delegating, and m_38946_ and the input slot's m_6654_ use them. The three-argument
 * constructor leaves both null, so those paths add nothing there. m_38946_ writes the tank fluid
 * into the hidden item's "tank" tag before calling the superclass method.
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
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import ralviDex.blocks.ModBlocks;
import ralviDex.recipes.MelterRecipe;
import ralviDex.tile_entity.TileMagmaCrucible;

public class MelterContainer extends AbstractContainerMenu 
{
	public BlockPos pos;
	public ContainerData data;
	public FluidTank tank;
	public TileMagmaCrucible tile;
	
	/**
	 * Holds one item whose "tank" tag mirrors the tank's fluid; it is built in the shared
	 * constructor, so every instance has it.
	 */
	ItemStackHandler fluidTag;
	
	/**
	 * Only index 0 is a machine slot; player slots are 1 to 36, and the hidden slot, added last,
	 * is index 37.
	 */
	public static final int MACHINE_SLOTS = 1;

	public MelterContainer(int id, BlockPos pos, Inventory player)
	{
		this(id, pos, player, new ItemStackHandler(), new SimpleContainerData(4));
	}

	public MelterContainer(int id, BlockPos pos, Inventory player, TileMagmaCrucible tile)
	{
		this(id, pos, player, tile.input, new ContainerData() {

			@Override
			public int m_6413_(int pIndex) {
				// Energy goes out in two forms: index 2 is energy/4 and index 3 is energy>>16;
				// 100000 stored gives 25000 and 1.
				if(pIndex==0)
					return tile.progress;
				else if(pIndex==1)
					return tile.process_time;
				else if(pIndex==2)
					return tile.buffer.getEnergyStored()/4;
				else if(pIndex==3)
					return tile.buffer.getEnergyStored()>>16;
				return 0;
			}

			// The setter ignores every write, so nothing written through this data reaches the
			// tile.
			@Override
			public void m_8050_(int pIndex, int pValue) {}
			@Override
			public int m_6499_() {
				return 4;
			}

		});
		tank = tile.output;
		this.tile = tile;
	}

	public MelterContainer(int id, BlockPos pos, Inventory player, IItemHandler items, ContainerData vals)
	  {
	    super(ModContainers.machineMelter, id);
	    this.pos = pos;
	    
	    // Tile Slots
	    this.m_38897_(new SlotItemHandler(items, 0, 62, 35)
	    {
	    	public boolean m_5857_(@Nonnull ItemStack stack){
	    		// Returns true only when MelterRecipe.getRecipe finds a recipe for the stack.
	    		return MelterRecipe.getRecipe(stack, player.f_35978_.f_19853_)!=null;
	    	}
	    	// After the superclass call the tile revalidates its recipe. tile is the field, read
	    	// at call time, so it is still null while the shared constructor runs and stays null
	    	// for the three-argument constructor.
	    	public void m_6654_()
			{
	    		super.m_6654_();
				if(tile!=null)
	    			tile.revalidateRecipe();
			}
	    });
	    
	    // Inventory Slots
	    for (int k = 0; k < 3; k++) {
	        for (int l = 0; l < 9; l++) {
	        	this.m_38897_(new Slot(player, l + k * 9 + 9, 8 + l * 18, 84 + k * 18));
	        }
	    }

	    // Hotbar Slots
	    for (int l = 0; l < 9; l++) {
	    	this.m_38897_(new Slot(player, l, 8 + l * 18, 142));
	    }
	    
	    data = vals;		
		this.m_38884_(data);
		// Hidden slot whose item carries the tank contents to the client
		fluidTag = new ItemStackHandler(1);
		fluidTag.setStackInSlot(0, new ItemStack(Items.f_42516_));
		// The slot sits at index 37, outside the ranges m_7648_ uses, and returns false from
		// m_6659_, m_5857_ and m_8010_.
		this.m_38897_(new SlotItemHandler(fluidTag, 0, 0, 0)
		{
			@Override
			public boolean m_6659_()
			{
				return false;
			}
			public boolean m_5857_(@Nonnull ItemStack stack)
			{
				return false;
			}
			
			public boolean m_8010_(Player playerIn)
			{
				return false;
			}
			});
	}
	
	@Override
	public void m_38946_()
	{
		// Skipped when tank is null, as it is for the three-argument constructor.
		if(tank!=null)
		{
			// The tag is rewritten only when the tank fluid differs from the stack rebuilt from
			// the stored tag, so an unchanged fluid leaves the item as it is.
			if(!tank.getFluid().isFluidStackIdentical(FluidStack.loadFluidStackFromNBT(fluidTag.getStackInSlot(0).m_41784_().m_128469_("tank"))))
				fluidTag.getStackInSlot(0).m_41783_().m_128365_("tank",tank.getFluid().writeToNBT(new CompoundTag()));
		}
		// The superclass call comes after the tag update, so it sees the new tag.
		super.m_38946_();
	}
	
	@Override
	public boolean m_6875_(Player pPlayer) {
		return pPlayer.f_19853_.m_8055_(pos).m_60734_() == ModBlocks.machineMelter && pPlayer.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0D;
	}
	
	@Override
	public ItemStack m_7648_(Player pPlayer, int pIndex) {
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(pIndex);
		if (slot != null && slot.m_6657_())
		{
			ItemStack itemstack1 = slot.m_7993_();
			itemstack = itemstack1.m_41777_();
			if (pIndex < MACHINE_SLOTS) 
			{
				// All machine slots; the hidden fluid slot is left out
				if (!this.m_38903_(itemstack1, MACHINE_SLOTS, MACHINE_SLOTS + 36, true)) {
					// Reached when no player slot took any of the stack; the exclusive bound
					// MACHINE_SLOTS + 36 = 37 limits the search to indices 1 to 36.
					return ItemStack.f_41583_;
				}
			} 
			else if (!this.m_38903_(itemstack1, 0, MACHINE_SLOTS, false)) 
			{
				// From a player slot, slot 0 is the only target; if nothing moved, the empty stack
				// is returned.
				return ItemStack.f_41583_;
			}
			if (itemstack1.m_41619_()) {slot.m_5852_(ItemStack.f_41583_);}
			else {slot.m_6654_();}
			// Equal counts mean nothing moved, so m_142406_ is skipped and the empty stack is
			// returned.
			if (itemstack1.m_41613_() == itemstack.m_41613_()){return ItemStack.f_41583_;}
			slot.m_142406_(pPlayer, itemstack1);
		}
		return itemstack;
	}
}
