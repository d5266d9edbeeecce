/*
 * Smelts items from slot 0 into slot 1 using a BasicEnergyStorage buffer, picking one of three
 * recipe types from mode: -1, 1, or any other value. serverTick moves through start, run and
 * finish states. Each powered tick adds getProcessSpeed to progress and costs getRFperOperation.
 * Finishing inserts the result, sometimes a bonus copy in mode -1, takes one input, and adds the
 * recipe's experience to xp_stored. Calling setStackInSlot on slot 0 triggers revalidateRecipe,
 * which cancels the job when no recipe matches.
 */
package ralviDex.tile_entity;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import ralviDex.blocks.BlockRedstoneFurnace;

public class TileRedstoneFurnace extends BlockEntity {

    public BasicEnergyStorage buffer;
    public ItemStackHandler inventory;

    public int progress;
    public int process_time;

    /**
     * Experience accumulated from finished recipes; this class only ever adds to it.
     */
    public float xp_stored;
    /**
     * Selects the recipe type in getRecipe and the cost in getRFperOperation; -1 also enables the
     * bonus output.
     */
    public int mode;

    public TileRedstoneFurnace(BlockPos pos, BlockState state)
    {
        super(ModTileEntities.machineFurnace, pos, state);
        this.buffer = new BasicEnergyStorage(16000, 80);
        // Two slots: 0 is input and 1 is output. Every content change calls m_6596_, and only
        // setStackInSlot on slot 0 also re-checks the recipe.
        this.inventory = new ItemStackHandler(2) {
            @Override
            protected void onContentsChanged(int slot) {
                m_6596_();
            }

            @Override
            public void setStackInSlot(int slot, @Nonnull ItemStack stack) {
                super.setStackInSlot(slot, stack);
                if (slot == 0) revalidateRecipe();
            }
        };
        this.progress = 0;
        this.process_time = 0;
        this.xp_stored = 0;
        this.mode = 0;
    }

    /**
     * Mode 1 costs 40 energy per tick, and every other mode costs 20.
     */
    public int getRFperOperation()
    {
        if (mode == 1) return 40;
        return 20;
    }

    public int getProcessSpeed()
    {
        // progress rises by 2 per powered tick. A process_time of 200 takes 100 ticks and costs
        // 2000 energy in mode 0.
        return 2;
    }

    public void serverTick()
    {
        if (process_time > 0 && progress < process_time) {
            // A tick proceeds only when the buffer holds a full tick's cost; partial energy is not
            // used.
            if (buffer.getEnergyStored() >= getRFperOperation()) {
                progress += getProcessSpeed();
                buffer.extractEnergy(getRFperOperation(), false);

                setState(true);
                m_6596_();
            }
            else if (progress > 0)
            {
                // When the cost can't be paid, progress decays by 1 per tick until it reaches 0,
                // and the block shows inactive.
                progress--;

                setState(false);
                m_6596_();
            }
        }
        else if (process_time != 0 && progress >= process_time) {
            process_time = 0;

            AbstractCookingRecipe r = getRecipe();

            if (r != null) {

                // A copy is inserted so the recipe's own result stack is never changed.
                this.inventory.insertItem(1, r.m_8043_().m_41777_(), false);
                // In mode -1, a 0.25 chance taken from the level's random source adds a second
                // copy, inserted without a prior simulation.
                if (mode == -1 && f_58857_.m_5822_().nextFloat() < 0.25F) this.inventory.insertItem(1, r.m_8043_().m_41777_(), false);
                this.inventory.extractItem(0, 1, false);
                xp_stored += r.m_43750_();

                // Restarts only when slot 0 is not empty and a simulated insert of the result
                // leaves a stack identical by reference to ItemStack.f_41583_.
                if (!inventory.getStackInSlot(0).m_41619_() && this.inventory.insertItem(1, r.m_8043_(), true) == ItemStack.f_41583_)
                {
                    this.progress = 0;
                    this.process_time = r.m_43753_();
                    // The job stays queued, but ACTIVE is cleared when the buffer can't pay the
                    // next tick.
                    if (buffer.getEnergyStored() < getRFperOperation()) setState(false);
                }
                else setState(false);
            } else setState(false);
            this.m_6596_();
        }
        else if (process_time == 0 && !inventory.getStackInSlot(0).m_41619_()) {
            AbstractCookingRecipe r = getRecipe();
            if (r != null && this.inventory.insertItem(1, r.m_8043_(), true) == ItemStack.f_41583_) {
                this.progress = 0;
                this.process_time = r.m_43753_();
                if (buffer.getEnergyStored() >= getRFperOperation()) setState(true);
                this.m_6596_();
            }
        }
    }

