/*
 * Defines a BlockMachineBase machine backed by a TileCrusher that accepts a one-time upgrade item.
 * Using the block while holding ModItems.upgradeEnzymeCrusher sets the entity's advanced flag,
 * resets any running job and uses up one held item. Any other use, or a use on an already advanced
 * crusher, opens a MachineCrusherContainer through NetworkHooks. When the block is replaced by a
 * different one, slots 0 to 4 are dropped, plus a new upgrade item if the crusher was advanced. A
 * ticker, given only when m_5776_ is false, calls serverTick.
 */
package ralviDex.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fmllegacy.network.NetworkHooks;

import ralviDex.gui.MachineCrusherContainer;
import ralviDex.items.ModItems;
import ralviDex.tile_entity.TileCrusher;

@SuppressWarnings("deprecation")
public class BlockCrusher extends BlockMachineBase implements EntityBlock {

    public BlockCrusher(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Drops are skipped when the new state is still this block, so toggling a property never
        // empties the crusher.
        if (!level.m_5776_() && !state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof TileCrusher tile) {
                // Slots 0 to 4 are each passed on with no emptiness check. The inventory must hold
                // at least five slots.
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.inventory.getStackInSlot(0));
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.inventory.getStackInSlot(1));
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.inventory.getStackInSlot(2));
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.inventory.getStackInSlot(3));
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.inventory.getStackInSlot(4));
                // The upgrade is not kept in a slot, so it is rebuilt from the advanced flag. An
                // advanced crusher drops its five stacks plus one new upgrade item, while a basic
                // one drops only the stacks.
                if (tile.advanced) Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(ModItems.upgradeEnzymeCrusher));
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player playerEntity, InteractionHand hand, BlockHitResult result) {
        // Returns SUCCESS right away when f_46443_ is set. The upgrade, the item use and openGui
        // all run past this check.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        // The held item is compared by identity with the upgrade item. On an entity that is
        // already advanced, the code falls through to the menu and the item is not used.
        if (playerEntity.m_21120_(hand).m_41720_() == ModItems.upgradeEnzymeCrusher) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof TileCrusher tile) {
                if (!tile.advanced) {
                    // The flag is set only once. The check above stops a second upgrade item from
                    // being taken.
                    tile.advanced = true;
                    // A job in progress is reset, so the tile does not finish a cycle it began
                    // before the upgrade; setState(false) turns the machine off. setChanged
                    // marks the entity to be saved, idle or not.
                    if (tile.process_time != 0) {
                        tile.process_time = 0;
                        tile.setState(false);
                    }
                    tile.m_6596_();
                    // The held stack's count changes by -1, for example 3 upgrades become 2.
                    // CONSUME then ends the call before any menu opens.
                    playerEntity.m_21120_(hand).m_41769_(-1);
                    return InteractionResult.CONSUME;
                }
            }
        }

        // Reached for every use that did not apply an upgrade, including uses with the upgrade on
        // an advanced crusher.
        NetworkHooks.openGui((ServerPlayer) playerEntity, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return  new TranslatableComponent("screen.small_reactors.machine_crusher");
            }
            @Nullable
            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
                // The entity at pos is looked up when the menu is built and cast to TileCrusher.
                return new MachineCrusherContainer(id, pos, playerInventory, (TileCrusher) level.m_7702_(pos));
            }
        }, pos);

        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState state) {
        // Each placed block gets a new TileCrusher. Its advanced flag is set later, by the upgrade
        // path in m_6227_.
        return new TileCrusher(blockPos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns null when m_5776_ is true. Otherwise serverTick is called on TileCrusher
        // entities only.
        return level.m_5776_() ? null : (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof TileCrusher tile) tile.serverTick();
        };
    }
}
