/*
 * Runs a timed reaction machine with three input and three output item slots, plus six tanks that
 * pair with them by index. serverTick drives a state machine on two fields. When process_time is
 * zero the machine is idle; otherwise progress counts up to process_time. When a batch completes,
 * the recipe is looked up again, its inputs are taken and its outputs are added, and another batch
 * starts if doesRecipeFit still passes. Per-side capability wrappers each expose one tank or slot:
 * down, north and west only fill inputs 0 to 2, while up, south and east only drain outputs 3 to
 * 5.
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
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import ralviDex.blocks.BlockAlloySmelter;
import ralviDex.blocks.BlockMachineBase;
import ralviDex.recipes.ChemicalReactionRecipe;

/**
 * All state sits in public fields, so other classes can read and change items, tanks, progress and
 * process_time directly, without going through any method here.
 */
public class TileChemicalReactor extends BlockEntity{

    // slots and tanks 0-2 are inputs, 3-5 are outputs
    public ItemStackHandler items;
    /**
     * Six tanks of capacity 8000; recipe position i reads from tank i and writes to tank i+3, the
     * same way item slot i pairs with slot i+3.
     */
    public GasTank[] tanks;
    
    /**
     * Ticks done on the current batch; it only has meaning while process_time is non-zero.
     */
    public int progress;
    /**
     * Length in ticks of the current batch, copied from recipe.time; zero marks the machine idle
     * and sends serverTick to look for new work.
     */
    public int process_time;

    public TileChemicalReactor(BlockPos pWorldPosition, BlockState pBlockState) {
        super(ModTileEntities.machineChemicalReactor, pWorldPosition, pBlockState);

        progress = 0;
        process_time = 0;

        // The anonymous subclass makes every slot change call m_6596_, including changes made by
        // serverTick and by the side wrappers below.
        items = new ItemStackHandler(6){
            @Override
            protected void onContentsChanged(int slot) {
                m_6596_();
            }
        };
        tanks = new GasTank[6];
        for(int i = 0;i < 6; i++){
            // Each tank is built the same way, and its change hook also calls m_6596_.
            tanks[i] = new GasTank(8000){
                @Override
                protected void onContentsChanged() {
                    m_6596_();
                }
            };
        }
    }

