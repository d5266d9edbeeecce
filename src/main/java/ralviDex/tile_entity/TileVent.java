/*
 * Makes the vent block entity a bottomless sink for gases. One fluid handler is offered on every
 * side, including the null side. It takes the whole amount of any gaseous fluid and stores none of
 * it, so its tank always reads empty and a drain gives nothing. The handler lives in a
 * LazyOptional that is invalidated when the block entity is removed.
 */
package ralviDex.tile_entity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

/**
 * Block entity of the gas vent: on every side it takes in any gas pushed into it and lets it out
 * into the air, so it keeps nothing.
 */
public class TileVent extends BlockEntity {

    public TileVent(BlockPos pPos, BlockState pState) {
        super(ModTileEntities.gasVent, pPos, pState);
    }

    /**
     * Forge fills this in when the fluid capability is registered.
     */
    @CapabilityInject(IFluidHandler.class)
    public static final Capability<IFluidHandler> FLUID = null;
    public LazyOptional<IFluidHandler> fluid_cap = LazyOptional.of(() -> new IFluidHandler() {
        @Override
        public int getTanks() {return 1;}

        @Nonnull
        @Override
        public FluidStack getFluidInTank(int tank) {return FluidStack.EMPTY;}

        @Override
        public int getTankCapacity(int tank) {return Integer.MAX_VALUE;}

        @Override
        public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
            return stack.getFluid().getAttributes().isGaseous();
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            // Reports the full amount as taken for both SIMULATE and EXECUTE, since nothing is
            // kept; a non-gas such as water gets 0.
            return isFluidValid(0, resource) ? resource.getAmount() : 0;
        }

        @Nonnull
        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {return FluidStack.EMPTY;}

        @Nonnull
        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {return FluidStack.EMPTY;}
    });

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == FLUID) return fluid_cap.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Invalidating tells every holder of this handler to drop it once the vent is gone.
        fluid_cap.invalidate();
    }
}
