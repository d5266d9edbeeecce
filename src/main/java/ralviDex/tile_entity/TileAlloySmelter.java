/*
 * Runs an energy-powered alloy machine with input slots 0 to 8 and output slot 9. When idle, it
 * looks up an AlloySmeltingRecipe from the serialized inventory and starts it if the output fits
 * in slot 9. Each tick with at least 40 energy spends 40 and adds 4 to progress; without energy,
 * progress falls by 1. On completion it inserts the output, takes one item from each input slot,
 * returns container items, and chains into another run if the recipe is still valid.
 * setStackInSlot on an input slot re-checks the recipe and resets progress when none matches.
 */
package ralviDex.tile_entity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.ItemStackHandler;

import ralviDex.blocks.BlockAlloySmelter;
import ralviDex.recipes.AlloySmeltingRecipe;

public class TileAlloySmelter extends BlockEntity {

	public BasicEnergyStorage buffer;
	public ItemStackHandler inventory;
	/**
	 * Counts toward process_time in steps of 4. Example: a recipe time of 200 needs 50 powered
	 * ticks and 2000 energy.
	 */
	public int progress;
	public int process_time;
	
	
	public TileAlloySmelter(BlockPos pos, BlockState state) {
		super(ModTileEntities.machineAlloyer, pos, state);
		buffer = new BasicEnergyStorage(32000,80);
		inventory = new ItemStackHandler(10) { 
			protected void onContentsChanged(int slot){ m_6596_(); }
			@Override
			public void setStackInSlot(int slot, @Nonnull ItemStack stack) {
				super.setStackInSlot(slot, stack);
				// Slot 9 is excluded, so taking the output does not cancel a running recipe.
				if (slot != 9) revalidateRecipe();
			}};
		
		progress = 0;
		process_time = 0;
		
	}

	public void serverTick() {
		//Currently running, need extract and store energy
		if (process_time > 0 && progress < process_time) {
			if (buffer.getEnergyStored() >= 40) {
				progress += 4;
				buffer.extractEnergy(40, false);
				setState(true);
				m_6596_();
			} else if (progress > 0) {
				progress -= 1;
				setState(false);
				m_6596_();
			}
		} else 
			//end processor
		if (process_time != 0 && progress >= process_time) {
			// Cleared before the lookup, so if chaining fails the idle branch looks for a recipe
			// again on the next tick.
			process_time = 0;
			AlloySmeltingRecipe recipe = AlloySmeltingRecipe.getRecipe(inventory.serializeNBT(), f_58857_);
			if (recipe != null) {
				inventory.insertItem(9, recipe.output.m_41777_(), false);
				for (int i = 0; i < 9; i++) {
					// The container is read before the extraction, then put back into the same
					// slot.
					ItemStack container = inventory.getStackInSlot(i).getContainerItem();
					inventory.extractItem(i, 1, false);
					if (!container.m_41619_()) inventory.insertItem(i, container, false);
				}
				// Chains only if another output fits in slot 9 and the remaining inputs still
				// satisfy the recipe.
				if (inventory.insertItem(9, recipe.output, true) == ItemStack.f_41583_ && recipe.stillValid(inventory.serializeNBT())) {
					progress = 0;
					process_time = recipe.time;
					if (buffer.getEnergyStored() < 40) setState(false);
				} else setState(false);
			} else setState(false);
			m_6596_();
			//Idle - waiting for recipe
		} else if (process_time == 0) {
			// All nine inputs being empty skips the recipe lookup.
			boolean empty = true;
			for (int i = 0; i < 9; i++) {
				if (!inventory.getStackInSlot(i).m_41619_()) {
					empty = false;
					break;
				}
			}
			if (!empty) {
				AlloySmeltingRecipe recipe = AlloySmeltingRecipe.getRecipe(inventory.serializeNBT(), f_58857_);
				if (recipe != null) {
					if (inventory.insertItem(9, recipe.output, true) == ItemStack.f_41583_) {
						progress = 0;
						process_time = recipe.time;
						// ACTIVE turns on only if there is energy to run now; otherwise the
						// running branch sets it later.
						if (buffer.getEnergyStored() >= 40) setState(true);
					m_6596_();}}
				} 
		}
		}
	
	void revalidateRecipe() {
		AlloySmeltingRecipe recipe = AlloySmeltingRecipe.getRecipe(inventory.serializeNBT(), f_58857_);
		if (recipe == null) {
			progress = 0; process_time = 0; setState(false);m_6596_();
		}
	}
	
	void setState(boolean active) {
		if (this.m_58900_().m_61143_(BlockAlloySmelter.ACTIVE) != active) {
			f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(BlockAlloySmelter.ACTIVE, active), 3);			
		}
	}
	
	
	//-------------------------
	@CapabilityInject(IEnergyStorage.class)
	static Capability<IEnergyStorage> ENERGY = null;
	
	/**
	 * Receive-only view of the buffer, returned for every side including null.
	 */
	LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> new IEnergyStorage() {

		@Override
		public int receiveEnergy(int maxReceive, boolean simulate) {
			return buffer.receiveEnergy(maxReceive, simulate);
		}

		public int extractEnergy(int maxExtract, boolean simulate) {return 0;}

		@Override
		public int getEnergyStored() {
			return buffer.getEnergyStored();
		}

		@Override
		public int getMaxEnergyStored() {
			return buffer.getMaxEnergyStored();
		}

		public boolean canExtract() {return false;}

		public boolean canReceive() {return true;}
	});
	
	
	@Nonnull
	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side)
	{
		if (cap == ENERGY) {
			return energy.cast();
		}
		return super.getCapability(cap, side);
	}
	
	@Override
	public void m_7651_() {
		super.m_7651_();
		energy.invalidate();
	}
	
	
	//------
	@Override
	public void m_142466_(CompoundTag pCompound) {
		super.m_142466_(pCompound);
		// Reads the same keys that m_6945_ writes.
		inventory.deserializeNBT(pCompound.m_128469_("inventory"));
		buffer.setEnergy(pCompound.m_128451_("buffer"));
		progress = pCompound.m_128451_("progress");
		process_time = pCompound.m_128451_("process_time");	
	}
	
	@Override
	public CompoundTag m_6945_(CompoundTag pCompound) {
		super.m_6945_(pCompound);
		pCompound.m_128365_("inventory", inventory.serializeNBT());
		pCompound.m_128405_("buffer", buffer.getEnergyStored());
		pCompound.m_128405_("progress", progress);
		pCompound.m_128405_("process_time", process_time);
		return pCompound;
	}
	
}