    /**
     * Tests three branches in order: counting up, finishing once progress reaches a non-zero
     * process_time, and looking for work when idle. Example with recipe.time 100: the idle tick
     * sets process_time to 100 and progress to 0. The next 100 calls raise progress to 100, and
     * the 101st call after the start completes the batch.
     */
    public void serverTick(){
        if(process_time > 0 && progress < process_time){
            progress++;
            // Calls m_6596_ on every tick that progress moves, in the same way the slot and tank
            // hooks do.
            m_6596_();
        }else if(process_time != 0 && progress >= process_time){
            // Cleared before anything else, so if no recipe matches or the next batch does not
            // fit, the machine is left idle and the next tick takes the look-for-work branch.
            process_time = 0;
            // The recipe is looked up from the current contents instead of being kept from the
            // start, so contents changed mid-batch decide what is used; with no match, nothing is
            // consumed and the machine is switched off.
            ChemicalReactionRecipe recipe = ChemicalReactionRecipe.getRecipe(f_58857_, tanks, items);
            if(recipe != null){
                // At each of the three positions, a fluid ingredient is checked before an item
                // ingredient, and a fluid output before an item output, so a position uses at most
                // one of each.
                for(int i = 0;i < 3; i++){
                    // Drains recipe.fluid_ingredients[i].amount from input tank i, in the same
                    // amount doesRecipeFit required.
                    if(!recipe.fluid_ingredients[i].isEmpty())tanks[i].drain(recipe.fluid_ingredients[i].amount, IFluidHandler.FluidAction.EXECUTE);
                    else if(!recipe.ingredients[i].m_43947_() && !recipe.ingredients[i].test(ItemStack.f_41583_))
                        items.extractItem(i, recipe.amounts[i], false);
                    // Fills tank i+3 with a new FluidStack. When the recipe output carries nbt,
                    // m_6426_ is applied to it; otherwise null is passed.
                    if(!recipe.fluid_outputs[i].isEmpty())tanks[i+3].fill(new FluidStack(recipe.fluid_outputs[i].getFluid(), recipe.fluid_outputs[i].amount, recipe.fluid_outputs[i].nbt != null ? recipe.fluid_outputs[i].nbt.m_6426_() : null), IFluidHandler.FluidAction.EXECUTE);
                    else if(!recipe.outputs[i].m_41619_())
                        items.insertItem(i+3, recipe.outputs[i].m_41777_(), false);
                }
                // keep running if another batch can be made right away
                if(doesRecipeFit(recipe)){
                    // setState is not called here, so the block state stays as it was for the
                    // batch that just finished.
                    progress = 0;
                    process_time = recipe.time;
                }else setState(false);
            }else setState(false);
        }else if(process_time == 0){
            // Idle branch: recipes are only queried when at least one input tank holds fluid or
            // one input slot is non-empty. At each index the tank is checked before the slot, and
            // the loop stops at the first hit.
            boolean hasInput = false;
            for(int i = 0;i < 3;i++){
                if(tanks[i].getFluidAmount() > 0){
                    hasInput = true;
                    break;
                }else if(!items.getStackInSlot(i).m_41619_()){
                    hasInput = true;
                    break;
                }
            }
            if(hasInput){
                ChemicalReactionRecipe recipe = ChemicalReactionRecipe.getRecipe(f_58857_, tanks, items);
                // A matching recipe is not enough; doesRecipeFit must also find enough input and
                // room for the outputs. If it does not, the machine stays idle and tries again on
                // the next tick.
                if(recipe != null && doesRecipeFit(recipe)){
                    progress = 0;
                    process_time = recipe.time;
                    // Only the start of a fresh batch from idle calls setState(true).
                    setState(true);
                }
            }
        }
    }
    
    /**
     * Returns true only if, at each of the three positions, the input holds at least the needed
     * amount and the paired output can take the whole result. Example: a fluid ingredient of 1000
     * with 800 in tanks[0] returns false. A fluid output of 3000 passes only if a SIMULATE fill
     * into tanks[3] returns at least 3000.
     */
    boolean doesRecipeFit(ChemicalReactionRecipe recipe){
        for(int i = 0;i < 3;i++){
            if(!recipe.fluid_ingredients[i].isEmpty()){
                // Only the amount is compared here; which fluid is in the tank is left to the
                // recipe lookup that picked this recipe.
                if(tanks[i].getFluidAmount() < recipe.fluid_ingredients[i].amount)return false;
            }else if(!recipe.ingredients[i].m_43947_() && !recipe.ingredients[i].test(ItemStack.f_41583_) && items.getStackInSlot(i).m_41613_() < recipe.amounts[i])
                return false;
            // Outputs are checked by simulated fills and inserts, so a tank or slot holding
            // something else, or a stack limit below the output, does not fit.
            if(!recipe.fluid_outputs[i].isEmpty()){
                if(tanks[i+3].fill(new FluidStack(recipe.fluid_outputs[i].getFluid(), recipe.fluid_outputs[i].amount, recipe.fluid_outputs[i].nbt), IFluidHandler.FluidAction.SIMULATE) < recipe.fluid_outputs[i].amount)return false;
            }else if(!recipe.outputs[i].m_41619_() && !items.insertItem(i+3, recipe.outputs[i], true).m_41619_())
                return false;
        }
        return true;
    }

    /**
     * Resets both counters when the current contents no longer match a recipe, or the match no
     * longer fits. A match that still fits leaves progress as it is. setState is not called, so
     * the block state is left unchanged.
     */
    public void revalidateRecipe(){
        ChemicalReactionRecipe recipe = ChemicalReactionRecipe.getRecipe(f_58857_, tanks, items);
        if(recipe == null || !doesRecipeFit(recipe)){
            progress = 0;
            process_time = 0;
        }
    }

