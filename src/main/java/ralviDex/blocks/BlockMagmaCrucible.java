/*
 * Magma crucible block that builds on BlockAlloySmelter but has its own TileMagmaCrucible, menu
 * and removal steps. On the server, using it opens a MelterContainer bound to the tile at this
 * position, titled by the machine_melter translation key. When it is replaced by another block,
 * the stack in input slot 0 is dropped and the block entity is removed here. Only the server gets
 * a ticker, which calls serverTick.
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
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fmllegacy.network.NetworkHooks;

import ralviDex.gui.MelterContainer;
import ralviDex.tile_entity.TileMagmaCrucible;

public class BlockMagmaCrucible extends BlockAlloySmelter{

    public BlockMagmaCrucible(Properties pProperties) {
        super(pProperties);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        if (!pLevel.m_5776_()){
            if (!pState.m_60713_(pNewState.m_60734_())) {
                BlockEntity t = pLevel.m_7702_(pPos);
                if (t instanceof TileMagmaCrucible tile){
                // Only input slot 0 is dropped, and only when it is not empty.
                if (!tile.input.getStackInSlot(0).m_41619_()) Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), tile.input.getStackInSlot(0));
                }
            }
        }
        // super is not called, so this step removes the block entity itself. It does so when the
        // old state had one and either the block changed or the new state has none.
        if ((pState.m_155947_()) && ((!pState.m_60713_(pNewState.m_60734_()) || !pNewState.m_155947_()))) {
            pLevel.m_46747_(pPos);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand,
            BlockHitResult pHit) {
        // The client only reports success. The server opens the menu through NetworkHooks, passing
        // pPos along.
        if (pLevel.f_46443_) return InteractionResult.SUCCESS;
        NetworkHooks.openGui((ServerPlayer)pPlayer, new MenuProvider(){
            @Override
            public Component m_5446_() {
                return new TranslatableComponent("screen.small_reactors.machine_melter");
            }

            @Override
            @Nullable
            public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
                // The block entity is looked up again when the menu is built and cast to
                // TileMagmaCrucible.
                return new MelterContainer(pContainerId, pPos, pInventory, (TileMagmaCrucible)pLevel.m_7702_(pPos));
            }
        }, pPos);
        return InteractionResult.SUCCESS;
    }

    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new TileMagmaCrucible(blockPos, blockState);
    }
    
    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        if (pLevel.m_5776_()) return null;
        return (level, blockPos, blockState, t) -> {
            if (t instanceof TileMagmaCrucible tile) tile.serverTick();
        };
    }
    
}
