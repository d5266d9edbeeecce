/*
 * Runs a fuel-burning generator block. Each server tick it pushes stored energy to the block it
 * faces and pushes steam to the blocks in front and behind. While powered and not locked, it burns
 * fuel in 100-unit charges that add 80 energy per tick; with combined_cycle set, it also turns
 * drained water into steam through water_buffer. Capabilities give one fluid handler and two
 * one-way energy views over the same buffer. Tanks and counters are saved to a tag, and a smaller
 * tag sends the ACTIVE property and pumpLevel to the client.
 */
package ralviDex.tile_entity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import ralviDex.blocks.BlockEngine;
import ralviDex.fluid.ModFluids;
import ralviDex.recipes.FluidFuelBurnRecipe;

public class TIleGasEngine extends BlockEntity {
	
	
	/**
	 * The fuel tank has no validator of its own, so the fluid handler's fill method is what keeps
	 * non-burning fluids out.
	 */
	public FluidTank fuel; 
	/**
	 * Accepts only Fluids.f_76193_.
	 */
	public FluidTank water;
	/**
	 * Accepts only fluids that pass the m_76108_ test against ModFluids.STEAM.
	 */
	public FluidTank steam;
	
	public BasicEnergyStorage buffer;
	
	
	/**
	 * Remaining burn ticks of the current 100-unit fuel charge; each tick spends one and adds 80
	 * energy.
	 */
	public int burnTime;
	/**
	 * Steam still owed from water already drained; fill results are subtracted, so anything the
	 * steam tank refuses stays here for later ticks.
	 */
	public int water_buffer;
	public boolean powered;
	public boolean combined_cycle;
	/**
	 * Set when the buffer lacks room to burn, and cleared only when the buffer reaches exactly 0,
	 * so the engine restarts only after a full drain.
	 */
	public boolean locked;
	/**
	 * One-time start-up guard, used by checkRedstone on the server and checkClient on the client.
	 */
	boolean check;
	
	/**
	 * Counts 0 to 39; on the server each wrap back to 0 calls updatePump, so it fires once every
	 * 40 burning ticks.
	 */
	public int pumpLevel;
	
	public TIleGasEngine(BlockPos pWorldPosition, BlockState pBlockState) {
		super(ModTileEntities.engineGas, pWorldPosition, pBlockState);
		fuel = new FluidTank(8000) { protected void onContentsChanged() {TIleGasEngine.this.m_6596_();}}; 
		water = new FluidTank(8000,f -> f.getFluid() == Fluids.f_76193_) { protected void onContentsChanged() {TIleGasEngine.this.m_6596_();}};
		steam = new FluidTank(8000, f -> f.getFluid().m_76108_(ModFluids.STEAM) ) { protected void onContentsChanged() {TIleGasEngine.this.m_6596_();}};
		
		buffer = new BasicEnergyStorage(32000,800);
		
		burnTime = 0;
		water_buffer = 0;
		
		powered = false;
		combined_cycle = false;
		locked = false;
		 check = false;
		 
		 pumpLevel = 0;
	}
	
	
	
	/**
	 * Output runs before burning, so energy and steam made in this tick leave on the next one.
	 */
	public void serverTick() {
		checkRedstone();
		if (!powered) setState(false);
		if (powered && buffer.getEnergyStored() > 0) outputPower();
		if (powered && steam.getFluidAmount() > 0) outputSteam();
		if (locked && buffer.getEnergyStored() == 0) locked = false;
		if (powered && !locked) {
			if (burnTime > 0) { // Burning code
				// Burning needs at least 40 free energy; otherwise the engine locks and stays idle
				// until the buffer is emptied.
				if (buffer.getMaxEnergyStored() - buffer.getEnergyStored() >= 40) { //More than enough space
					burnTime = burnTime - 1;
					buffer.receiveEnergy(80, false);
					setState(true);
					if (combined_cycle) { //Combined heat and power
						// Water is drained one unit at a time, and only while fewer than 20 steam
						// units are owed, which keeps water_buffer bounded.
						if (water_buffer < 20 && !water.drain(1, IFluidHandler.FluidAction.EXECUTE).isEmpty()) //If possible, consume water
							water_buffer += ModFluids.WATER_TO_STEAM_RATIO;
						if (water_buffer > 0) //Produce steam
							water_buffer -= steam.fill(new FluidStack(ModFluids.steam_still, Math.min(20, water_buffer)),IFluidHandler.FluidAction.EXECUTE);	//drain water, and add steam
					}
					
					if (pumpLevel < 39) pumpLevel++; else { pumpLevel = 0; updatePump();}
					m_6596_();
				} else { //Energy buffer full
					locked = true;
					setState(false);
					updatePump();
				}
			} 
			// This is not an else branch, so a charge that ran out on this tick is replaced in the
			// same tick.
			if (burnTime <= 0) { //Not burning - need load new stuff
				if (!fuel.isEmpty() && fuel.getFluidAmount() >= 100) {
					// Example: a fuel value of 16000 gives 200 burn ticks. Any value under 80
					// divides to 0, so nothing is drained and the block goes inactive.
					burnTime = FluidFuelBurnRecipe.getFuelValue(fuel.getFluid().getFluid(), f_58857_, 1)/80;
					if (burnTime > 0) {
						// Fuel is drained only after a positive burnTime is found, and amounts
						// under 100 never start a charge.
						fuel.drain(100, IFluidHandler.FluidAction.EXECUTE);
						setState(true);
					} else setState(false);
				} else setState(false);
			}
		}
	}
	
