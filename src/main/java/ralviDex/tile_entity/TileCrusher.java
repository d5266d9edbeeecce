/*
 * Runs a five-slot crushing machine that turns the item in slot 0 into outputs in slots 1 and 2,
 * paying energy from an internal buffer each tick. serverTick fills a potion tank from slot 3,
 * advances progress while power lasts, and on completion inserts the outputs, consumes input and
 * fluid, then either restarts or goes idle. Recipes come from CrusherRecipe.getRecipe and are
 * re-checked whenever slot 0 is replaced through setStackInSlot. Outside callers reach the buffer
 * and inventory only through restricted capability wrappers. All counters and the inventory are
 * written and read under matching tag names.
 */
package ralviDex.tile_entity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import ralviDex.blocks.BlockAlloySmelter;
import ralviDex.blocks.BlockMachineBase;
import ralviDex.potion.ModPotions;
import ralviDex.recipes.CrusherRecipe;

public class TileCrusher extends BlockEntity {
	public BasicEnergyStorage buffer;
	public ItemStackHandler inventory;
	public int progress;
	public int process_time;
	/**
	 * Tank level for advanced recipes; each drained potion adds 250, and draining only happens at
	 * 750 or below, so this path tops out at 1000.
	 */
	public int potionAmount;
	/**
	 * Picks advanced recipes and enables potion draining; within this class it is only assigned
	 * when saved data is loaded.
	 */
	public boolean advanced;
	
	public TileCrusher(BlockPos pos, BlockState state) {
		super(ModTileEntities.machineCrusher, pos, state);
		buffer = new BasicEnergyStorage(32000, 80);
		// Slot layout: 0 input, 1 primary output, 2 secondary output, 3 enzyme potions, 4 emptied
		// bottles.
		inventory = new ItemStackHandler(5) {
			@Override
			protected void onContentsChanged(int slot) {
				TileCrusher.this.m_6596_();
			}
			@Override
			public void setStackInSlot(int slot, @Nonnull ItemStack stack) {
				// The recipe is looked up once the new stack in slot 0 is stored.
				super.setStackInSlot(slot, stack);
				// Only slot 0 triggers a recheck, so a job whose input stops matching any recipe
				// is cancelled at once.
				if(slot == 0)
					revalidateRecipe();
			}
		};
		process_time = 0;
		progress = 0;
		potionAmount = 0;
	}
	
