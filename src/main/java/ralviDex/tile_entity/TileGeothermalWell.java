/*
 * A boiler that gathers heat by replacing nearby Fluids.f_76195_ blocks at low y and spends that
 * heat turning water from its tank into steam. serverTick runs three stages in order: one random
 * sample of the surrounding area that may add LAVA_HEAT, a boiler step that converts water_buffer
 * into steam in batches of 5 mB per heat unit, and a push of up to 40 mB of steam into the block
 * above. The water and steam tanks are shared with one fluid capability on all sides that fills
 * water and drains steam.
 */
package ralviDex.tile_entity;

import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import ralviDex.blocks.BlockAlloySmelter;
import ralviDex.blocks.BlockMachineBase;
import ralviDex.fluid.ModFluids;

public class TileGeothermalWell extends BlockEntity {

    /**
     * Heat added per replaced block; sampling runs only while heat_stored is under this, so
     * sampling alone lifts heat_stored to at most 9999 + 10000 = 19999.
     */
    public static final int LAVA_HEAT = 10000;

    public FluidTank water;
    public FluidTank steam;
    public int heat_stored;
    /**
     * Steam owed from drained water: each drained mB adds ModFluids.WATER_TO_STEAM_RATIO, and each
     * 5 mB of steam made takes 5 away.
     */
    public int water_buffer;

    @CapabilityInject(IFluidHandler.class)
    public static final Capability<IFluidHandler> FLUID = null;

    LazyOptional<IFluidHandler> fluids = LazyOptional.of(() -> new IFluidHandler() {

        @Override
        public int getTanks() {
            return 2;
        }

        @Nonnull
        @Override
        public FluidStack getFluidInTank(int ind) {
            // Index 0 is the water tank and any other index is steam.
            return ind == 0 ? water.getFluidInTank(0) : steam.getFluidInTank(0);
        }

        @Override
        public int getTankCapacity(int tank) {
            return tank == 0 ? water.getTankCapacity(0) : steam.getTankCapacity(0);
        }

        @Override
        public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
            return tank == 0 ? water.isFluidValid(0, stack) : steam.isFluidValid(0, stack);
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            // Fills go to water, whose validator rejects anything but Fluids.f_76193_; both drain
            // forms take only steam.
            return water.fill(resource, action);
        }

        @Nonnull
        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return steam.drain(resource, action);
        }

        @Nonnull
        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            return steam.drain(maxDrain, action);
        }
    });

    public TileGeothermalWell(BlockPos pWorldPosition, BlockState pBlockState) {
        super(ModTileEntities.machineGeothermalWell, pWorldPosition, pBlockState);

        water = new FluidTank(8000, s -> s.getFluid() == Fluids.f_76193_) {
            @Override
            protected void onContentsChanged() {
                m_6596_();
            }
        };
        steam = new FluidTank(8000, s -> s.getFluid() == ModFluids.steam_still) {
            @Override
            protected void onContentsChanged() {
                m_6596_();
            }
        };

        heat_stored = 0;
    }

    @Override
    public AABB getRenderBoundingBox() {
        return new AABB(m_58899_().m_142082_(0, 1, 0), m_58899_().m_142082_(1, -m_58899_().m_123342_(), 1));
    }

    public void serverTick(){

        // Well
        if (heat_stored < LAVA_HEAT && f_58857_.m_46472_() != Level.f_46429_){
            Random r = f_58857_.m_5822_();
            BlockPos well_pos = m_58899_();
            // Samples one position per tick: x and z within the well's position -32 to +31, and y
            // from 1 to 10.
            BlockPos ran_pos = new BlockPos(well_pos.m_123341_() - 32 + r.nextInt(64),1 + r.nextInt(10), well_pos.m_123343_() - 32 + r.nextInt(64));
            FluidState state = f_58857_.m_6425_(ran_pos);
            // The sampled block counts only when its fluid state passes m_76170_ and is
            // Fluids.f_76195_.
            if (state.m_76170_() && state.m_76152_() == Fluids.f_76195_){
                for (Direction dir : Direction.values()){
                    FluidState neighbor = f_58857_.m_6425_(ran_pos.m_142300_(dir));
                    BlockState neighbor_block = f_58857_.m_8055_(ran_pos.m_142300_(dir));
                    // Needs one of the six neighbours whose fluid state passes m_76178_ and whose
                    // block state fails m_60795_.
                    if (neighbor.m_76178_() && !neighbor_block.m_60795_()){
                        heat_stored += LAVA_HEAT;
                        // Swaps in the default state of Blocks.f_50137_ with flags 2 | 16; the
                        // break then ends the neighbour loop, so one sample adds at most one
                        // LAVA_HEAT.
                        f_58857_.m_7731_(ran_pos, Blocks.f_50137_.m_49966_(), 2 | 16);
                        break;
                    }
                }
            }
        }

        // Boiler
        if (heat_stored >= 4) {
            setState(true);
            // Water is drawn 1 mB per tick while water_buffer is under 20.
            if (water_buffer < 20 && !water.drain(1, IFluidHandler.FluidAction.EXECUTE).isEmpty()) {
                water_buffer += ModFluids.WATER_TO_STEAM_RATIO;
            }
            if (water_buffer >= 20) {
                // Batches are the steam room, capped at 20 mB, divided by 5: 13 mB free gives 2,
                // costing 2 heat and 10 water_buffer for 10 mB; full room gives 4, which the
                // checks for heat_stored >= 4 and water_buffer >= 20 cover.
                int buffer_steam = steam.fill(new FluidStack(ModFluids.steam_still, 20), IFluidHandler.FluidAction.SIMULATE) / 5;
                if (buffer_steam > 0) {
                    heat_stored -= buffer_steam;
                    water_buffer -= buffer_steam * 5;
                    steam.fill(new FluidStack(ModFluids.steam_still, 5 * buffer_steam), IFluidHandler.FluidAction.EXECUTE);
                }
            }
        } else {
            setState(false);
        }

        // Outputs
        if (steam.getFluidAmount() > 0){
            BlockEntity te = f_58857_.m_7702_(m_58899_().m_142300_(Direction.UP));
            if (te != null){
                te.getCapability(FLUID, Direction.DOWN).ifPresent(
                        e -> {
                            // Offers up to 40 mB to the block above from its DOWN side and drains
                            // only what it accepted.
                            steam.drain(e.fill(steam.drain(40, IFluidHandler.FluidAction.SIMULATE), IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
                        }
                );
            }
        }
    }

    public void setState(boolean active){
        // Writes the block state only when the ACTIVE value differs, using flag 3.
        if (m_58900_().m_61143_(BlockAlloySmelter.ACTIVE) != active) {
            f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(BlockMachineBase.ACTIVE, active), 3);
        }
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == FLUID){
            // The same handler is returned for every side, null included.
            return fluids.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        fluids.invalidate();
    }

    @Override
    public CompoundTag m_6945_(CompoundTag tag) {
        super.m_6945_(tag);
        tag.m_128405_("heat_stored", heat_stored);
        tag.m_128405_("water_buffer", water_buffer);
        tag.m_128365_("water_tank", water.writeToNBT(new CompoundTag()));
        tag.m_128365_("steam_tank", steam.writeToNBT(new CompoundTag()));
        return tag;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        heat_stored = tag.m_128451_("heat_stored");
        water_buffer = tag.m_128451_("water_buffer");
        water.readFromNBT(tag.m_128469_("water_tank"));
        steam.readFromNBT(tag.m_128469_("steam_tank"));
    }
}
