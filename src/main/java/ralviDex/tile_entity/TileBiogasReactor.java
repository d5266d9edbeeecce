/*
 * Turns items listed in the ComposterBlock.f_51914_ map into methane, one item per 200-tick cycle.
 * The time field drives a small state machine in serverTick: -1 waits for a listed item in slot 0
 * plus 1000 free units of gas space, positive values count down, and 0 ends the cycle. Ending adds
 * 1000 times the item's map value of methane, may add Items.f_42499_ to slot 1 and consumes one
 * input. Neighbours see slot 0 as insert-only, slot 1 as extract-only and the tank as drain-only.
 * revalidateRecipe lets callers cancel a cycle whose input is no longer listed.
 */
package ralviDex.tile_entity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import ralviDex.blocks.BlockAlloySmelter;
import ralviDex.blocks.BlockMachineBase;
import ralviDex.fluid.ModFluids;

public class TileBiogasReactor extends BlockEntity {
    public GasTank gas;
    public ItemStackHandler inventory;
    public int time; // -1 - waiting, 0 - finishing, 200 - compost time

    public TileBiogasReactor(BlockPos pos, BlockState state) {
        super(ModTileEntities.machineBioReactor, pos, state);
        // A 1000-unit tank whose filter calls m_76108_ against ModFluids.METHANE; a map value of
        // 1.0 would fill it in a single cycle.
        gas = new GasTank(1000, f -> f.getFluid().m_76108_(ModFluids.METHANE));
        // Slot 0 is the input consumed each cycle and slot 1 collects the by-product; every change
        // calls m_6596_.
        inventory = new ItemStackHandler(2) {
            @Override
            protected void onContentsChanged(int slot) {m_6596_();}
        };
        time = -1;
    }

    public void serverTick() {
        // Running
        if (time > 0) {
            time--;
            // Each decrement calls m_6596_, since time is one of the saved values.
            m_6596_();
        } else if (time == 0) {
            // Dropping to -1 first means that unless a further cycle is chained below, the reactor
            // is idle on the next tick.
            time--;
            // The input is read again at completion; unlisted items map to -1, so if slot 0 no
            // longer holds a listed item the cycle ends with no output.
            float chance = ComposterBlock.f_51914_.getOrDefault(inventory.getStackInSlot(0).m_41720_(), -1.0f);

            if (chance > 0) {
                // Yield is 1000 times the map value, truncated: a value of 0.65 gives 650 units.
                gas.fill(new FluidStack(ModFluids.methane_still, (int) (1000 * chance)), IFluidHandler.FluidAction.EXECUTE);
                // The by-product chance is one seventh of the map value, so 0.65 gives about
                // 0.093, roughly one cycle in eleven.
                if (f_58857_.m_5822_().nextFloat() < chance/7.0f) inventory.insertItem(1, new ItemStack(Items.f_42499_), false);
                inventory.extractItem(0, 1, false);
                // Checking the next item straight away lets a chained cycle start without an idle
                // tick, under the same 1000 free units rule as a fresh start.
                chance = ComposterBlock.f_51914_.getOrDefault(inventory.getStackInSlot(0).m_41720_(), -1.0f);
                if (chance > 0 && gas.getSpace() >= 1000) {
                    time = 200;
                } else {
                    setState(false);
                }
            } else {
                setState(false);
            }
            m_6596_();
        } else {
            // When idle, starts a new cycle as soon as the input is compostable and the tank has
            // room for a full 1000 units, as a chained cycle needs.
            float chance = ComposterBlock.f_51914_.getOrDefault(inventory.getStackInSlot(0).m_41720_(), -1.0f);
            if (chance > 0 && gas.getSpace() >= 1000) {
                time = 200;
                setState(true);
            }
        }
    }

    public void revalidateRecipe() {
        // Resets to idle whenever slot 0 holds nothing listed, even mid-countdown, so the cycle is
        // cancelled rather than finished; a listed item leaves time untouched.
        float chance = ComposterBlock.f_51914_.getOrDefault(inventory.getStackInSlot(0).m_41720_(), -1.0f);
        if (chance <= 0) {
            time = -1;
            setState(false);
        }
    }

