/*
 * Runs an energy-powered machine that turns the fluid in an input tank into up to three products,
 * anode, cathode and salt, each of which goes to a fluid tank or to an item slot. serverTick is a
 * small state machine driven by process_time and progress. When idle it starts a batch once
 * doesRecipeFit passes. While running it adds energy-limited progress each tick. When finished it
 * places the outputs, drains the input and restarts at once if another batch fits. The capability
 * views route by face: up/down for salt, north/south for anode, east/west for cathode, and every
 * fluid face fills the shared input tank. Tanks, items, energy and batch progress are all written
 * to and read from NBT.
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
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import ralviDex.blocks.BlockAlloySmelter;
import ralviDex.blocks.BlockMachineBase;
import ralviDex.recipes.ElectrolyzerRecipe;

public class TileElectrolyzer extends BlockEntity {

	/**
	 * Progress is counted in energy units, and one tick adds at most MACHINE_SPEED * 20 = 320, so
	 * a recipe with time 3200 needs at least 10 powered ticks.
	 */
	public static final int MACHINE_SPEED = 16;
	/**
	 * By index: 0 is the recipe input, 1 the anode output, 2 the cathode output and 3 the salt
	 * output, matching the NBT keys used in save and load.
	 */
	public GasTank[] tanks;
	/**
	 * Slots 0, 1 and 2 receive the item forms of the anode, cathode and salt products.
	 */
	public ItemStackHandler items;
	public BasicEnergyStorage buffer;
	/**
	 * Energy already spent on the current batch; it is compared against process_time to decide
	 * when the batch is done.
	 */
	public int progress;
	/**
	 * Zero means idle; otherwise it is the current recipe's time, copied when a batch starts.
	 */
	public int process_time;
	
	public TileElectrolyzer(BlockPos pWorldPosition, BlockState pBlockState) {
		super(ModTileEntities.machineElectrolyzer, pWorldPosition, pBlockState);
		tanks = new GasTank[4];
		// Only the input tank has a filter, and it admits only fluids for which a recipe exists in
		// the current level.
		tanks[0] = new GasTank(8000, f -> ElectrolyzerRecipe.getRecipe(f_58857_, f) != null);
		tanks[1] = new GasTank(8000);
		tanks[2] = new GasTank(8000);
		tanks[3] = new GasTank(8000);
		items = new ItemStackHandler(3);
		buffer = new BasicEnergyStorage(32000, 640);
		process_time = 0;
		progress = 0;
	}
	public void serverTick() {

		if(process_time > 0 && progress < process_time) {
			// Process running
			if(buffer.getEnergyStored() >= 1) {
				// Progress and drain use the same min, so the two stay equal: with 100 stored,
				// progress rises by 100 and the buffer empties, while with 5000 stored both move
				// by 320.
				progress += Math.min(MACHINE_SPEED * 20, buffer.getEnergyStored());
				buffer.extractEnergy(Math.min(MACHINE_SPEED * 20, buffer.getEnergyStored()), false);
				setState(true);
				m_6596_();
			}else {
				// Out of energy
				setState(false);
			}
		}else if(process_time != 0 && progress >= process_time) {
			
			// Finished
			process_time = 0;
			// The recipe is looked up again from whatever the input tank holds now; if that finds
			// none, the else branch below only clears the active state.
			ElectrolyzerRecipe recipe = ElectrolyzerRecipe.getRecipe(f_58857_, tanks[0].getFluid());
			if(recipe != null) {
				
				// Each product uses its fluid form when that is non-empty, and its item form
				// otherwise.
				if(!recipe.anode.isEmpty()) {
					tanks[1].fill(new FluidStack(recipe.anode.getFluid(), recipe.anode.amount), FluidAction.EXECUTE);
				}else {
					items.insertItem(0, recipe.item_anode.m_41777_(), false);
				}
				
				if(!recipe.cathode.isEmpty()) {
					tanks[2].fill(new FluidStack(recipe.cathode.getFluid(), recipe.cathode.amount), FluidAction.EXECUTE);
				}else {
					items.insertItem(1, recipe.item_cathode.m_41777_(), false);
				}
				
				if(!recipe.salt.isEmpty()) {
					tanks[3].fill(new FluidStack(recipe.salt.getFluid(), recipe.salt.amount), FluidAction.EXECUTE);
				}else if(!recipe.item_salt.m_41619_()){
					items.insertItem(2, recipe.item_salt.m_41777_(), false);
				}
				
				// The input is drained only after all the outputs have been placed.
				tanks[0].drain(recipe.input.amount, FluidAction.EXECUTE);
				
				// Start next recipe if there is next input - if the output can fit
				if(doesRecipeFit(recipe)) {
					process_time = recipe.time;
					progress = 0;
				}else {
					setState(false);
				}
				m_6596_();
			}else {
				setState(false);
				m_6596_();
			}
		}else if(process_time == 0 && tanks[0].getFluidAmount() > 0) {
			// getRecipe may return null here, and doesRecipeFit rejects that before any field is
			// read.
			ElectrolyzerRecipe recipe = ElectrolyzerRecipe.getRecipe(f_58857_, tanks[0].getFluid());
			if(doesRecipeFit(recipe)) {
				process_time = recipe.time;
				progress = 0;
				setState(true);
				m_6596_();
			}
		}
	}
    /**
     * Returns true only if the input holds at least recipe.input.amount and every product fits. A
     * fluid product fits when its tank is empty or holds a matching fluid and has space for the
     * amount: with an anode of 500 and 7800 already in the 8000 tank, the space is 200 and the
     * check fails. An item product fits when a simulated insert returns exactly
     * ItemStack.f_41583_, compared by reference.
     */
    public boolean doesRecipeFit(ElectrolyzerRecipe recipe) {
    	if(recipe == null) return false;
    	if(tanks[0].getFluidAmount() < recipe.input.amount) return false;
    	
    	if(!recipe.anode.isEmpty()) {
    		if((!tanks[1].getFluid().isEmpty() && !recipe.anode.test(tanks[1].getFluid())) || tanks[1].getSpace() < recipe.anode.amount) {
    			return false;
    		}
    	}else {
    		if(items.insertItem(0, recipe.item_anode, true) != ItemStack.f_41583_) {
    			return false;
    		}
    	}
    	
    	if(!recipe.cathode.isEmpty()) {
    		if((!tanks[2].getFluid().isEmpty() && !recipe.cathode.test(tanks[2].getFluid())) || tanks[2].getSpace() < recipe.cathode.amount) {
    			return false;
    		}
    	}else {
    		if(items.insertItem(1, recipe.item_cathode, true) != ItemStack.f_41583_) {
    			return false;
    		}
    	}
    	
    	if(!recipe.salt.isEmpty()) {
    		if((!tanks[3].getFluid().isEmpty() && !recipe.salt.test(tanks[3].getFluid())) || tanks[3].getSpace() < recipe.salt.amount) {
    			return false;
    		}
    	}else if(!recipe.item_salt.m_41619_()){
    		if(items.insertItem(2, recipe.item_salt, true) != ItemStack.f_41583_) {
    			return false;
    		}
    	}
    	return true;
    }
    /**
     * The block state is written only when the flag differs, so running ticks do not repeat an
     * identical state update.
     */
    public void setState(boolean active) {
		if(m_58900_().m_61143_(BlockAlloySmelter.ACTIVE) != active) {
			f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(BlockMachineBase.ACTIVE, active), 3);
		}
	}
	
	/**
	 * Forge fills these injected capability handles at runtime, and getCapability compares against
	 * them by identity.
	 */
	public static final @CapabilityInject(IEnergyStorage.class) Capability<IEnergyStorage> ENERGY = null;
	public static final @CapabilityInject(IFluidHandler.class) Capability<IFluidHandler> FLUID = null;
	public static final @CapabilityInject(IItemHandler.class) Capability<IItemHandler> ITEM = null;
	
	/**
	 * The external energy view only accepts input: extraction always yields 0, so neighbours can
	 * push power in but can never pull it out.
	 */
	public LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> new IEnergyStorage() {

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
		
	});
	/**
	 * Tank 0 of this view reports the salt tank and tank 1 the input tank; fill always goes to the
	 * input, while both drain forms take from the salt tank.
	 */
	public LazyOptional<IFluidHandler> salt = LazyOptional.of(() -> new IFluidHandler() {

		@Override
		public int getTanks() {
			return 2;
		}

		@Override
		public @Nonnull FluidStack getFluidInTank(int tank) {
			return tank == 0 ? tanks[3].getFluid() : tanks[0].getFluid();
		}

		@Override
		public int getTankCapacity(int tank) {
			return tank == 0 ? tanks[3].getCapacity() : tanks[0].getCapacity();
		}

		@Override
		public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
			// Tank 0 accepts anything in this check, while other indices accept only fluids that
			// have an electrolyzer recipe, as the input tank that fill goes to does.
			return tank == 0 || ElectrolyzerRecipe.getRecipe(f_58857_, stack) != null;
		}

		@Override
		public int fill(FluidStack resource, FluidAction action) {
			return tanks[0].fill(resource, action);
		}

		@Override
		public @Nonnull FluidStack drain(FluidStack resource, FluidAction action) {
			return tanks[3].drain(resource, action);
		}

		@Override
		public @Nonnull FluidStack drain(int maxDrain, FluidAction action) {
			return tanks[3].drain(maxDrain, action);
		}
		
	});
	/**
	 * Same layout as the salt view, with the anode tank as tank 0 and as the source for drains.
	 */
	public LazyOptional<IFluidHandler> anode = LazyOptional.of(() -> new IFluidHandler() {

		@Override
		public int getTanks() {
			return 2;
		}

		@Override
		public @Nonnull FluidStack getFluidInTank(int tank) {
			return tank == 0 ? tanks[1].getFluid() : tanks[0].getFluid();
		}

		@Override
		public int getTankCapacity(int tank) {
			return tank == 0 ? tanks[1].getCapacity() : tanks[0].getCapacity();
		}

		@Override
		public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
			return tank == 0 || ElectrolyzerRecipe.getRecipe(f_58857_, stack) != null;
		}

		@Override
		public int fill(FluidStack resource, FluidAction action) {
			return tanks[0].fill(resource, action);
		}

		@Override
		public @Nonnull FluidStack drain(FluidStack resource, FluidAction action) {
			return tanks[1].drain(resource, action);
		}

		@Override
		public @Nonnull FluidStack drain(int maxDrain, FluidAction action) {
			return tanks[1].drain(maxDrain, action);
		}
		
	});
	/**
	 * Same layout again, with the cathode tank as tank 0 and as the source for drains.
	 */
	public LazyOptional<IFluidHandler> cathode = LazyOptional.of(() -> new IFluidHandler() {

		@Override
		public int getTanks() {
			return 2;
		}

		@Override
		public @Nonnull FluidStack getFluidInTank(int tank) {
			return tank == 0 ? tanks[2].getFluid() : tanks[0].getFluid();
		}

		@Override
		public int getTankCapacity(int tank) {
			return tank == 0 ? tanks[2].getCapacity() : tanks[0].getCapacity();
		}

		@Override
		public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
			return tank == 0 || ElectrolyzerRecipe.getRecipe(f_58857_, stack) != null;
		}

		@Override
		public int fill(FluidStack resource, FluidAction action) {
			return tanks[0].fill(resource, action);
		}

		@Override
		public @Nonnull FluidStack drain(FluidStack resource, FluidAction action) {
			return tanks[2].drain(resource, action);
		}

		@Override
		public @Nonnull FluidStack drain(int maxDrain, FluidAction action) {
			return tanks[2].drain(maxDrain, action);
		}
		
	});
	/**
	 * Each item view has one slot and ignores the slot argument, always mapping to a fixed slot of
	 * items (here slot 0); insertion is allowed as well as extraction.
	 */
	public LazyOptional<IItemHandler> item_anode = LazyOptional.of(() -> new IItemHandler() {

		@Override
		public int getSlots() {
			return 1;
		}

		@Override
		public @Nonnull ItemStack getStackInSlot(int slot) {
			return items.getStackInSlot(0);
		}

		@Override
		public @Nonnull ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
			return items.insertItem(0, stack, simulate);
		}

		@Override
		public @Nonnull ItemStack extractItem(int slot, int amount, boolean simulate) {
			return items.extractItem(0, amount, simulate);
		}

		@Override
		public int getSlotLimit(int slot) {
			return items.getSlotLimit(0);
		}

		@Override
		public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
			return true;
		}
		
	});
	public LazyOptional<IItemHandler> item_cathode = LazyOptional.of(() -> new IItemHandler() {

		@Override
		public int getSlots() {
			return 1;
		}

		@Override
		public @Nonnull ItemStack getStackInSlot(int slot) {
			return items.getStackInSlot(1);
		}

		@Override
		public @Nonnull ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
			return items.insertItem(1, stack, simulate);
		}

		@Override
		public @Nonnull ItemStack extractItem(int slot, int amount, boolean simulate) {
			return items.extractItem(1, amount, simulate);
		}

		@Override
		public int getSlotLimit(int slot) {
			return items.getSlotLimit(1);
		}

		@Override
		public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
			return true;
		}
		
	});
	public LazyOptional<IItemHandler> item_salt = LazyOptional.of(() -> new IItemHandler() {

		@Override
		public int getSlots() {
			return 1;
		}

		@Override
		public @Nonnull ItemStack getStackInSlot(int slot) {
			return items.getStackInSlot(2);
		}

		@Override
		public @Nonnull ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
			return items.insertItem(2, stack, simulate);
		}

		@Override
		public @Nonnull ItemStack extractItem(int slot, int amount, boolean simulate) {
			return items.extractItem(2, amount, simulate);
		}

		@Override
		public int getSlotLimit(int slot) {
			return items.getSlotLimit(2);
		}

		@Override
		public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
			return true;
		}
		
	});
    /**
     * Energy is offered on every side, including a null side. A fluid or item request with a null
     * side matches no face and falls through to super.
     */
    @Override
    public @Nonnull <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == ENERGY) {
            return energy.cast();
        }
        if (cap == FLUID) {
            if (side == Direction.UP || side == Direction.DOWN) {
                return salt.cast();
            }
            if (side == Direction.NORTH || side == Direction.SOUTH) {
                return anode.cast();
            }
            if (side == Direction.EAST || side == Direction.WEST) {
                return cathode.cast();
            }
        }
        if (cap == ITEM) {
            if (side == Direction.UP || side == Direction.DOWN) {
                return item_salt.cast();
            }
            if (side == Direction.NORTH || side == Direction.SOUTH) {
                return item_anode.cast();
            }
            if (side == Direction.EAST || side == Direction.WEST) {
                return item_cathode.cast();
            }
        }
        return super.getCapability(cap, side);
    }

    /**
     * All seven LazyOptional views are invalidated here, so any holders of cached references see
     * them as gone.
     */
    @Override
    public void m_7651_() {
        super.m_7651_();
        energy.invalidate();
        anode.invalidate();
        item_anode.invalidate();
        cathode.invalidate();
        item_cathode.invalidate();
        salt.invalidate();
        item_salt.invalidate();
    }
	/**
	 * Progress and process_time are stored along with the contents, so an interrupted batch
	 * resumes where it left off after loading.
	 */
	@Override
	public CompoundTag m_6945_(CompoundTag pTag) {
		super.m_6945_(pTag);
		pTag.m_128365_("input", tanks[0].writeToNBT(new CompoundTag()));
		pTag.m_128365_("anode", tanks[1].writeToNBT(new CompoundTag()));
		pTag.m_128365_("cathode", tanks[2].writeToNBT(new CompoundTag()));
		pTag.m_128365_("salt", tanks[3].writeToNBT(new CompoundTag()));
		pTag.m_128365_("items", items.serializeNBT());
		pTag.m_128405_("energy", buffer.getEnergyStored());
		
		pTag.m_128405_("progress", progress);
		pTag.m_128405_("process_time", process_time);
		return pTag;
	}
	
	/**
	 * Reads the same keys that the save method writes, in the same tank order.
	 */
	@Override
	public void m_142466_(CompoundTag pTag) {
		super.m_142466_(pTag);
		tanks[0].readFromNBT(pTag.m_128469_("input"));
		tanks[1].readFromNBT(pTag.m_128469_("anode"));
		tanks[2].readFromNBT(pTag.m_128469_("cathode"));
		tanks[3].readFromNBT(pTag.m_128469_("salt"));
		items.deserializeNBT(pTag.m_128469_("items"));
		buffer.setEnergy(pTag.m_128451_("energy"));
		progress = pTag.m_128451_("progress");
		process_time = pTag.m_128451_("process_time");
	}
}
