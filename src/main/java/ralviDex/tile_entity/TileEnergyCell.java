/*
 * Stores energy with a capacity scaled by the block's tier, mirrors its fill level into a 0–8
 * block-state property, and pushes energy to neighbours according to a per-face mode. config is
 * indexed by Direction ordinal. A value of 0 hides the capability on that face, 2 pushes up to
 * 8000 per tick, 3 balances fill ratios, and other positive values expose the capability without
 * pushing. Output stops while the block is redstone-powered. The stored energy and the config are
 * saved.
 */
package ralviDex.tile_entity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

import ralviDex.blocks.BlockEnergyCell;

public class TileEnergyCell extends BlockEntity {

	public int[] config;
	public BasicEnergyStorage battery;
	public boolean powered;
	
	public TileEnergyCell(BlockPos pos, BlockState state) {
		super(ModTileEntities.energyCell, pos, state);
		
		// The capacity is 1,000,000 × tier, so a tier-2 block holds 2,000,000.
		int tier = ((BlockEnergyCell)state.m_60734_()).tier;
		
		battery = new BasicEnergyStorage(1000000 * tier, 320 * tier);
		// By default every face is in push mode.
		config = new int[]{ 2,2,2,2,2,2 };
		powered = false;
		lastEnergy = 0;
		check = false;
	}
	/**
	 * This holds the last amount seen, so the level and block state are refreshed only when the
	 * stored energy changes.
	 */
	int lastEnergy;
	boolean check;
	
	public void serverTick() {
		checkRedstone();
		if(lastEnergy != battery.getEnergyStored()) {
			m_6596_();
			lastEnergy = battery.getEnergyStored();
			float fraction = (float)battery.getEnergyStored() / (float)battery.getMaxEnergyStored();
			
			// For example, half full gives (int)(9 × 0.5) = 4, while completely full gives 9,
			// which is clamped to 8.
			int level = (int)(9 * fraction);
			
			if(level > 8) level = 8;
			
			if(m_58900_().m_61143_(BlockEnergyCell.LEVEL) != level) {
				f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(BlockEnergyCell.LEVEL, level), 3);
			}
		}
		// This condition guards the whole loop, so redstone power stops output on every face.
		if(!powered && battery.getEnergyStored() > 0)
		for(int i = 0; i < 6; i++) {
			if(config[i] == 2) {
				Direction facing = Direction.values()[i];
				BlockEntity neighbor = m_58904_().m_7702_(m_58899_().m_142300_(facing));
				if(neighbor != null) {
					neighbor.getCapability(ENERGY, facing.m_122424_()).ifPresent(otherStorage -> {
						// A simulated extract of up to 8000 is offered to the neighbour, and only
						// what it accepts is actually extracted.
						battery.extractEnergy(otherStorage.receiveEnergy(battery.extractEnergy(8000, true), false), false);
					});
				}
			}else if(config[i] == 3) {
				Direction facing = Direction.values()[i];
				BlockEntity neighbor = m_58904_().m_7702_(m_58899_().m_142300_(facing));
				if(neighbor != null) {
					neighbor.getCapability(ENERGY, facing.m_122424_()).ifPresent(otherStorage -> {
						
						float localRatio = (float) battery.getEnergyStored() / (float) battery.getMaxEnergyStored();
						float otherRatio = (float) otherStorage.getEnergyStored() / (float) otherStorage.getMaxEnergyStored();
						
						if(localRatio > otherRatio) {
							float average = (localRatio + otherRatio) / 2.0f;
							// For example, with a local ratio of 0.8 and an other ratio of 0.2,
							// the average is 0.5, so 0.3 × the local max is offered.
							int amount = (int)((localRatio - average) * (float)battery.getMaxEnergyStored());
							
							battery.extractEnergy(otherStorage.receiveEnergy(battery.extractEnergy(amount, true), false), false);
						}
					});
				}
			}
		}
	}
	
	/**
	 * Samples the redstone signal on the first tick. Nothing clears check again, so after that
	 * powered changes only in onLoad and the block's neighbour update.
	 */
	public void checkRedstone() {
		if(!check) {
			powered = (this.m_58904_().m_46753_(this.m_58899_()));
			check = true;
		}
	}
	
	public static @CapabilityInject(IEnergyStorage.class) Capability<IEnergyStorage> ENERGY = null;
	
	public LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> battery);
	
	@Override
	public @Nonnull <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
		
		if(cap == ENERGY) {
			// A null side always gets the capability, while a face whose config is 0 gets none.
			if(side == null || config[side.ordinal()] > 0)
			return energy.cast();
		}
		
		return super.getCapability(cap, side);
	}

	@Override
	public void m_7651_() {
		super.m_7651_();
		energy.invalidate();
	}
	@Override
	public void onLoad() {
		super.onLoad();
		// Samples the redstone signal again each time the block entity loads.
		powered = (this.m_58904_().m_46753_(this.m_58899_()));
	}
	@Override
	public CompoundTag m_6945_(CompoundTag pCompound) {
		super.m_6945_(pCompound);
		pCompound.m_128405_("battery", battery.getEnergyStored());
		for(int i = 0; i < 6; i++) {
			pCompound.m_128405_("con" +i, config[i]);
		}
		return pCompound;
	}
	@Override
	public void m_142466_(CompoundTag pCompound) {
		super.m_142466_(pCompound);
		battery.setEnergy(pCompound.m_128451_("battery"));
		for(int i = 0; i < 6; i++) {
			config[i] = pCompound.m_128451_("con" + i);
		}
		// Setting lastEnergy to the loaded amount means the first tick refreshes nothing unless
		// the energy has moved since the load.
		lastEnergy = battery.getEnergyStored();
	}
}
