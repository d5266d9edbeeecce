/*
 * Defines a BlockMachineBase machine backed by a TileChemicalReactor. Replacing it with a
 * different block passes six stacks, slots 0 through 5 of the entity's items handler, to
 * Containers before the base removal runs. Using it opens a ChemReactorContainer built from the
 * entity at the clicked position through NetworkHooks. When m_5776_ is false, a ticker calls the
 * entity's serverTick.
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

import ralviDex.gui.ChemReactorContainer;
import ralviDex.tile_entity.TileChemicalReactor;

@SuppressWarnings("deprecation")
public class BlockChemicalReactor extends BlockMachineBase implements EntityBlock {

    public BlockChemicalReactor(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Drops happen only when m_5776_ is false and the new state belongs to another block. A
        // state change within this block keeps all six stacks.
        if (!level.m_5776_() && !state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof TileChemicalReactor tile) {
                // The drops read the entity's items handler, not a field named inventory. The six
                // calls assume it holds at least six slots. Each stack is passed whether or not it
                // is empty.
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.items.getStackInSlot(0));
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.items.getStackInSlot(1));
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.items.getStackInSlot(2));
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.items.getStackInSlot(3));
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.items.getStackInSlot(4));
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.items.getStackInSlot(5));
            }
        }
        // Calling super last means the stacks are read before the base removal handling.
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player playerEntity, InteractionHand hand, BlockHitResult result) {
        // When f_46443_ is set, this returns SUCCESS without opening anything.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        // openGui receives pos as extra data alongside the provider.
        NetworkHooks.openGui((ServerPlayer) playerEntity, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return  new TranslatableComponent("screen.small_reactors.machine_chem_reactor");
            }
            @Nullable
            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
                // The entity at pos is looked up when the menu is created and cast to
                // TileChemicalReactor.
                return new ChemReactorContainer(id, pos, playerInventory, (TileChemicalReactor) level.m_7702_(pos));
            }
        }, pos);

        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState state) {
        // Each placed block gets a new TileChemicalReactor holding its position and state.
        return new TileChemicalReactor(blockPos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is given when m_5776_ is true. Entities that are not a TileChemicalReactor are
        // passed over.
        return level.m_5776_() ? null : (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof TileChemicalReactor tile) tile.serverTick();
        };
    }
}
