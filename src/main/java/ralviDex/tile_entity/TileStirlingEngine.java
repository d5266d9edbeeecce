/*
 * Burns one fuel item at a time to fill an energy buffer and pushes that energy into the block
 * entity it faces. Each serverTick first sends up to 200 from buffer to that neighbour while
 * powered or burning. It then either burns one tick of fuel, adding 20 energy, or takes a new item
 * from the single fuel slot. A new item is taken only when the engine is powered, the buffer is
 * empty and no burn is left. Fuel enters from outside only through item_cap, and energy is reached
 * through energy_in or energy_out, picked by side in getCapability. The client mirrors powered and
 * pumpLevel from the update tag and animates pumpLevel in clientTick.
 */
package ralviDex.tile_entity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import ralviDex.blocks.BlockEngine;

public class TileStirlingEngine extends BlockEntity {

    /**
     * burnTime counts down the ticks left on the current item; totalTime keeps the full length
     * that item started with.
     */
    public int burnTime, totalTime;

    public ItemStackHandler fuel;
    public BasicEnergyStorage buffer;

    public boolean powered;

    public int pumpLevel;

    /**
     * False in every new instance, so the first tick runs checRedstone or checkClient. Each sets
     * it and then does nothing more until it is cleared again.
     */
    boolean check;

    public TileStirlingEngine(BlockPos pWorldPosition, BlockState pBlockState) {
        super(ModTileEntities.engineStirling, pWorldPosition, pBlockState);

        this.burnTime = 0;
        this.totalTime = 0;

        this.fuel = new ItemStackHandler() {
            @Override
            protected void onContentsChanged(int slot) {
                TileStirlingEngine.this.m_6596_();
            }
        };
        this.buffer = new BasicEnergyStorage(32000, 200);

        this.powered = false;
        this.pumpLevel = 0;
        this.check = false;
    }


    public void serverTick() {
        checkRedstone();

        // Output continues while fuel burns even with powered false. It simulates taking up to
        // 200, offers that to the neighbour on the m_122424_ side of the facing, and then really
        // extracts only what was accepted.
        if ((powered || burnTime > 0) && buffer.getEnergyStored() > 0) {
            Direction facing = m_58900_().m_61143_(BlockEngine.DIRECTION);

            BlockEntity tile = f_58857_.m_7702_(m_58899_().m_142300_(facing));
            if (tile != null) {
                tile.getCapability(ENERGY, facing.m_122424_()).ifPresent(battery -> {
                    buffer.extractEnergy(battery.receiveEnergy(buffer.extractEnergy(200, true), false), false);
                    m_6596_();
                });
            }
        }

        // A started burn runs to the end regardless of powered and offers 20 energy each tick.
        // pumpLevel wraps every 40 burning ticks, and the wrap calls updatePump.
        if (burnTime > 0) {
            burnTime--;
            buffer.receiveEnergy(20, false);
            if (pumpLevel < 39)
                pumpLevel++;
            else {
                pumpLevel = 0;
                updatePump();
            }
            m_6596_();
        } else if (powered && buffer.getEnergyStored() == 0) {
            if (!fuel.getStackInSlot(0).m_41619_()) {
                // Half the Forge burn time: an item with burn time 1600 gives burnTime 800, or 800
                // ticks offering 20 each, 16000 energy in all if the buffer accepts it.
                int f = ForgeHooks.getBurnTime(fuel.getStackInSlot(0), null) / 2;
                if (f > 0) {
                    burnTime=f;
                    totalTime=f;
                    // The container item is read before the extraction that removes the item, then
                    // inserted back into slot 0.
                    ItemStack container = this.fuel.getStackInSlot(0).getContainerItem();
                    fuel.extractItem(0, 1, false);
                    fuel.insertItem(0, container, false);
                    m_6596_();
                    setState(true);
                }
                else
                {
                    burnTime=0;
                    setState(false);
                }

            } else
            {
                burnTime=0;
                setState(false);
            }
        } else
        {
            burnTime=0;
            setState(false);
        }
    }

    public void checkRedstone() {
        if (!check) {
            powered = m_58904_().m_46753_(m_58899_());
            updatePump();
            check = true;
        }
    }