	public void serverTick() {
		// Drain an enzyme potion from slot 3 into the internal tank and put the empty bottle in slot 4
		if(advanced && potionAmount <= 750 && !this.inventory.getStackInSlot(3).m_41619_() && this.inventory.getStackInSlot(4).m_41613_() < this.inventory.getSlotLimit(4) && (PotionUtils.m_43579_(this.inventory.getStackInSlot(3)) == ModPotions.ACTIVATED_ENZYME)) {
			this.potionAmount += 250;
			this.inventory.extractItem(3, 1, false);
			this.inventory.insertItem(4, new ItemStack(Items.f_42590_), false);
		}
		// While powered, progress rises 4 per tick for 40 energy, so a recipe time of 200 takes 50
		// ticks and 2000 energy; without power it falls back by 1 per tick.
		if(process_time > 0 && progress < process_time) {
			if(buffer.getEnergyStored() >= 40) {
				progress += 4;
				buffer.extractEnergy(40, false);
				setState(true);
				m_6596_();
			} else {
				if(progress > 0) {
					progress--;
					setState(false);
					m_6596_();
				}
			}
		} else if(process_time != 0 && progress >= process_time) {
			process_time = 0;
			CrusherRecipe recipe = CrusherRecipe.getRecipe(inventory, f_58857_, advanced);
			if(recipe != null) {
				// Fractional amounts give a chance at one extra item: 1.5 yields 1, plus a second
				// item when the random roll is below 0.5.
				int amount = (int)recipe.primary_amount;
				float chance = (recipe.primary_amount-amount);
				if(chance > 0 && f_58857_.m_5822_().nextFloat() < chance) {
					amount++;
				}
				inventory.insertItem(1, new ItemStack(recipe.primary, amount), false);
				if(recipe.secondary_amount > 0) {
					amount = (int)recipe.secondary_amount;
					chance = (recipe.secondary_amount-amount);
					if(chance > 0 && f_58857_.m_5822_().nextFloat() < chance) {
						amount++;
					}
					inventory.insertItem(2, new ItemStack(recipe.secondary, amount), false);
				}
				inventory.extractItem(0, 1, false);
				if(recipe.advanced)
					potionAmount -= recipe.fluid_amount;
				// Amounts rounded up to the worst case (1.5 becomes 2) are simulated below to
				// check that another run's outputs would still fit.
				amount = (int) recipe.primary_amount;
				if(recipe.primary_amount-amount > 0)
					amount++;
				int amount2 = (int) recipe.secondary_amount;
				if(recipe.secondary_amount-amount2 > 0)
					amount2++;
				// The machine idles if the tank lacks fluid, the input is empty, or either
				// simulated insert returns anything but ItemStack.f_41583_.
				if((recipe.advanced && potionAmount < recipe.fluid_amount) || this.inventory.getStackInSlot(0).m_41619_() || this.inventory.insertItem(1, new ItemStack(recipe.primary, amount), true) != ItemStack.f_41583_ || this.inventory.insertItem(2, new ItemStack(recipe.secondary, amount2), true) != ItemStack.f_41583_) {
					setState(false);
				} else {
					// The next run reuses this recipe's time without re-reading the recipe, and
					// the active state is only cleared when energy is short.
					progress = 0;
					process_time = recipe.time;
					if(buffer.getEnergyStored() < 40) {
						setState(false);
					}
				}
			} else {
				setState(false);
			}
		} else if(process_time == 0 && !this.inventory.getStackInSlot(0).m_41619_()) {
			CrusherRecipe recipe = CrusherRecipe.getRecipe(this.inventory, this.f_58857_, advanced);
			if(recipe != null) {
				int amount = (int)recipe.primary_amount;
				if(recipe.primary_amount-amount > 0)
					amount++;
				int amount2 = (int) recipe.secondary_amount;
				if(recipe.secondary_amount-amount2 > 0)
					amount2++;
				if(inventory.insertItem(1, new ItemStack(recipe.primary, amount), true) == ItemStack.f_41583_ && inventory.insertItem(2, new ItemStack(recipe.secondary, amount2), true) == ItemStack.f_41583_) {
					// Advanced recipes need their full fluid_amount before starting, but the fluid
					// is only deducted when the run completes.
					if(!recipe.advanced || potionAmount >= recipe.fluid_amount) {
						progress = 0;
						process_time = recipe.time;
						if(buffer.getEnergyStored() >= 40) {
							setState(true);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Resets only when nothing matches; a different matching recipe leaves the current progress
	 * and process_time untouched.
	 */
	public void revalidateRecipe() {
		CrusherRecipe recipe = CrusherRecipe.getRecipe(this.inventory, f_58857_, advanced);
		if(recipe == null) {
			progress = 0;
			process_time = 0;
			setState(false);
			m_6596_();
		}
	}
	
	/**
	 * Writes the block state only when the ACTIVE value differs, so repeated calls with the same
	 * value cost nothing.
	 */
	public void setState(boolean active) {
		if(m_58900_().m_61143_(BlockAlloySmelter.ACTIVE) != active) {
			f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(BlockMachineBase.ACTIVE, active), 3);
		}
	}
	
	@CapabilityInject(IEnergyStorage.class)
	static Capability<IEnergyStorage> ENERGY = null;
	/**
	 * Energy wrapper: insertion goes to the buffer, while extraction always reports 0 and
	 * canExtract is false.
	 */
	LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> {
		return new IEnergyStorage() {
			@Override
			public int receiveEnergy(int maxReceive, boolean simulate) {
				return buffer.receiveEnergy(maxReceive, simulate);
			}

			@Override
			public int extractEnergy(int maxExtract, boolean simulate) {
				return 0;
			}

			@Override
			public int getEnergyStored() {
				return buffer.getEnergyStored();
			}

			@Override
			public int getMaxEnergyStored() {
				return buffer.getMaxEnergyStored();
			}

			@Override
			public boolean canExtract() {
				return false;
			}

			@Override
			public boolean canReceive() {
				return true;
			}
			
		};
	});

	@CapabilityInject(IItemHandler.class)
	static Capability<IItemHandler> ITEM = null;
	LazyOptional<IItemHandler> items = LazyOptional.of(() -> {
		return new IItemHandler() {

			@Override
			public int getSlots() {
				return inventory.getSlots();
			}

			@Override
			@Nonnull
			public ItemStack getStackInSlot(int slot) {
				return inventory.getStackInSlot(slot);
			}

			@Override
			@Nonnull
			public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
				// Inserts only into slot 0 or 3 and only items isItemValid accepts; any other
				// request returns the whole stack, meaning nothing was taken.
				if(slot != 0 && slot != 3 || !isItemValid(slot, stack))
					return stack;
				return inventory.insertItem(slot, stack, simulate);
			}

			@Override
			@Nonnull
			public ItemStack extractItem(int slot, int amount, boolean simulate) {
				// Input slots 0 and 3 cannot be emptied from outside, so only slots 1, 2 and 4 can
				// be pulled.
				if(slot == 0 || slot == 3) {
					return ItemStack.f_41583_;
				}
				return inventory.extractItem(slot, amount, simulate);
			}

			@Override
			public int getSlotLimit(int slot) {
				return inventory.getSlotLimit(slot);
			}

			@Override
			public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
				// Slot 3 takes f_42589_ items carrying the enzyme potion, slot 0 rejects that item
				// type entirely, and every other slot accepts nothing.
				if(slot == 3) {
					return stack.m_41720_() == Items.f_42589_ && PotionUtils.m_43579_(stack) == ModPotions.ACTIVATED_ENZYME;
				} else if(slot == 0) {
					return stack.m_41720_() != Items.f_42589_;
				}
				return false;
			}
			
		};
	});
	
	@Override
	@Nonnull
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
		// Energy and item requests get the wrappers whatever the side; anything else falls through
		// to the superclass.
		if(cap == ENERGY)
			return energy.cast();
		if(cap == ITEM)
			return items.cast();
		return super.getCapability(cap, side);
	}
	
	@Override
	public void m_7651_() {
		super.m_7651_();
		// Both holders are invalidated in this override so any cached references to them stop
		// resolving.
		energy.invalidate();
		items.invalidate();
	}
	
	@Override
	public void m_142466_(CompoundTag pCompound) {
		super.m_142466_(pCompound);
		// Tag names here must match the ones written in m_6945_, or loaded values come back as
		// defaults.
		inventory.deserializeNBT(pCompound.m_128469_("inventory"));
		buffer.setEnergy(pCompound.m_128451_("buffer"));
		progress = pCompound.m_128451_("progress");
		process_time = pCompound.m_128451_("process_time");
		potionAmount = pCompound.m_128451_("potion_amount");
		advanced = pCompound.m_128471_("advanced");
	}

	@Override
	public CompoundTag m_6945_(CompoundTag pCompound) {
		super.m_6945_(pCompound);
		// The buffer is saved as a plain integer and restored through setEnergy on load.
		pCompound.m_128365_("inventory", inventory.serializeNBT());
		pCompound.m_128405_("buffer", buffer.getEnergyStored());
		pCompound.m_128405_("progress", progress);
		pCompound.m_128405_("process_time", process_time);
		pCompound.m_128405_("potion_amount", potionAmount);
		pCompound.m_128379_("advanced", advanced);
		return pCompound;
	}
}
