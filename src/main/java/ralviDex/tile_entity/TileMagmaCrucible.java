/*
 * Melts the single input item into fluid held in a GasTank, paying for progress with a
 * BasicEnergyStorage buffer. serverTick is a three-state loop. When idle with an item, it waits
 * for a recipe whose fluid matches the tank and fits, then sets process_time to the recipe's
 * energy. While running, it adds up to 80 progress per powered tick. When finished, it takes one
 * item, fills the tank, and then either restarts on the next item or stops. Outside access goes
 * through capability wrappers: energy can only go in, items go in only if a recipe exists, and
 * fluid can only come out.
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
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import ralviDex.blocks.BlockAlloySmelter;
import ralviDex.recipes.MelterRecipe;

public class TileMagmaCrucible extends BlockEntity {

    public BasicEnergyStorage buffer;
    public ItemStackHandler input;
    public GasTank output;

    /**
     * Progress counts energy spent on the current item, and process_time is the target taken from
     * the recipe's energy; process_time 0 means no job is running.
     */
    public int progress;
    public int process_time;

    public TileMagmaCrucible(BlockPos pWorldPosition, BlockState pBlockState)
    {
        super(ModTileEntities.machineMelter, pWorldPosition, pBlockState);
        buffer = new BasicEnergyStorage(128000, 160);
        input = new ItemStackHandler();
        output = new GasTank(8000);
        process_time = 0;
        progress = 0;
    }

    public void serverTick()
    {
        if (this.process_time > 0 && this.progress < this.process_time) {
            if (buffer.getEnergyStored() > 0) {
                // Progress grows by the smaller of 80 and the stored energy, while extractEnergy
                // asks for 80. With 50 stored, progress rises by 50.
                this.progress += Math.min(80, buffer.getEnergyStored());
                buffer.extractEnergy(80, false);

                this.setState(true);
                this.m_6596_();
            }
            else this.setState(false);
        }
        else if (this.process_time != 0 && this.progress >= this.process_time) {
            // process_time is cleared before anything else, so this finish branch runs only once
            // even when the recipe no longer matches.
            this.process_time = 0;

            // The recipe is looked up again because the input slot may have changed while the job
            // ran.
            MelterRecipe mr = MelterRecipe.getRecipe(input.getStackInSlot(0), this.f_58857_);

            if (mr != null) {
                this.input.extractItem(0, 1, false);

                // The fill result is not checked here; room was checked before the job started.
                this.output.fill(new FluidStack(mr.output.getFluid(), mr.output.amount), IFluidHandler.FluidAction.EXECUTE);

                // Restarts at once only when an item is left, it still fits the same recipe, and
                // the tank has room for another batch.
                if (!input.getStackInSlot(0).m_41619_() && mr.input.test(this.input.getStackInSlot(0)) && this.output.getSpace() >= mr.output.amount) {
                    this.process_time = mr.energy;
                    this.progress = 0;
                    this.m_6596_();
                } else {
                    this.setState(false);
                    this.m_6596_();
                }
            } else {
                // No recipe for what is in the slot means the finished progress is thrown away and
                // the machine goes idle.
                this.progress = 0;
                this.setState(false);
                this.m_6596_();
            }
        }
        else if (!input.getStackInSlot(0).m_41619_()) {
            MelterRecipe mr = MelterRecipe.getRecipe(input.getStackInSlot(0), this.f_58857_);

            // The tank must be empty or hold a fluid the recipe's output accepts, and it must have
            // room for the full output amount.
            if (mr != null && (output.isEmpty() || mr.output.test(output.getFluid())) && output.getSpace() >= mr.output.amount)
            {
                this.progress = 0;
                this.process_time = mr.energy;
                this.setState(true);
                this.m_6596_();
            }
        }
    }

    /**
     * Cancels the current job when the input has no recipe, the tank holds a fluid the recipe does
     * not produce, or process_time differs from the recipe's energy, as happens after a swap to a
     * recipe with another cost. progress is left untouched.
     */
    public void revalidateRecipe()
    {
        MelterRecipe mr = MelterRecipe.getRecipe(input.getStackInSlot(0), this.f_58857_);

        if (mr == null || (!output.isEmpty() && !mr.output.test(output.getFluid())) || process_time != mr.energy)
        {
            this.process_time = 0;
            this.setState(false);
            this.m_6596_();
        }
    }

    public void setState(boolean state)
    {
        if (m_58900_().m_61143_(BlockAlloySmelter.ACTIVE) != state) {
            m_58904_().m_7731_(m_58899_(), m_58900_().m_61124_(BlockAlloySmelter.ACTIVE, state), 3);
        }
    }

    @CapabilityInject(IEnergyStorage.class)
    public static final Capability<IEnergyStorage> ENERGY = null;

    @CapabilityInject(IItemHandler.class)
    public static final Capability<IItemHandler> ITEM = null;

    @CapabilityInject(IFluidHandler.class)
    public static final Capability<IFluidHandler> FLUID = null;

    /**
     * Energy wrapper that forwards receive and the read-outs to buffer; extraction always returns
     * 0.
     */
    public LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {return buffer.receiveEnergy(maxReceive, simulate);}

        public int extractEnergy(int maxExtract, boolean simulate) {return 0;}

        @Override
        public int getEnergyStored() {return buffer.getEnergyStored();}

        @Override
        public int getMaxEnergyStored() {return buffer.getMaxEnergyStored();}

        public boolean canExtract() {return false;}

        public boolean canReceive() {return true;}
    });

    /**
     * Single-slot item view: every slot index reads slot 0, nothing can be extracted, and an
     * insert is passed on only when isItemValid finds a recipe; otherwise the whole stack comes
     * back.
     */
    LazyOptional<IItemHandler> items = LazyOptional.of(() -> new IItemHandler() {
        public int getSlots() {return 1;}

        @Override
        @Nonnull
        public ItemStack getStackInSlot(int slot) {return input.getStackInSlot(0);}

        @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {if (isItemValid(slot, stack)) return input.insertItem(slot, stack, simulate); else return stack;}

        @Nonnull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {return ItemStack.f_41583_;}

        public int getSlotLimit(int slot) {return input.getSlotLimit(slot);}

        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            // Validity means a MelterRecipe exists for the stack in this level.
            return MelterRecipe.getRecipe(stack, f_58857_) != null;
        }
    });

    /**
     * Fluid view that accepts nothing through fill, so only serverTick adds fluid; the drain calls
     * take from output.
     */
    public LazyOptional<IFluidHandler> fluids = LazyOptional.of(() -> new IFluidHandler() {
        public int getTanks() {return 1;}

        @Override
        @Nonnull
        public FluidStack getFluidInTank(int tank) {return output.getFluid();}

        public int getTankCapacity(int tank) {return output.getCapacity();}

        public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {return true;}

        @Override
        public int fill(FluidStack resource, FluidAction action) {return 0;}

        @Nonnull
        public FluidStack drain(FluidStack resource, FluidAction action) {return output.drain(resource, action);}

        @Nonnull
        public FluidStack drain(int maxDrain, FluidAction action) {return output.drain(maxDrain, action);}
    });

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // All three capabilities are returned for every side, including a null side.
        if (cap == ENERGY) {
            return energy.cast();
        } else if (cap == ITEM) {
            return items.cast();
        } else if (cap == FLUID) {
            return fluids.cast();
        }
        return super.getCapability(cap, side);
    }

    /**
     * The three handlers are invalidated together so holders drop them once this block entity goes
     * away.
     */
    @Override
    public void m_7651_() {
        super.m_7651_();
        energy.invalidate();
        items.invalidate();
        fluids.invalidate();
    }

    @Override
    public CompoundTag m_6945_(CompoundTag pTag) {
        super.m_6945_(pTag);
        // Energy is saved as a plain int under "energy", and m_142466_ restores it through
        // setEnergy.
        pTag.m_128405_("energy", buffer.getEnergyStored());
        pTag.m_128365_("input", input.serializeNBT());
        pTag.m_128365_("output", output.writeToNBT(new CompoundTag()));
        pTag.m_128405_("progress", progress);
        pTag.m_128405_("process_time", process_time);
        return pTag;
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        buffer.setEnergy(pTag.m_128451_("energy"));
        input.deserializeNBT(pTag.m_128469_("input"));
        output.readFromNBT(pTag.m_128469_("output"));
        progress = pTag.m_128451_("progress");
        process_time = pTag.m_128451_("process_time");
    }

}
