/*
 * Generates gas from stored energy and pushes it to neighbouring blocks on each server tick. A
 * tick with at least 2 energy and at least 1000 free units in the 64000-unit tank adds 210 units
 * of oxygen (mode false) or 780 of nitrogen (mode true), takes 2 energy and marks the block
 * active. Then up to 1000 units per side are offered to adjacent fluid handlers. The capability
 * wrappers let neighbours only insert energy and only drain gas, and the tank, buffer and mode go
 * through the tag read and write methods.
 */
package ralviDex.tile_entity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import ralviDex.blocks.BlockAlloySmelter;
import ralviDex.blocks.BlockMachineBase;
import ralviDex.fluid.ModFluids;

public class TileAtmosphereSifter extends BlockEntity {
    /**
     * Shared by the fluid wrapper, the tick logic and the tag methods; the wrapper reads it only
     * when called, so the constructor must set it before any neighbour uses the capability.
     */
    public FluidTank gas_tank;
    public BasicEnergyStorage buffer;
    /**
     * Selects the generated gas: false yields oxygen, true nitrogen; within this class it is set
     * only by the constructor and on load from "mode".
     */
    public boolean mode;

    @CapabilityInject(IFluidHandler.class)
    public static final Capability<IFluidHandler> FLUID = null;

    /**
     * Reads and drains pass straight through to the tank, while fill always reports 0, so gas can
     * only leave the machine.
     */
    public LazyOptional<IFluidHandler> fluid = LazyOptional.of(() -> {
        return new IFluidHandler() {
            @Override
            public int getTanks() {
                return gas_tank.getTanks();
            }

            @Nonnull
            @Override
            public FluidStack getFluidInTank(int tank) {
                return gas_tank.getFluidInTank(tank);
            }

            @Override
            public int getTankCapacity(int tank) {
                return gas_tank.getTankCapacity(tank);
            }

            @Override
            public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
                // Validity is judged only by the gaseous attribute, without looking at what the
                // tank already holds.
                return stack.getFluid().getAttributes().isGaseous();
            }

            @Override
            public int fill(FluidStack resource, FluidAction action) {
                return 0;
            }

            @Nonnull
            @Override
            public FluidStack drain(FluidStack resource, FluidAction action) {
                return gas_tank.drain(resource, action);
            }

            @Nonnull
            @Override
            public FluidStack drain(int maxDrain, FluidAction action) {
                return gas_tank.drain(maxDrain, action);
            }
        };
    });

    @CapabilityInject(IEnergyStorage.class)
    public static final Capability<IEnergyStorage> ENERGY = null;

    public LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> {
        return new IEnergyStorage() {

            @Override
            public int receiveEnergy(int maxReceive, boolean simulate) {
                return buffer.receiveEnergy(maxReceive, simulate);
            }

            @Override
            public int extractEnergy(int maxExtract, boolean simulate) {
                // Together with canExtract returning false, this keeps neighbours from pulling
                // power back out of the buffer.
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

    public TileAtmosphereSifter(BlockPos pWorldPosition, BlockState pBlockState) {
        super(ModTileEntities.machineAtmoSifter, pWorldPosition, pBlockState);
        // Overriding onContentsChanged means every fill or drain, including drains made by
        // neighbours through the wrapper, calls m_6596_.
        gas_tank = new FluidTank(64000) {
            @Override
            protected void onContentsChanged() {
                m_6596_();
            }
        };
        buffer = new BasicEnergyStorage(1024, 5);
        mode = false;
    }

    public void serverTick() {
        // Generation costs 2 energy per tick; below that the block is switched inactive and no gas
        // is made, though stored gas is still sent out below.
        if (buffer.getEnergyStored() >= 2) {
            // Requiring 1000 free units rather than the amount about to be added means a tank at
            // 63100 of 64000 stops generating even though 210 or 780 would still fit.
            if (gas_tank.getCapacity() - gas_tank.getFluidAmount() >= 1000) {
                if (!mode) {
                    gas_tank.fill(new FluidStack(ModFluids.oxygen_still, 210), IFluidHandler.FluidAction.EXECUTE);
                } else {
                    gas_tank.fill(new FluidStack(ModFluids.nitrogen_still, 780), IFluidHandler.FluidAction.EXECUTE);
                }
                buffer.extractEnergy(2, false);
                setState(true);
            }
        } else {
            setState(false);
        }

        // Send Out Gas
        if (gas_tank.getFluidAmount() > 0) {
            // Each side gets a turn: a simulated drain of up to 1000 is offered to the neighbour
            // on the side given by dir.m_122424_(), and only what it accepted is drained for real.
            // With 1500 stored and a neighbour taking 400, the simulation yields 1000, fill
            // returns 400 and the tank keeps 1100.
            for (Direction dir : Direction.values()) {
                BlockEntity tile = f_58857_.m_7702_(m_58899_().m_142300_(dir));
                if (tile != null) {
                    tile.getCapability(FLUID, dir.m_122424_()).ifPresent(handler -> {
                        gas_tank.drain(handler.fill(gas_tank.drain(1000, IFluidHandler.FluidAction.SIMULATE), IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
                    });
                }
                // Stops scanning sides once the tank is empty, which also ends serverTick.
                if (gas_tank.getFluidAmount() == 0) return;
            }
        }
    }

    public void setState(boolean active) {
        // Writes a new block state with flag 3 only when the flag differs, so an unchanged machine
        // causes no world update each tick.
        if (m_58900_().m_61143_(BlockAlloySmelter.ACTIVE) != active) {
            f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(BlockMachineBase.ACTIVE, active), 3);
        }
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Both capabilities are served for any side, including null; other requests fall through
        // to the base class.
        if (cap == FLUID) {
            return fluid.cast();
        }
        if (cap == ENERGY) {
            return energy.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        // Invalidating both optionals after the superclass call makes any wrapper reference cached
        // elsewhere report absent from then on.
        super.m_7651_();
        fluid.invalidate();
        energy.invalidate();
    }

    @Override
    public CompoundTag m_6945_(CompoundTag pTag) {
        super.m_6945_(pTag);

        // Only the stored energy amount is written; the buffer's limits come again from the
        // constructor on load.
        pTag.m_128405_("energy", buffer.getEnergyStored());
        pTag.m_128365_("gas", gas_tank.writeToNBT(new CompoundTag()));
        pTag.m_128379_("mode", mode);

        return pTag;
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);

        buffer.setEnergy(pTag.m_128451_("energy"));
        gas_tank.readFromNBT(pTag.m_128469_("gas"));
        mode = pTag.m_128471_("mode");
    }
}
