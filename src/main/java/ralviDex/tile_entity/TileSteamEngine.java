/*
 * Turns steam held in an internal tank into energy and pushes that energy into the block entity it
 * faces. serverTick drives everything. It reads powered once through checkRedstone and sends
 * buffered energy out through outputPower. While the tank and buffer allow, it also converts 20
 * steam into 40 energy each tick, and locked holds conversion off after a stall. Outside code
 * reaches the same tank and buffer through the fluid, energy_in and energy_out wrappers, which
 * getCapability picks by side. The client copies powered and pumpLevel from the update tag and
 * advances pumpLevel in clientTick.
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
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import ralviDex.blocks.BlockEngine;
import ralviDex.fluid.ModFluids;

public class TileSteamEngine extends BlockEntity {

    public FluidTank steam;
    public BasicEnergyStorage buffer;

    public boolean powered;

    /**
     * Set when conversion stalls. It then stays set until serverTick sees a full tank and an empty
     * buffer, so a stalled engine waits for a complete refill rather than restarting on each small
     * gain.
     */
    public boolean locked;
    /**
     * False in every new instance, so the first tick after construction runs checkRedstone or
     * checkClient. Both set it, so each runs once until check is cleared again.
     */
    boolean check;

    /**
     * Counts 0 to 39 and then wraps; on the server the wrap calls updatePump, once every 40
     * converting ticks.
     */
    public int pumpLevel;


    public TileSteamEngine(BlockPos pWorldPosition, BlockState pBlockState) {
        super(ModTileEntities.engineSteam, pWorldPosition, pBlockState);

        // Holds up to 8000 and accepts only stacks passing the m_76108_ test against
        // ModFluids.STEAM; every content change calls m_6596_ on this entity.
        this.steam = new FluidTank(8000, f->f.getFluid().m_76108_(ModFluids.STEAM)){
            @Override
            protected void onContentsChanged() {
                TileSteamEngine.this.m_6596_();
            }
        };
        this.buffer = new BasicEnergyStorage(32000,400);

        this.powered = false;
        this.locked = false;

        this.check = false;

        this.pumpLevel = 0;
    }

    public void serverTick() {
        checkRedstone();

        // Calling setState every unpowered tick costs little, because setState writes only when
        // ACTIVE differs.
        if (!powered)
            setState(false);
        if (powered && buffer.getEnergyStored() > 0)
            outputPower();
        // Example: a tank at 8000 of 8000 with the buffer at 0 lifts the lock, while a tank at
        // 7980 keeps it.
        if (locked && steam.getFluidAmount() >= steam.getCapacity() && buffer.getEnergyStored() == 0)
            locked = false;

        if (powered && !locked) {
            // Needs 20 steam and 40 free buffer room. With the buffer at 31970 of a 32000 maximum
            // only 30 is free, so the else branch locks the engine even with a full tank.
            if (steam.getFluidAmount() >= 20 && buffer.getMaxEnergyStored() - buffer.getEnergyStored() >= 40) {
                steam.drain(20, IFluidHandler.FluidAction.EXECUTE);
                buffer.receiveEnergy(40, false);
                setState(true);
                if (pumpLevel < 39)
                    pumpLevel++;
                else {
                    pumpLevel = 0;
                    updatePump();
                }
                m_6596_();
            } else {
                // Locking also clears ACTIVE and calls updatePump, so the stop is pushed out on
                // the same tick.
                locked = true;
                setState(false);
                updatePump();
            }
        }
    }

    /**
     * Offers energy to the block entity one step along the facing, asking for its ENERGY
     * capability on the m_122424_ side of the facing. It first simulates taking up to 400 from
     * buffer and passes that to the neighbour's receiveEnergy. It then really extracts only what
     * the neighbour accepted, so refused energy stays in buffer.
     */
    void outputPower(){
        Direction facing = m_58900_().m_61143_(BlockEngine.DIRECTION);

        BlockEntity tile = f_58857_.m_7702_(m_58899_().m_142300_(facing));
        if (tile != null) {
            tile.getCapability(ENERGY, facing.m_122424_()).ifPresent(battery -> {
                buffer.extractEnergy(battery.receiveEnergy(buffer.extractEnergy(400, true), false), false);
                m_6596_();
            });
        }
    }

    /**
     * Runs only the visual counter: pumpLevel cycles 0 to 39 while powered, without any updatePump
     * call. powered comes from checkClient or from handleUpdateTag.
     */
    public void clientTick() {
        checkClient();
        if (powered) {
            if (pumpLevel < 39)
                pumpLevel++;
            else {
                pumpLevel = 0;
            }
        }
    }

    /**
     * powered is taken from m_46753_ at this position. Because the body runs only while check is
     * false, this method picks up later changes only after check is cleared.
     */
    public void checkRedstone() {
        if (!check) {
            powered = m_58904_().m_46753_(m_58899_());
            updatePump();
            check = true;
        }
    }

    /**
     * The client reads powered from the block state's ACTIVE value, the same value serverTick sets
     * through setState.
     */
    public void checkClient() {
        if (!check) {
            powered = m_58900_().m_61143_(BlockEngine.ACTIVE);
            check = true;
        }
    }

    public void updatePump() {
        m_58904_().m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
    }

    /**
     * Acts only when ACTIVE differs from active, so repeated calls with the value already in place
     * do nothing.
     */
    public void setState(boolean active) {
        if (m_58900_().m_61143_(BlockEngine.ACTIVE) != active) {
            m_58904_().m_7731_(m_58899_(), m_58900_().m_61124_(BlockEngine.ACTIVE, active), 3);
            m_58904_().m_7260_(m_58899_(), m_58900_().m_61124_(BlockEngine.ACTIVE, !active), m_58900_(), 3);
        }
    }


    @CapabilityInject(IEnergyStorage.class)
    public static final Capability<IEnergyStorage> ENERGY =null;
    /**
     * Extract-only view of buffer: receiveEnergy always returns 0 and canReceive is false.
     */
    public LazyOptional<IEnergyStorage> energy_out =LazyOptional.of(()->new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {return 0;}

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {return buffer.extractEnergy(maxExtract,simulate);}

        @Override
        public int getEnergyStored() {return buffer.getEnergyStored();}

        @Override
        public int getMaxEnergyStored() {return buffer.getMaxEnergyStored();}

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
     * Receive-only view of the same buffer, so energy fed in on the m_122424_ side of the facing
     * can later leave through outputPower or energy_out.
     */
    public LazyOptional<IEnergyStorage> energy_in =LazyOptional.of(()->new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {return buffer.receiveEnergy(maxReceive,simulate);}

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {return 0;}

        @Override
        public int getEnergyStored() {return buffer.getEnergyStored();}

        @Override
        public int getMaxEnergyStored() {return buffer.getMaxEnergyStored();}

        @Override
        public boolean canExtract() {
            return false;
        }

        @Override
        public boolean canReceive() {
            return true;
        }
    });

    @CapabilityInject(IFluidHandler.class)
    public static final Capability<IFluidHandler> FLUID = null;
    /**
     * Fill-only view of the steam tank: both drain methods return FluidStack.EMPTY, so outside
     * handlers can add steam but never take it; within this class only serverTick drains it.
     */
    public LazyOptional<IFluidHandler> fluid = LazyOptional.of(() -> new IFluidHandler() {
        @Override
        public int getTanks() {
            return steam.getTanks();
        }

        @Nonnull
        @Override
        public FluidStack getFluidInTank(int tank) {
            return steam.getFluidInTank(tank);
        }

        @Override
        public int getTankCapacity(int tank) {
            return steam.getTankCapacity(tank);
        }

        @Override
        public boolean isFluidValid(int tank, @Nonnull FluidStack stack) {
            return steam.isFluidValid(tank,stack);
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return steam.fill(resource,action);
        }

        @Nonnull
        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return FluidStack.EMPTY;
        }

        @Nonnull
        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            return FluidStack.EMPTY;
        }
    });

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // A null side also differs from the facing, so unsided queries get the fluid handler too.
        if (cap == FLUID && side != m_58900_().m_61143_(BlockEngine.DIRECTION))
            return fluid.cast();
        // The facing side gets the extract-only handler, the m_122424_ side of the facing gets the
        // receive-only one, and null gets extract-only. Any other side falls through to super.
        if (cap== ENERGY){
            Direction dir=m_58900_().m_61143_(BlockEngine.DIRECTION);
            if (side==dir)
                return energy_out.cast();
            if (side==dir.m_122424_())
                return energy_in.cast();
            if (side==null)
                return energy_out.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        // All three handlers are invalidated, so holders of these LazyOptionals are told to drop
        // them.
        super.m_7651_();
        fluid.invalidate();
        energy_out.invalidate();
        energy_in.invalidate();
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        // Reads the keys written by m_6945_. powered and check are not among them, so
        // checkRedstone rebuilds powered on the first tick.
        super.m_142466_(pTag);
        this.pumpLevel= pTag.m_128451_("pump_level");
        this.locked = pTag.m_128471_("locked");
        this.buffer.setEnergy(pTag.m_128451_("energy"));
        this.steam.readFromNBT(pTag.m_128469_("steam"));
    }

    @Override
    public CompoundTag m_6945_(CompoundTag pTag) {
        super.m_6945_(pTag);
        pTag.m_128405_("pump_level", this.pumpLevel);
        pTag.m_128379_("locked", this.locked);
        pTag.m_128405_("energy",this.buffer.getEnergyStored());
        pTag.m_128365_("steam", steam.writeToNBT(new CompoundTag()));
        return pTag;
    }

    @Override
    public CompoundTag m_5995_() {
        // Carries burning, taken from the block state's ACTIVE value, plus pump_level;
        // handleUpdateTag turns burning back into powered on the receiving side.
        CompoundTag tag = super.m_5995_();
        tag.m_128379_("burning", m_58900_().m_61143_(BlockEngine.ACTIVE));
        tag.m_128405_("pump_level", pumpLevel);
        return tag;
    }

    @Nullable
    @Override
    public ClientboundBlockEntityDataPacket m_7033_() {
        // Built from m_5995_, so the packet carries the same two keys that onDataPacket hands to
        // handleUpdateTag.
        return new ClientboundBlockEntityDataPacket(m_58899_(), 1, m_5995_());
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        this.powered = tag.m_128471_("burning");
        this.pumpLevel = tag.m_128451_("pump_level");
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        handleUpdateTag(packet.m_131708_());
    }
}
