/*
 * Builds the Stirling engine's menu: one fuel slot over an item handler, then the player's 27
 * inventory slots and 9 hotbar slots, plus three tracked int values. With a tile, the values read
 * and write the engine's burn times and energy buffer directly; the short constructor uses a
 * detached handler and data block of the same shapes. The menu stays valid only while the Stirling
 * engine block is still at pos and the player is near it.
 */
package ralviDex.gui;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import ralviDex.blocks.ModBlocks;
import ralviDex.tile_entity.TileStirlingEngine;

/**
 * Menu for the Stirling engine. Slot order is the fuel slot 0, then 27 inventory slots and 9
 * hotbar slots; quick-move depends on this order.
 */
public class EngineStirlingContainer extends AbstractContainerMenu
{
	public BlockPos pos;
	public ContainerData data;

	public static final int MACHINE_SLOTS = 1;

	public EngineStirlingContainer(int id, BlockPos pos, Inventory playerInv)
	{
		// Detached form: a new one-slot handler and three plain values, laid out like the
		// tile-backed constructor.
		this(id, pos, playerInv, new ItemStackHandler(MACHINE_SLOTS), new SimpleContainerData(3));
	}

	public EngineStirlingContainer(int id, BlockPos pos, Inventory playerInv, TileStirlingEngine tile)
	{
		// Tile-backed data: index 0 is the burn time left, 1 is the total burn time and 2 is
		// stored energy.
		this(id, pos, playerInv, tile.fuel, new ContainerData() {

			@Override
			public int m_6413_(int pIndex) {
				switch(pIndex)
				{
					case 0: return tile.burnTime;
					case 1: return tile.totalTime;
					case 2: return tile.buffer.getEnergyStored();
					default: return 0;
				}
			}

			@Override
			public void m_8050_(int pIndex, int pValue) {
				switch(pIndex)
				{
					case 0: tile.burnTime = pValue;break;
					case 1: tile.totalTime = pValue;break;
					case 2: tile.buffer.setEnergy(pValue);break;
				}
			}

			@Override
			public int m_6499_() {
				return 3;
			}
		});
	}

	public EngineStirlingContainer(int id, BlockPos p, Inventory player, ItemStackHandler items, ContainerData vals)
	{
		super(ModContainers.engineStirling, id);
		this.pos = p;

		// Fuel slot
		this.m_38897_(new SlotItemHandler(items, 0, 62, 53));

		// Inventory Slots
		for (int k = 0; k < 3; k++) {
			for (int l = 0; l < 9; l++) {
				// Player slot l + 9k + 9 covers indexes 9 to 35; for k = 2 and l = 8 it is slot
				// 35, drawn at x 152 and y 120.
				this.m_38897_(new Slot(player, l + k * 9 + 9, 8 + l * 18, 84 + k * 18));
			}
		}

		// Hotbar Slots
		for (int l = 0; l < 9; l++) {
			this.m_38897_(new Slot(player, l, 8 + l * 18, 142));
		}

		data = vals;
		this.m_38884_(data);
	}

	@Override
	public boolean m_6875_(Player pPlayer) {
		// The distance compared with 64 is taken to the block's centre, each coordinate plus 0.5.
		return pPlayer.f_19853_.m_8055_(pos).m_60734_() == ModBlocks.engineStirling && pPlayer.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0D;
	}

	@Override
	public ItemStack m_7648_(Player pPlayer, int pIndex) {
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(pIndex);
		if (slot != null && slot.m_6657_())
		{
			ItemStack itemstack1 = slot.m_7993_();
			itemstack = itemstack1.m_41777_();
			// Slot 0 is the only machine slot: its stack goes to menu slots 1 to 36, which are the
			// player's, with the flag set to true; a player stack can only go to slot 0.
			if (pIndex < MACHINE_SLOTS)
			{
				if (!this.m_38903_(itemstack1, MACHINE_SLOTS, this.f_38839_.size(), true)) {
					return ItemStack.f_41583_;
				}
			}
			else if (!this.m_38903_(itemstack1, 0, MACHINE_SLOTS, false))
			{
				return ItemStack.f_41583_;
			}
			if (itemstack1.m_41619_()) {slot.m_5852_(ItemStack.f_41583_);}
			else {slot.m_6654_();}
			// An unchanged count means nothing moved, and the empty result tells the caller to
			// stop.
			if (itemstack1.m_41613_() == itemstack.m_41613_()){return ItemStack.f_41583_;}
			slot.m_142406_(pPlayer, itemstack1);
		}
		return itemstack;
	}
}