    /**
     * Only cancels; a job for a new valid item is started later by the idle branch of serverTick.
     */
    void revalidateRecipe()
    {
        AbstractCookingRecipe r = getRecipe();

        if (r == null) {
            this.progress = 0;
            this.process_time = 0;
            setState(false);
            m_6596_();
        }
    }

    /**
     * Returns the first recipe of the selected type, in list order, with any ingredient matching
     * slot 0, or null. It scans every recipe on each call.
     */
    AbstractCookingRecipe getRecipe() {
        List<? extends AbstractCookingRecipe> recipeList;

        switch (mode) {
            case -1:
                recipeList = f_58857_.m_7465_().m_44013_(RecipeType.f_44110_);
                break;
            case 1:
                recipeList = f_58857_.m_7465_().m_44013_(RecipeType.f_44109_);
                break;
            default:
                recipeList = f_58857_.m_7465_().m_44013_(RecipeType.f_44108_);
        }

        for (AbstractCookingRecipe r : recipeList) {
            NonNullList<Ingredient> ingredients = r.m_7527_();
            for (Ingredient ing : ingredients) {
                if (ing.test(inventory.getStackInSlot(0))) return r;
            }
        }
        return null;
    }

    public void setState(boolean state)
    {
        if (m_58900_().m_61143_(BlockRedstoneFurnace.ACTIVE) != state) {
            m_58904_().m_7731_(m_58899_(), m_58900_().m_61124_(BlockRedstoneFurnace.ACTIVE, state), 3);
        }
    }

    @CapabilityInject(IEnergyStorage.class)
    static Capability<IEnergyStorage> ENERGY = null;

    LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> new IEnergyStorage() {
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

    @CapabilityInject(IItemHandler.class)
    static Capability<IItemHandler> ITEM = null;

    /**
     * Item view for outside callers: inserts reach only slot 0, extracts come only from the other
     * slots, and slot 0 returns f_41583_.
     */
    LazyOptional<IItemHandler> items = LazyOptional.of(() -> new IItemHandler() {
        public int getSlots() {return inventory.getSlots();}

        @Override
        @Nonnull
        public ItemStack getStackInSlot(int slot) {return inventory.getStackInSlot(slot);}

        @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {if (slot == 0) return inventory.insertItem(slot, stack, simulate); else return stack;}

        @Nonnull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {if (slot == 0) return ItemStack.f_41583_; else return inventory.extractItem(slot, amount, simulate);}

        public int getSlotLimit(int slot) {return inventory.getSlotLimit(slot);}

        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            // Every stack is reported valid; a stack with no recipe still enters slot 0, and
            // setStackInSlot is not involved.
            return true;
        }
    });

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Energy and item handlers are offered on every side, including a null side.
        if (cap == ENERGY) {
            return energy.cast();
        } else if (cap == ITEM) {
            return items.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        energy.invalidate();
        items.invalidate();
    }

    @Override
    public void m_142466_(CompoundTag pCompound) {
        super.m_142466_(pCompound);
        inventory.deserializeNBT(pCompound.m_128469_("inventory"));
        buffer.setEnergy(pCompound.m_128451_("buffer"));
        progress = pCompound.m_128451_("progress");
        process_time = pCompound.m_128451_("process_time");
        xp_stored = pCompound.m_128457_("xp_stored");
        // mode is restored together with the job so that getRecipe keeps using the same recipe
        // type after loading.
        mode = pCompound.m_128451_("mode");
    }

    @Override
    public CompoundTag m_6945_(CompoundTag pCompound) {
        super.m_6945_(pCompound);
        pCompound.m_128365_("inventory", inventory.serializeNBT());
        pCompound.m_128405_("buffer", buffer.getEnergyStored());
        pCompound.m_128405_("progress", progress);
        pCompound.m_128405_("process_time", process_time);
        pCompound.m_128350_("xp_stored", xp_stored);
        pCompound.m_128405_("mode", mode);

        return pCompound;
    }
}