    /**
     * The client reads powered from the block state's ACTIVE value, which serverTick sets through
     * setState.
     */
    public void checkClient() {
        if (!check) {
            powered = m_58900_().m_61143_(BlockEngine.ACTIVE);
            check = true;
        }
    }




    /**
     * Visual counter only: pumpLevel cycles 0 to 39 while powered, without any updatePump call.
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
     * Writes only when ACTIVE differs from active, so calling it on every idle tick does nothing
     * once ACTIVE is off.
     */
    public void setState(boolean active) {
        if (m_58900_().m_61143_(BlockEngine.ACTIVE) != active) {
            m_58904_().m_7731_(m_58899_(), m_58900_().m_61124_(BlockEngine.ACTIVE, active), 3);
            m_58904_().m_7260_(m_58899_(), m_58900_().m_61124_(BlockEngine.ACTIVE, !active), m_58900_(), 3);
        }
    }

    public void updatePump() {
        m_58904_().m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
    }


    @CapabilityInject(IItemHandler.class)
    public static final Capability<IItemHandler> ITEM =null;
    /**
     * One-slot, insert-only view of fuel. insertItem returns stacks without a positive Forge burn
     * time unchanged, and extractItem never touches fuel.
     */
    public LazyOptional<IItemHandler> item_cap =LazyOptional.of(()->new IItemHandler() {
        @Override
        public int getSlots() {return 1;}

        @Nonnull
        @Override
        public ItemStack getStackInSlot(int slot) {return fuel.getStackInSlot(slot);}

        @Nonnull
        @Override
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            if (!isItemValid(slot,stack))return stack;
            return fuel.insertItem(slot,stack,simulate);
        }

        @Nonnull
        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return ItemStack.f_41583_;
        }

        @Override
        public int getSlotLimit(int slot) {return fuel.getSlotLimit(slot);}

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            return ForgeHooks.getBurnTime(stack,null)>0;
        }
    });


    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Items enter on any side except the facing, null included.
        if (cap == ITEM && side!= m_58900_().m_61143_(BlockEngine.DIRECTION))
            return item_cap.cast();
        // The facing side and null get the extract-only handler, and the m_122424_ side of the
        // facing gets the receive-only one. Any other side falls through to super.
        if (cap == ENERGY){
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
        // The item and both energy handlers are invalidated so their holders drop them.
        super.m_7651_();
        item_cap.invalidate();
        energy_out.invalidate();
        energy_in.invalidate();
    }

    @CapabilityInject(IEnergyStorage.class)
    public static final Capability<IEnergyStorage> ENERGY =null;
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

    @Override
    public void onLoad() {
        super.onLoad();
        // Sets powered from m_46753_ at load; checkRedstone sets it again from the same call on
        // the first server tick.
        this.powered=m_58904_().m_46753_(m_58899_());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        // Key names must match those written by m_6945_; powered and check are not stored.
        super.m_142466_(tag);
        this.burnTime = tag.m_128451_("burn_time");
        this.totalTime = tag.m_128451_("total_time");
        this.fuel.deserializeNBT(tag.m_128469_("fuel"));
        this.buffer.setEnergy(tag.m_128451_("buffer"));
        this.pumpLevel = tag.m_128451_("pump_level");
    }

    @Override
    public CompoundTag m_6945_(CompoundTag pCompound) {
        super.m_6945_(pCompound);
        pCompound.m_128405_("burn_time", this.burnTime);
        pCompound.m_128405_("total_time", this.totalTime);
        pCompound.m_128365_("fuel", this.fuel.serializeNBT());
        pCompound.m_128405_("buffer", buffer.getEnergyStored());
        pCompound.m_128405_("pump_level",this.pumpLevel);
        return pCompound;
    }


    @Override
    public CompoundTag m_5995_() {
        // Carries burning, taken from ACTIVE, plus pump_level; handleUpdateTag reads burning back
        // into powered.
        CompoundTag tag = super.m_5995_();
        tag.m_128379_("burning", m_58900_().m_61143_(BlockEngine.ACTIVE));
        tag.m_128405_("pump_level", pumpLevel);
        return tag;
    }

    @Nullable
    @Override
    public ClientboundBlockEntityDataPacket m_7033_() {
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
