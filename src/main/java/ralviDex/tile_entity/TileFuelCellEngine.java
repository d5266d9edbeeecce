/*
 * A redstone-controlled engine that burns fluid fuel into stored energy and, in combined-cycle
 * mode, also turns water from its water tank into steam. serverTick samples redstone once through
 * checkRedstone, pushes energy and steam into neighbours, then spends burnTime one tick at a time
 * and refills it by draining 100 mB of fuel when it runs out. The fuel, water and steam tanks and
 * the energy buffer are shared with the capability wrappers, whose sides depend on
 * BlockEngine.DIRECTION: energy leaves on the facing side and enters on the opposite one, and
 * fluids are offered on every side but the facing one. The client keeps powered and pumpLevel in
 * step through the update tag and advances pumpLevel itself in clientTick.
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

public class TileFuelCellEngine extends BlockEntity {

    /**
     * Has no fluid validator of its own; the check that a fluid is a fuel in the current mode
     * lives in the capability's fill, so calling fuel.fill directly skips it.
     */
    public FluidTank fuel;
    public FluidTank water;
    public FluidTank steam;
    public BasicEnergyStorage buffer;

    /**
     * Remaining ticks of the current burn; each burning tick adds 20 energy to buffer, or 40 in
     * proton_mode.
     */
    public int burnTime;
    /**
     * Steam still owed from water already drained: each drained mB adds
     * ModFluids.WATER_TO_STEAM_RATIO, and each mB of steam the steam tank accepts takes one away.
     */
    public int water_buffer;
    public boolean powered;
    public boolean combined_cycle;
    public boolean proton_mode;
    /**
     * Set when buffer has less than 40 free; burning then stays stopped until buffer is emptied
     * completely, not merely until some room frees up.
     */
    public boolean locked;
    /**
     * Makes checkRedstone and checkClient read their value once per instance; it is not saved, so
     * a freshly loaded instance reads again.
     */
    boolean check;
    /**
     * Animation counter cycling 0 to 39; on the server each wrap calls updatePump, and the client
     * advances its own copy.
     */
    public int pumpLevel;

    @CapabilityInject(IEnergyStorage.class)
    public static final Capability<IEnergyStorage> ENERGY = null;

    @CapabilityInject(IFluidHandler.class)
    public static final Capability<IFluidHandler> FLUID = null;

    /**
     * Output-only view of buffer: receiving is refused, while extraction and the readings pass
     * straight to buffer. Exposed on the facing side and on the null side.
     */
    public LazyOptional<IEnergyStorage> energy_out = LazyOptional.of(() -> new IEnergyStorage() {

        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            return 0;
        }

        @Override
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

        @Override
        public boolean canExtract() {
            return true;
        }

        @Override
        public boolean canReceive() {
            return false;
        }
    });

    /**
     * Input-only mirror of energy_out, exposed on the side opposite the facing.
     */
    public LazyOptional<IEnergyStorage> energy_in = LazyOptional.of(() -> new IEnergyStorage() {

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

    public LazyOptional<IFluidHandler> fluid = LazyOptional.of(() -> new IFluidHandler() {

        @Override
        public int getTanks() {
            return 3;
        }

        @Nonnull
        @Override
        public FluidStack getFluidInTank(int ind) {
            // Index 0 is fuel, 1 is water, and any other index, negative ones included, reports
            // steam.
            if (ind == 0) return fuel.getFluid();
            else if (ind == 1) return water.getFluid();
            return steam.getFluid();
        }

        @Override
        public int getTankCapacity(int tank) {
            // Reports 8000 for every index, matching the capacity each tank is built with.
            return 8000;
        }

        @Override
        public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
            // Tank 0 accepts a fluid with a positive FluidFuelBurnRecipe value at tier 3 in
            // proton_mode or tier 2 otherwise, so switching mode can change which fuels are
            // accepted.
            if (tank == 0)
                return FluidFuelBurnRecipe.getFuelValue(stack.getFluid(), f_58857_, proton_mode ? 3 : 2) > 0;
            else if (tank == 1) return water.isFluidValid(stack);
            else return steam.isFluidValid(stack);
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            // Anything other than this fluid goes to the fuel tank, if it is a fuel in the current
            // mode. Draining only ever takes from steam.
            if (resource.getFluid() == Fluids.f_76193_) {
                return water.fill(resource, action);
            }
            return isFluidValid(0, resource) ? fuel.fill(resource, action) : 0;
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

    public TileFuelCellEngine(BlockPos pWorldPosition, BlockState pBlockState) {
        super(ModTileEntities.engineFuelCell, pWorldPosition, pBlockState);

        fuel = new FluidTank(8000) {
            @Override
            protected void onContentsChanged() {
                m_6596_();
            }
        };
        water = new FluidTank(8000, s -> s.getFluid() == Fluids.f_76193_) {
            @Override
            protected void onContentsChanged() {
                m_6596_();
            }
        };
        steam = new FluidTank(8000, s -> s.getFluid().m_76108_(ModFluids.STEAM)) {
            @Override
            protected void onContentsChanged() {
                m_6596_();
            }
        };
        buffer = new BasicEnergyStorage(32000, 200);

        burnTime = 0;
        water_buffer = 0;
        powered = false;
        combined_cycle = false;
        proton_mode = false;
        locked = false;
        check = false;
        pumpLevel = 0;
    }

    public void serverTick()
    {
        // After the first tick powered no longer changes here, because checkRedstone does nothing
        // once check is set.
        checkRedstone();

        if (!powered) setState(false);

        // Energy and steam are pushed out even while locked, which is what lets a locked engine
        // empty buffer and unlock.
        if (powered && buffer.getEnergyStored() > 0) {
            outputPower();
        }

        if (powered && steam.getFluidAmount() > 0){
            outputSteam();
        }

        // Unlocks only when buffer reaches exactly zero, leaving a wide gap between stopping at
        // under 40 free and starting again.
        if (locked && buffer.getEnergyStored() == 0) locked = false;

        if (powered && !locked) {
            if (burnTime > 0) {
                // The 40 free-space test is the same in both modes, so the larger 40-energy proton
                // step has room.
                if (buffer.getMaxEnergyStored() - buffer.getEnergyStored() >= 40) {
                    burnTime--;
                    buffer.receiveEnergy(proton_mode ? 40 : 20, false);
                    setState(true);

                    // Combined cycle
                    if (combined_cycle) {
                        // Water is drawn 1 mB at a time and only while water_buffer is under 10,
                        // so at most one drain per tick tops it up.
                        if (water_buffer < 10 && !water.drain(1, IFluidHandler.FluidAction.EXECUTE).isEmpty()) {
                            water_buffer += ModFluids.WATER_TO_STEAM_RATIO;
                        }
                        if (water_buffer > 0) {
                            // Subtracts only what the steam tank accepted, so steam that does not
                            // fit stays in water_buffer; e.g. water_buffer 12 in normal mode
                            // offers 5, and a tank with room for 3 leaves 9.
                            water_buffer -= steam.fill(new FluidStack(ModFluids.steam_still, Math.min(proton_mode ? 10 : 5, water_buffer)), IFluidHandler.FluidAction.EXECUTE);
                        }
                    }

                    // Counts 0 to 39, so updatePump runs on every 40th burning tick.
                    if (pumpLevel < 39) {
                        pumpLevel += 1;
                    } else {
                        pumpLevel = 0;
                        updatePump();
                    }

                    m_6596_();

                } else {
                    // Not enough room for a tick of energy: burning stops without touching
                    // burnTime, so the rest of the current fuel resumes after unlocking.
                    locked = true;
                    setState(false);
                    updatePump();
                }
            }
            // Also runs on the tick burnTime reaches zero, so the next 100 mB is drained without
            // an idle tick.
            if (burnTime <= 0) {
                if (!fuel.isEmpty() && fuel.getFluidAmount() >= 100) {
                    // Example: a fuel value of 8000 gives 8000 / 20 = 400 ticks in normal mode,
                    // then 400 + 200 = 600 after the half bonus below, i.e. 600 × 20 = 12000
                    // energy per 100 mB. A value below the divisor rounds to 0 and leaves the fuel
                    // undrained.
                    burnTime = FluidFuelBurnRecipe.getFuelValue(fuel.getFluid().getFluid(), f_58857_, proton_mode ? 3 : 2) / (proton_mode ? 40 : 20);
                    if (burnTime > 0) {
                        burnTime = burnTime + (burnTime / 2);
                        fuel.drain(100, IFluidHandler.FluidAction.EXECUTE);
                        setState(true);
                    } else {
                        setState(false);
                    }
                } else {
                    setState(false);
                }
            }
        }
    }

    void outputPower(){
        // Pushes to the block on the facing side, asking it for its energy handler from the side
        // that faces back at this engine.
        Direction dir = m_58900_().m_61143_(BlockEngine.DIRECTION);
        BlockEntity te = f_58857_.m_7702_(m_58899_().m_142300_(dir));
        if (te != null){
            te.getCapability(ENERGY, dir.m_122424_()).ifPresent(
                e -> {
                    // Simulates taking up to 200 first, hands that to the neighbour, then really
                    // extracts only what the neighbour accepted, so nothing is lost when it takes
                    // less.
                    buffer.extractEnergy(e.receiveEnergy(buffer.extractEnergy(200, true), false), false);
                    m_6596_();
                }
            );
        }
    }

    void outputSteam(){
        // Steam goes first to the block behind the engine, then to the one in front; each is
        // offered up to 1000 mB, the second only what the first left.
        Direction dir = m_58900_().m_61143_(BlockEngine.DIRECTION).m_122424_();
        BlockEntity te = f_58857_.m_7702_(m_58899_().m_142300_(dir));
        if (te != null){
            te.getCapability(FLUID, dir.m_122424_()).ifPresent(
                e -> {
                    // Same simulate, fill, then drain order as outputPower, so only steam the
                    // receiver took leaves the tank.
                    steam.drain(e.fill(steam.drain(1000, IFluidHandler.FluidAction.SIMULATE), IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
                    m_6596_();
                }
            );
        }

        Direction dir2 = m_58900_().m_61143_(BlockEngine.DIRECTION);
        BlockEntity te2 = f_58857_.m_7702_(m_58899_().m_142300_(dir2));
        if (te2 != null){
            te2.getCapability(FLUID, dir2.m_122424_()).ifPresent(
                e -> {
                    steam.drain(e.fill(steam.drain(1000, IFluidHandler.FluidAction.SIMULATE), IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
                    m_6596_();
                }
            );
        }
    }

    /**
     * Client-side mirror of the pump animation; powered comes from the block's ACTIVE value, read
     * once by checkClient or later from the update tag.
     */
    public void clientTick(){
        checkClient();
        if (powered){
            if (pumpLevel < 39) pumpLevel += 1;
            else pumpLevel = 0;
        }
    }

    public void checkRedstone(){
        if (!check) {
            // Read only on the first call per instance, since check stays true afterwards.
            powered = m_58904_().m_46753_(m_58899_());
            updatePump();
            check = true;
        }
    }

    public void checkClient(){
        if (!check){
            powered = m_58900_().m_61143_(BlockEngine.ACTIVE);
            check = true;
        }
    }

    public void updatePump(){
        m_58904_().m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
    }

    public void setState(boolean active){
        if (m_58900_().m_61143_(BlockEngine.ACTIVE) != active) {
            // Runs only when ACTIVE differs, so repeated calls with the same value do nothing; the
            // second call passes a copy with ACTIVE set to !active together with m_58900_().
            m_58904_().m_7731_(m_58899_(), m_58900_().m_61124_(BlockEngine.ACTIVE, active), 3);
            m_58904_().m_7260_(m_58899_(), m_58900_().m_61124_(BlockEngine.ACTIVE, !active), m_58900_(), 3);
        }
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == FLUID){
            Direction dir = m_58900_().m_61143_(BlockEngine.DIRECTION);
            // Fluids are offered on every side except the facing, the null side included since
            // null never equals dir.
            if (side != dir) return fluid.cast();
        }
        if (cap == ENERGY){
            Direction dir = m_58900_().m_61143_(BlockEngine.DIRECTION);
            // Facing side gives energy_out, the opposite side energy_in, null gives energy_out,
            // and the four remaining sides fall through to super.
            if (side == dir) return energy_out.cast();
            if (side == dir.m_122424_()) return energy_in.cast();
            if (side == null) return energy_out.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Invalidates all three wrappers so holders of these LazyOptionals stop using them.
        fluid.invalidate();
        energy_in.invalidate();
        energy_out.invalidate();
    }

    @Override
    public CompoundTag m_6945_(CompoundTag tag) {
        super.m_6945_(tag);
        tag.m_128365_("fuel", fuel.writeToNBT(new CompoundTag()));
        tag.m_128365_("water", water.writeToNBT(new CompoundTag()));
        tag.m_128365_("steam", steam.writeToNBT(new CompoundTag()));
        // Only the stored amount of buffer is kept, and powered, locked and check are not written,
        // so a loaded engine reads redstone again and starts unlocked.
        tag.m_128405_("energy", buffer.getEnergyStored());
        tag.m_128405_("burn_time", burnTime);
        tag.m_128405_("water_buffer", water_buffer);
        tag.m_128379_("combined_cycle", combined_cycle);
        tag.m_128379_("proton_mode", proton_mode);
        tag.m_128405_("pump_level", pumpLevel);
        return tag;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        fuel.readFromNBT(tag.m_128469_("fuel"));
        water.readFromNBT(tag.m_128469_("water"));
        steam.readFromNBT(tag.m_128469_("steam"));
        buffer.setEnergy(tag.m_128451_("energy"));
        burnTime = tag.m_128451_("burn_time");
        water_buffer = tag.m_128451_("water_buffer");
        combined_cycle = tag.m_128471_("combined_cycle");
        proton_mode = tag.m_128471_("proton_mode");
        pumpLevel = tag.m_128451_("pump_level");
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Sends the ACTIVE value under "burning" rather than powered; handleUpdateTag on the
        // client stores it into powered.
        tag.m_128379_("burning", m_58900_().m_61143_(BlockEngine.ACTIVE));
        tag.m_128405_("pump_level", pumpLevel);
        return tag;
    }

    @Nullable
    @Override
    public ClientboundBlockEntityDataPacket m_7033_() {
        // Carries the same tag as m_5995_, which onDataPacket passes on to handleUpdateTag.
        return new ClientboundBlockEntityDataPacket(m_58899_(), 1, m_5995_());
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        powered = tag.m_128471_("burning");
        pumpLevel = tag.m_128451_("pump_level");
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        handleUpdateTag(pkt.m_131708_());
    }
}