	//-------------------------
	void outputPower() {		
		Direction facing = this.m_58900_().m_61143_(BlockEngine.DIRECTION);
		BlockEntity tile = f_58857_.m_7702_(m_58899_().m_142300_(facing));
		if (tile != null) {
			tile.getCapability(ENERGY, facing.m_122424_()).ifPresent((IEnergyStorage storage) -> {
				// Simulates taking up to 800, lets the neighbour accept what it can, then extracts
				// only the accepted amount, so refused energy stays in the buffer.
				buffer.extractEnergy(storage.receiveEnergy(buffer.extractEnergy(800, true), false), false);
				m_6596_();
				
			});
		}
	}
	
	//-------------------------
	void outputSteam() {
		// Pushes steam to the back neighbour first, then the front one, each receiving at most
		// 1000 per tick by the same simulate-then-commit pattern as outputPower.
		Direction back = this.m_58900_().m_61143_(BlockEngine.DIRECTION).m_122424_();
		BlockEntity backTile = f_58857_.m_7702_(m_58899_().m_142300_(back));
		if (backTile != null) {
			backTile.getCapability(FLUID, back.m_122424_()).ifPresent(tank -> {
				steam.drain(tank.fill(steam.drain(1000, IFluidHandler.FluidAction.SIMULATE), IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
				m_6596_();
			});
		}
		
		Direction front = this.m_58900_().m_61143_(BlockEngine.DIRECTION);
		BlockEntity frontTile = f_58857_.m_7702_(m_58899_().m_142300_(front));
		if (frontTile != null) {
			frontTile.getCapability(FLUID, front.m_122424_()).ifPresent(tank -> {
				steam.drain(tank.fill(steam.drain(1000, IFluidHandler.FluidAction.SIMULATE), IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
				m_6596_();
			});
		}
	}
	
	/**
	 * Advances pumpLevel locally while powered, so it moves between server updates; the client
	 * never calls updatePump.
	 */
	public void clientTick() {
		
	 checkClient();
	 
	 if (powered) {
		if (pumpLevel < 39) pumpLevel++; else { pumpLevel = 0;}
	 }
	 
	}
	
	/**
	 * powered is read here once, on the first tick; a later change in redstone reaches it through
	 * the block's neighbour update.
	 */
	public void checkRedstone() {
		if (!check) {
		powered = f_58857_.m_46753_(this.m_58899_());
		updatePump();
		check = true;
		}
	}
	
	public void checkClient() {
		if (!check) {
		// Takes the first value from the block's ACTIVE property; later values come through
		// handleUpdateTag.
		powered =  this.m_58900_().m_61143_(BlockEngine.ACTIVE);	
	
		check = true;
		}
	}
	
	//----------------
	public void updatePump() {
		
		// Passes the current state as both the old and the new state.
		f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
	}
	
	//----------------
	public void setState(boolean active) {
		// Touches the world only when ACTIVE actually differs, so calling this every tick costs
		// nothing when the state is unchanged.
		if (this.m_58900_().m_61143_(BlockEngine.ACTIVE) != active) {
			f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(BlockEngine.ACTIVE, active), 3);
			f_58857_.m_7260_(this.m_58899_(), this.m_58900_().m_61124_(BlockEngine.ACTIVE, !active), this.m_58900_(), 3);
		}
	}
	
	/**
	 * Forge fills these fields when the capability is registered; until then they are null.
	 */
	@CapabilityInject(IFluidHandler.class)
	public static final Capability<IFluidHandler> FLUID = null;
	
	@CapabilityInject(IEnergyStorage.class)
	public static final Capability<IEnergyStorage> ENERGY = null;
	
	public LazyOptional<IEnergyStorage> energy_out = LazyOptional.of(() -> new IEnergyStorage() {

		@Override
		public int receiveEnergy(int maxReceive, boolean simulate) {
			return 0;
		}

		public int extractEnergy(int maxExtract, boolean simulate) {
			return buffer.extractEnergy(maxExtract, simulate);
		}

		@Override
		public int getEnergyStored() {
			return buffer.getEnergyStored();
		}

		@Override
		public int getMaxEnergyStored() {
			return buffer.getMaxEnergyStored();
		}

		public boolean canExtract() {return true;}

		public boolean canReceive() {
			return false;
		}
	});
	
	/**
	 * Lets outside sources charge the same buffer, which can fill it and set locked.
	 */
	public LazyOptional<IEnergyStorage> energy_in = LazyOptional.of(() -> new IEnergyStorage() {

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

		public boolean canReceive() {
			return true;
		}
	});
	
	public LazyOptional<IFluidHandler> fluid = LazyOptional.of(() -> new IFluidHandler() {

		public int getTanks() {
			return 3;
		}

		@Nonnull
		public FluidStack getFluidInTank(int tank) {
			// Index 0 is fuel and 1 is water; any other index maps to steam. Every index reports a
			// capacity of 8000, matching the three tanks.
			if (tank == 0) return fuel.getFluid();
			if (tank == 1) return water.getFluid();
			return steam.getFluid();
		}

		public int getTankCapacity(int tank) {
			return 8000;
		}

		public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
			// Uses the same burn-value test that serverTick applies when it loads fuel.
			if (tank == 0) return FluidFuelBurnRecipe.getFuelValue(stack.getFluid(), f_58857_, 1) > 0;
			if (tank == 1) return water.isFluidValid(stack);
			return steam.isFluidValid(stack);
		}

		@Override
		public int fill(FluidStack resource, FluidAction action) {
			// Water goes to the water tank; every other fluid is offered to the fuel tank, which
			// takes it only if it burns. Only steam can be drained.
			if (resource.getFluid() == Fluids.f_76193_) return water.fill(resource, action);
			return isFluidValid(0, resource) ? fuel.fill(resource, action) : 0;
		}

		@Nonnull
		public FluidStack drain(FluidStack resource, FluidAction action) {
			// Both drain methods reach only the steam tank, so fuel and water cannot be pulled
			// out.
			return steam.drain(resource, action);	
		}

		@Nonnull
		public FluidStack drain(int maxDrain, FluidAction action) {
			return steam.drain(maxDrain, action);
		}

	});
	
	
	
	
	@Nonnull
	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side)
	{
		// The fluid handler is offered on every side except the facing one, including the null
		// side.
		if (cap == FLUID) {
			Direction dir = this.m_58900_().m_61143_(BlockEngine.DIRECTION);
			if (side != dir) return fluid.cast();
		}
		// The facing side and the null side extract, the opposite side receives, and the remaining
		// four sides fall through to super.
		if (cap == ENERGY) {
			Direction dir = this.m_58900_().m_61143_(BlockEngine.DIRECTION);
			if (side == dir) return energy_out.cast();
			if (side == dir.m_122424_()) return energy_in.cast();
			if (side == null) return energy_out.cast();
		}
		return super.getCapability(cap, side);
	}
	
	
	
	
	@Override
	public void m_7651_() {
		super.m_7651_();
		// Invalidates the three optionals so that holders of them stop using this removed block
		// entity.
		fluid.invalidate();
		energy_in.invalidate();
		energy_out.invalidate();
	}
	
	@Override
	public CompoundTag m_6945_(CompoundTag pTag) {
		super.m_6945_(pTag);
		// powered, locked and check are not saved; after loading, check is false, so checkRedstone
		// reads redstone again on the first tick.
		pTag.m_128365_("fuel", fuel.writeToNBT(new CompoundTag()));
		pTag.m_128365_("water", water.writeToNBT(new CompoundTag()));
		pTag.m_128365_("steam", steam.writeToNBT(new CompoundTag()));
		pTag.m_128405_("energy", buffer.getEnergyStored());
		
		pTag.m_128405_("burn_time", burnTime);
		pTag.m_128405_("water_buffer", water_buffer);
		pTag.m_128379_("combined_cycle", combined_cycle);
		
		pTag.m_128405_("pump_level", pumpLevel);
		return pTag;
		}
	
	
	@Override
	public void m_142466_(CompoundTag pTag) {
		super.m_142466_(pTag);
		fuel.readFromNBT(pTag.m_128469_("fuel"));
		water.readFromNBT(pTag.m_128469_("water"));
		steam.readFromNBT(pTag.m_128469_("steam"));
		buffer.setEnergy(pTag.m_128451_("energy"));
		
		burnTime = pTag.m_128451_("burn_time");
		water_buffer = pTag.m_128451_("water_buffer");
		combined_cycle = pTag.m_128471_("combined_cycle");
		
		pumpLevel = pTag.m_128451_("pump_level");
	}
	
	//Server-client packet hooks
	@Override
	public CompoundTag m_5995_() {
		CompoundTag tag = super.m_5995_();
		// Sends the ACTIVE block property, not the server's powered field; the client stores it in
		// powered.
		tag.m_128379_("burning", this.m_58900_().m_61143_(BlockEngine.ACTIVE));
		tag.m_128405_("pump_level",  pumpLevel);
		return tag;
	}
	
	@Nullable
	@Override
	public ClientboundBlockEntityDataPacket m_7033_()
	{
		// Builds the packet from m_5995_, so it carries the same fields as the update tag.
		return new ClientboundBlockEntityDataPacket(this.m_58899_(), 1, m_5995_());
	}
	
	public void handleUpdateTag(CompoundTag tag) {
		super.handleUpdateTag(tag);
		powered = tag.m_128471_("burning");
		pumpLevel = tag.m_128451_("pump_level");
	}

	public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
		this.handleUpdateTag(pkt.m_131708_());
	}
}
