/*
 * Defines a BlockMachineBase machine whose block entity is a TileBiogasReactor. When the position
 * changes to a different block, the stacks in inventory slots 0 and 1 are handed to Containers
 * before the base removal handling. Using the block opens a BiogasReactorContainer for the entity
 * at that position through NetworkHooks. A ticker, supplied only when m_5776_ is false, calls the
 * entity's serverTick on each tick.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fmllegacy.network.NetworkHooks;

import ralviDex.gui.BiogasReactorContainer;
import ralviDex.tile_entity.TileBiogasReactor;

@SuppressWarnings("deprecation")
public class BlockBiogasReactor extends BlockMachineBase implements EntityBlock {

    public BlockBiogasReactor(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // A new state of this same block fails the m_60713_ check, so a property change drops
        // nothing.
        if (!level.m_5776_() && !state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof TileBiogasReactor tile) {
                // Exactly slots 0 and 1 are passed on, and there is no emptiness check before
                // either call.
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.inventory.getStackInSlot(0));
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.inventory.getStackInSlot(1));
            }
        }
        // The base handler runs after the drops, so the entity is still read at pos first.
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player playerEntity, InteractionHand hand, BlockHitResult result) {
        // This early return comes before the ServerPlayer cast and openGui whenever f_46443_ is
        // set.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        NetworkHooks.openGui((ServerPlayer) playerEntity, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return  new TranslatableComponent("screen.small_reactors.machine_biogas_reactor");
            }
            @Nullable
            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
                // The entity at pos is fetched when the menu is built and cast to
                // TileBiogasReactor for the container.
                return new BiogasReactorContainer(id, pos, playerInventory, (TileBiogasReactor) level.m_7702_(pos));
            }
        }, pos);

        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState state) {
        // Each placed block gets a new TileBiogasReactor holding its position and state.
        return new TileBiogasReactor(blockPos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns null when m_5776_ is true. Otherwise the lambda calls serverTick only on
        // TileBiogasReactor entities.
        return level.m_5776_() ? null : (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof TileBiogasReactor tile) tile.serverTick();
        };
    }
}
