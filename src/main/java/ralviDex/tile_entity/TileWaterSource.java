/*
 * Acts as an endless water supply. Any caller sees a single tank reported full at
 * Integer.MAX_VALUE, which refuses fills and answers drains with water without ever running out.
 * serverTick also pushes 1000 water into each adjacent fluid handler on a fixed cadence, counted
 * down by delay.
 */
package ralviDex.tile_entity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class TileWaterSource extends BlockEntity {

    /**
     * Ticks left before the next push; it starts at 0, so the first serverTick pushes at once.
     */
    int delay;

    /**
     * One shared stack that getFluidInTank returns to every caller.
     */
    public static final FluidStack water_stack=new FluidStack(Fluids.f_76193_,Integer.MAX_VALUE);

    public TileWaterSource(BlockPos pWorldPosition, BlockState pBlockState) {
        super(ModTileEntities.machineSink, pWorldPosition, pBlockState);
        this.delay = 0;
    }

    @CapabilityInject(IFluidHandler.class)
    public static final Capability<IFluidHandler> FLUID = null;
    public LazyOptional<IFluidHandler> water = LazyOptional.of(() -> new IFluidHandler() {

        @Override
        public int getTanks() {
            return 1;
        }

        @Nonnull
        @Override
        public FluidStack getFluidInTank(int tank) {
            return water_stack;
        }

        @Override
        public int getTankCapacity(int tank) {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
            return stack.getFluid()==Fluids.f_76193_;
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return 0;
        }

        @Nonnull
        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            // A water request comes back whole, whatever its amount or action; any other fluid
            // gets FluidStack.EMPTY.
            if (isFluidValid(0,resource)) return resource;
            return FluidStack.EMPTY;
        }

        @Nonnull
        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            // Returns maxDrain of water regardless of action, with no stored amount to reduce.
            return new FluidStack(Fluids.f_76193_,maxDrain);
        }
    });

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap==FLUID){
            return water.cast();
        }
        return super.getCapability(cap, side);
    }

    public void serverTick() {
        // Resetting to 20 and counting down gives a push on the first call and then on every 21st:
        // calls 2 to 21 take delay from 20 to 0, and call 22 pushes.
        if (delay <= 0) {
            for (Direction dir : Direction.values()) {
                BlockEntity tile = f_58857_.m_7702_(m_58899_().m_142300_(dir));
                if (tile!=null){
                    // Each neighbour is asked for FLUID on the m_122424_ side of dir and filled
                    // for real; water it does not accept is simply not placed anywhere.
                    tile.getCapability(FLUID,dir.m_122424_()).ifPresent(tank->
                            tank.fill(new FluidStack(Fluids.f_76193_,1000), IFluidHandler.FluidAction.EXECUTE));
                }
            }
            delay = 20;
        } else {
            delay--;
        }
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        water.invalidate();
    }
}