    public void setState(boolean active) {
        // If the state doesn't match, update it. Otherwise we'll be triggering a block update every tick
        if (this.m_58900_().m_61143_(BlockAlloySmelter.ACTIVE) != active) {
            f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(BlockMachineBase.ACTIVE, active), 3);
        }
    }

    @CapabilityInject( IItemHandler.class )
    static Capability<IItemHandler> ITEM = null;
    LazyOptional<IItemHandler> items = LazyOptional.of(() -> {
        return new IItemHandler() {
            @Override
            public int getSlots() {
                return 2;
            }

            @Nonnull
            @Override
            public ItemStack getStackInSlot(int slot) {
                return inventory.getStackInSlot(slot);
            }

            @Nonnull
            @Override
            public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
                // Outsiders may insert only into slot 0; any other slot hands the whole stack
                // back, meaning nothing was taken.
                if (slot == 0) {
                    return inventory.insertItem(0, stack, simulate);
                }
                return stack;
            }

            @Nonnull
            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                // Only slot 1 can be extracted from outside, so the input stays put until a cycle
                // consumes it.
                if (slot == 1) {
                    return inventory.extractItem(1, amount, simulate);
                }
                return ItemStack.f_41583_;
            }

            @Override
            public int getSlotLimit(int slot) {
                return inventory.getSlotLimit(slot);
            }

            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
                if (slot == 0) {
                    // Slot 0 accepts exactly the items the tick logic would process, and slot 1
                    // only Items.f_42499_.
                    return ComposterBlock.f_51914_.getOrDefault(stack.m_41720_(), -1.0f) > 0;
                } else if (slot == 1) {
                    return stack.m_41720_() == Items.f_42499_;
                }
                return false;
            }
        };
    });

    @CapabilityInject(IFluidHandler.class)
    public static final Capability<IFluidHandler> FLUID = null;

    LazyOptional<IFluidHandler> fluid = LazyOptional.of(() -> {
        return new IFluidHandler() {
            @Override
            public int getTanks() {
                // Exposes the single tank; fill returns 0, so methane only leaves by being
                // drained.
                return 1;
            }

            @Nonnull
            @Override
            public FluidStack getFluidInTank(int tank) {
                return gas.getFluidInTank(tank);
            }

            @Override
            public int getTankCapacity(int tank) {
                return gas.getCapacity();
            }

            @Override
            public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
                return gas.isFluidValid(stack);
            }

            @Override
            public int fill(FluidStack resource, FluidAction action) {
                return 0;
            }

            @Nonnull
            @Override
            public FluidStack drain(FluidStack resource, FluidAction action) {
                return gas.drain(resource, action);
            }

            @Nonnull
            @Override
            public FluidStack drain(int maxDrain, FluidAction action) {
                return gas.drain(maxDrain, action);
            }
        };
    });

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Items and fluid are served for every side, including null; other requests fall through
        // to the base class.
        if (cap == FLUID) {
            return fluid.cast();
        }
        if (cap == ITEM) {
            return items.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        // Invalidating both wrappers after the superclass call makes cached references report
        // absent.
        super.m_7651_();
        items.invalidate();
        fluid.invalidate();
    }

    @Override
    public CompoundTag m_6945_(CompoundTag pTag) {
        super.m_6945_(pTag);

        // Saving time lets a running countdown resume where it stopped after loading; the idle
        // value -1 is saved as well.
        pTag.m_128405_("time", time);
        pTag.m_128365_("items", inventory.serializeNBT());
        pTag.m_128365_("gas", gas.writeToNBT(new CompoundTag()));

        return pTag;
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);

        // Keys match the writer; the ACTIVE block state is not touched here.
        time = pTag.m_128451_("time");
        inventory.deserializeNBT(pTag.m_128469_("items"));
        gas.readFromNBT(pTag.m_128469_("gas"));
    }
}