    /**
     * Writes a new block state only when the ACTIVE value read differs from the one asked for, so
     * calling this every tick does not rewrite the state each time; it passes 3 to m_7731_.
     */
    public void setState(boolean active){
        if(m_58900_().m_61143_(BlockAlloySmelter.ACTIVE) != active)
            f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(BlockMachineBase.ACTIVE, active), 3);
    }

    @CapabilityInject(IFluidHandler.class)
    public static final Capability<IFluidHandler> FLUID = null;
    @CapabilityInject(IItemHandler.class)
    public static final Capability<IItemHandler> ITEM = null;

    // input sides accept fluids only, output sides only give them
    public LazyOptional<IFluidHandler> down = LazyOptional.of(()->new IFluidHandler(){
        @Override
        public int getTanks() {
            // Each wrapper exposes a single tank; whatever tank index the caller passes is
            // forwarded unchanged to the one GasTank behind it.
            return 1;
        }
        @Override
        @Nonnull
        public FluidStack getFluidInTank(int tank) {
            return tanks[0].getFluidInTank(tank);
        }
        @Override
        public int getTankCapacity(int tank) {
            return tanks[0].getTankCapacity(tank);
        }
        @Override
        public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
            // Any fluid is reported valid, so whether it is accepted is left to the fill method of
            // the tank.
            return true;
        }
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return tanks[0].fill(resource, action);
        }
        @Override
        @Nonnull
        public FluidStack drain(FluidStack resource, FluidAction action) {
            // Input sides refuse draining by returning FluidStack.EMPTY from both drain forms, so
            // the tank is never touched.
            return FluidStack.EMPTY;
        }
        @Override
        @Nonnull
        public FluidStack drain(int maxDrain, FluidAction action) {
            return FluidStack.EMPTY;
        }
    });

    /**
     * Works the same way as down, but is bound to input tank 1.
     */
    public LazyOptional<IFluidHandler> north = LazyOptional.of(()->new IFluidHandler(){
        @Override
        public int getTanks() {
            return 1;
        }
        @Override
        @Nonnull
        public FluidStack getFluidInTank(int tank) {
            return tanks[1].getFluidInTank(tank);
        }
        @Override
        public int getTankCapacity(int tank) {
            return tanks[1].getTankCapacity(tank);
        }
        @Override
        public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
            return true;
        }
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return tanks[1].fill(resource, action);
        }
        @Override
        @Nonnull
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return FluidStack.EMPTY;
        }
        @Override
        @Nonnull
        public FluidStack drain(int maxDrain, FluidAction action) {
            return FluidStack.EMPTY;
        }
    });
    /**
     * Works the same way as down, but is bound to input tank 2.
     */
    public LazyOptional<IFluidHandler> west = LazyOptional.of(()->new IFluidHandler(){
        @Override
        public int getTanks() {
            return 1;
        }
        @Override
        @Nonnull
        public FluidStack getFluidInTank(int tank) {
            return tanks[2].getFluidInTank(tank);
        }
        @Override
        public int getTankCapacity(int tank) {
            return tanks[2].getTankCapacity(tank);
        }
        @Override
        public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
            return true;
        }
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return tanks[2].fill(resource, action);
        }
        @Override
        @Nonnull
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return FluidStack.EMPTY;
        }
        @Override
        @Nonnull
        public FluidStack drain(int maxDrain, FluidAction action) {
            return FluidStack.EMPTY;
        }
    });

    /**
     * Output side for tank 3: fill always returns 0, so nothing can be pushed in, while both drain
     * forms pass straight through to the tank.
     */
    public LazyOptional<IFluidHandler> up = LazyOptional.of(()->new IFluidHandler(){
        @Override
        public int getTanks() {
            return 1;
        }
        @Override
        @Nonnull
        public FluidStack getFluidInTank(int tank) {
            return tanks[3].getFluidInTank(tank);
        }
        @Override
        public int getTankCapacity(int tank) {
            return tanks[3].getTankCapacity(tank);
        }
        @Override
        public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
            return true;
        }
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return 0;
        }
        @Override
        @Nonnull
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return tanks[3].drain(resource, action);
        }
        @Override
        @Nonnull
        public FluidStack drain(int maxDrain, FluidAction action) {
            return tanks[3].drain(maxDrain, action);
        }
    });
    /**
     * Works the same way as up, but is bound to output tank 4.
     */
    public LazyOptional<IFluidHandler> south = LazyOptional.of(()->new IFluidHandler(){
        @Override
        public int getTanks() {
            return 1;
        }
        @Override
        @Nonnull
        public FluidStack getFluidInTank(int tank) {
            return tanks[4].getFluidInTank(tank);
        }
        @Override
        public int getTankCapacity(int tank) {
            return tanks[4].getTankCapacity(tank);
        }
        @Override
        public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
            return true;
        }
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return 0;
        }
        @Override
        @Nonnull
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return tanks[4].drain(resource, action);
        }
        @Override
        @Nonnull
        public FluidStack drain(int maxDrain, FluidAction action) {
            return tanks[4].drain(maxDrain, action);
        }
    });
    /**
     * Works the same way as up, but is bound to output tank 5.
     */
    public LazyOptional<IFluidHandler> east = LazyOptional.of(()->new IFluidHandler(){
        @Override
        public int getTanks() {
            return 1;
        }
        @Override
        @Nonnull
        public FluidStack getFluidInTank(int tank) {
            return tanks[5].getFluidInTank(tank);
        }
        @Override
        public int getTankCapacity(int tank) {
            return tanks[5].getTankCapacity(tank);
        }
        @Override
        public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
            return true;
        }
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return 0;
        }
        @Override
        @Nonnull
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return tanks[5].drain(resource, action);
        }
        @Override
        @Nonnull
        public FluidStack drain(int maxDrain, FluidAction action) {
            return tanks[5].drain(maxDrain, action);
        }
    });

    // input sides accept items only, output sides only give them
    public LazyOptional<IItemHandler> item_down = LazyOptional.of(()->new IItemHandler() {
        @Override
        public int getSlots() {
            return 1;
        }
        @Override
        @Nonnull
        public ItemStack getStackInSlot(int slot) {
            // The slot argument is ignored in every method; each call goes to items slot 0.
            return items.getStackInSlot(0);
        }
        @Override
        @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            return items.insertItem(0, stack, simulate);
        }
        @Override
        @Nonnull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Extracting from an input side returns ItemStack.f_41583_ and leaves the slot
            // unchanged.
            return ItemStack.f_41583_;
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
    /**
     * Works the same way as item_down, but is bound to input slot 1.
     */
    public LazyOptional<IItemHandler> item_north = LazyOptional.of(()->new IItemHandler() {
        @Override
        public int getSlots() {
            return 1;
        }
        @Override
        @Nonnull
        public ItemStack getStackInSlot(int slot) {
            return items.getStackInSlot(1);
        }
        @Override
        @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            return items.insertItem(1, stack, simulate);
        }
        @Override
        @Nonnull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return ItemStack.f_41583_;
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
    /**
     * Works the same way as item_down, but is bound to input slot 2.
     */
    public LazyOptional<IItemHandler> item_west = LazyOptional.of(()->new IItemHandler() {
        @Override
        public int getSlots() {
            return 1;
        }
        @Override
        @Nonnull
        public ItemStack getStackInSlot(int slot) {
            return items.getStackInSlot(2);
        }
        @Override
        @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            return items.insertItem(2, stack, simulate);
        }
        @Override
        @Nonnull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return ItemStack.f_41583_;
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
     * Output slot 3: insertItem hands back the whole stack untouched, so nothing is accepted,
     * while extractItem passes through to items with the caller's amount.
     */
    public LazyOptional<IItemHandler> item_up = LazyOptional.of(()->new IItemHandler() {
        @Override
        public int getSlots() {
            return 1;
        }
        @Override
        @Nonnull
        public ItemStack getStackInSlot(int slot) {
            return items.getStackInSlot(3);
        }
        @Override
        @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            return stack;
        }
        @Override
        @Nonnull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return items.extractItem(3, amount, simulate);
        }
        @Override
        public int getSlotLimit(int slot) {
            return items.getSlotLimit(3);
        }
        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            return true;
        }
    });
    /**
     * Works the same way as item_up, but is bound to output slot 4.
     */
    public LazyOptional<IItemHandler> item_south = LazyOptional.of(()->new IItemHandler() {
        @Override
        public int getSlots() {
            return 1;
        }
        @Override
        @Nonnull
        public ItemStack getStackInSlot(int slot) {
            return items.getStackInSlot(4);
        }
        @Override
        @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            return stack;
        }
        @Override
        @Nonnull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return items.extractItem(4, amount, simulate);
        }
        @Override
        public int getSlotLimit(int slot) {
            return items.getSlotLimit(4);
        }
        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            return true;
        }
    });
    /**
     * Works the same way as item_up, but is bound to output slot 5.
     */
    public LazyOptional<IItemHandler> item_east = LazyOptional.of(()->new IItemHandler() {
        @Override
        public int getSlots() {
            return 1;
        }
        @Override
        @Nonnull
        public ItemStack getStackInSlot(int slot) {
            return items.getStackInSlot(5);
        }
        @Override
        @Nonnull
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            return stack;
        }
        @Override
        @Nonnull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return items.extractItem(5, amount, simulate);
        }
        @Override
        public int getSlotLimit(int slot) {
            return items.getSlotLimit(5);
        }
        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            return true;
        }
    });

    /**
     * A sided request for FLUID or ITEM maps each face to its own wrapper. A null side, or any
     * other capability, falls through to super, so a caller without a side gets none of these
     * wrappers.
     */
    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if(cap == FLUID && side != null)
            switch (side) {
                case DOWN:return down.cast();
                case UP:return up.cast();
                case NORTH:return north.cast();
                case SOUTH:return south.cast();
                case WEST:return west.cast();
                case EAST:return east.cast();
            }
        if(cap == ITEM && side != null)
            switch (side) {
                case DOWN:return item_down.cast();
                case UP:return item_up.cast();
                case NORTH:return item_north.cast();
                case SOUTH:return item_south.cast();
                case WEST:return item_west.cast();
                case EAST:return item_east.cast();
            }
        return super.getCapability(cap, side);
    }

    /**
     * Invalidates all twelve wrappers after calling super, so code holding any of these
     * LazyOptionals is told it can no longer use them.
     */
    @Override
    public void m_7651_(){
        super.m_7651_();
        down.invalidate();
        up.invalidate();
        north.invalidate();
        south.invalidate();
        west.invalidate();
        east.invalidate();
        item_west.invalidate();
        item_up.invalidate();
        item_down.invalidate();
        item_east.invalidate();
        item_south.invalidate();
        item_north.invalidate();
    }

    /**
     * Writes progress, process_time, the six-slot inventory under "inventory" and each tank under
     * "tank0" to "tank5"; these keys must match the ones read back in m_142466_.
     */
    @Override
    public CompoundTag m_6945_(CompoundTag pTag) {
        super.m_6945_(pTag);
        pTag.m_128405_("progress", progress);
        pTag.m_128405_("process_time", process_time);
        pTag.m_128365_("inventory", items.serializeNBT());
        for(int i = 0;i < 6; i++){
            pTag.m_128365_("tank"+i, tanks[i].writeToNBT(new CompoundTag()));
        }
        return pTag;
    }

    /**
     * Reads the same keys back. A batch in progress resumes from its saved progress, and its
     * recipe is only looked up again when the batch completes.
     */
    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        progress = pTag.m_128451_("progress");
        process_time = pTag.m_128451_("process_time");
        items.deserializeNBT(pTag.m_128469_("inventory"));
        for(int i = 0;i < 6;i++){
            tanks[i].readFromNBT(pTag.m_128469_("tank"+i));
        }
    }
}
