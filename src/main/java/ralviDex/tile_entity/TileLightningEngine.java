/*
 * Runs an engine that, while lightning_buffer is positive, pushes 160 energy each server tick into
 * the energy capability of the block it faces and lowers the buffer by 160. A pumpLevel counter
 * cycles from 0 to 39 on both sides. The server advances it while draining, and the client
 * advances it while powered. The client learns powered from the block's ACTIVE property once, then
 * from the "burning" flag in update tags. The engine offers an energy capability only on its
 * facing side, and that handler accepts and reports nothing.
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

import ralviDex.blocks.BlockEngine;

public class TileLightningEngine extends BlockEntity {

    /**
     * Energy still to emit. Nothing in this class adds to it except loading the "energy" tag. Each
     * draining tick takes 160, so it can end below zero: 200 becomes 40, then -120.
     */
    public int lightning_buffer;
    /**
     * Animation counter that wraps from 39 back to 0, so one cycle lasts 40 ticks.
     */
    public int pumpLevel;
    /**
     * Client-side copy of the ACTIVE property that drives the client animation; check makes
     * checkClient read the block state only once.
     */
    boolean powered;
    boolean check;

    public TileLightningEngine(BlockPos pWorldPosition, BlockState pBlockState)
    {
        super(ModTileEntities.engineLightning, pWorldPosition, pBlockState);
        lightning_buffer = 0;
        pumpLevel = 0;
        powered = false;
        check = false;
    }

    public void serverTick()
    {
        if (lightning_buffer > 0) {
            outputPower();
            // 160 is subtracted whatever the neighbour actually accepted, because outputPower
            // ignores receiveEnergy's return value.
            lightning_buffer -= 160;

            // On every 40th draining tick the counter wraps to 0 and updatePump runs, for example
            // when pumpLevel goes from 39 to 0.
            if (pumpLevel < 39) pumpLevel++;
            else {
                pumpLevel = 0;
                updatePump();
            }
            // Once the buffer reaches zero or below, ACTIVE is cleared; ticks then stop until
            // something refills the buffer.
            if (lightning_buffer <= 0) setState(false);
            m_6596_();
        }
    }

    public void clientTick()
    {
        checkClient();
        if (powered) {
            if (pumpLevel < 39) pumpLevel++;
            else pumpLevel = 0;
        }
    }

    /**
     * After the first call, powered changes only through handleUpdateTag.
     */
    public void checkClient()
    {
        if (!check)
        {
            powered = m_58900_().m_61143_(BlockEngine.ACTIVE);
            check = true;
        }
    }

    public void setState(boolean active)
    {
        // Acts only when the property differs, so repeated calls with the same value do nothing.
        if (m_58900_().m_61143_(BlockEngine.ACTIVE) != active) {
            m_58904_().m_7731_(m_58899_(), m_58900_().m_61124_(BlockEngine.ACTIVE, active), 3);
            m_58904_().m_7260_(m_58899_(), m_58900_().m_61124_(BlockEngine.ACTIVE, !active), m_58900_(), 3);
        }
    }

    void outputPower()
    {
        // The neighbour is found at the position offset by DIRECTION. Its capability is asked for
        // the side given by m_122424_ of that facing.
        Direction facing = m_58900_().m_61143_(BlockEngine.DIRECTION);
        BlockEntity tile = f_58857_.m_7702_(m_58899_().m_142300_(facing));

        if (tile != null)
            tile.getCapability(ENERGY, facing.m_122424_()).ifPresent(battery -> {
                // Sends 160 with simulate false on each call; nothing is sent when the neighbour
                // has no block entity or lacks the capability.
                battery.receiveEnergy(160, false);
                m_6596_();
            });
    }


    public void updatePump()
    {
        // Passes the current state as both old and new state.
        m_58904_().m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
    }

    /**
     * Forge fills this field at runtime; it is null until injection.
     */
    @CapabilityInject(IEnergyStorage.class)
    public static final Capability<IEnergyStorage> ENERGY = null;

    public LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {return 0;}

        public int extractEnergy(int maxExtract, boolean simulate) {return 0;}

        @Override
        public int getEnergyStored() {return 0;}

        @Override
        public int getMaxEnergyStored() {return 0;}

        public boolean canExtract() {return true;}

        public boolean canReceive() {return false;}
    });

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Only a query for the side equal to DIRECTION gets the handler; every other side and a
        // null side fall through to super.
        if (cap == ENERGY) {
            Direction dir = m_58900_().m_61143_(BlockEngine.DIRECTION);
            if (side == dir) return energy.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        energy.invalidate();
    }


    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        pumpLevel = pTag.m_128451_("pump_level");
        lightning_buffer = pTag.m_128451_("energy");
    }

    @Override
    public CompoundTag m_6945_(CompoundTag pTag) {
        super.m_6945_(pTag);
        pTag.m_128405_("pump_level", pumpLevel);
        pTag.m_128405_("energy", lightning_buffer);
        return pTag;
    }

    /**
     * Update tag carries only ACTIVE as "burning" and pumpLevel, not the buffer, so the client
     * never knows how much energy is left.
     */
    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();

        tag.m_128379_("burning", m_58900_().m_61143_(BlockEngine.ACTIVE));
        tag.m_128405_("pump_level", pumpLevel);

        return tag;
    }

    @Nullable
    public ClientboundBlockEntityDataPacket m_7033_() {
        return new ClientboundBlockEntityDataPacket(m_58899_(), 1, m_5995_());
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        powered = tag.m_128471_("burning");
        pumpLevel = tag.m_128451_("pump_level");
    }

    /**
     * Sends the packet's tag through handleUpdateTag, so packets and plain update tags set powered
     * and pumpLevel the same way.
     */
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        handleUpdateTag(pkt.m_131708_());
    }
}
