/*
 * Connects the electrolyzer block to its TileElectrolyzer block entity. The block creates the tile
 * and gives it a ticker that runs only on the server. Using the block on the server opens an
 * ElectrolyzerContainer menu built around that tile. When the block is replaced by a different
 * block, the stacks in slots 0, 1 and 2 of the tile's item handler are dropped at its position.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fmllegacy.network.NetworkHooks;

import ralviDex.gui.ElectrolyzerContainer;
import ralviDex.tile_entity.TileElectrolyzer;

public class BlockElectrolyzer extends BlockMachineBase implements EntityBlock {

    public BlockElectrolyzer(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Runs only on the server, and only when the new state belongs to another block, so a
        // state change within the same block keeps the inventory in place.
        if (!pLevel.m_5776_() && !pState.m_60713_(pNewState.m_60734_())) {
            BlockEntity t = pLevel.m_7702_(pPos);
            // The pattern match skips the drops when the position holds no tile or holds a tile of
            // another type.
            if (t instanceof TileElectrolyzer tile) {
                // Slots 0 to 2 are dropped one after another at the block's corner coordinates;
                // any slot past index 2 is not dropped here.
                Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), tile.items.getStackInSlot(0));
                Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), tile.items.getStackInSlot(1));
                Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), tile.items.getStackInSlot(2));
            }
            super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // On the client the use counts as handled without opening anything; the server opens the
        // menu and syncs it.
        if (pLevel.f_46443_)
            return InteractionResult.SUCCESS;

        // The cast to ServerPlayer depends on the client case having already returned above.
        NetworkHooks.openGui((ServerPlayer) pPlayer, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return new TranslatableComponent("screen.small_reactors.machine_electrolyzer");
            }

            @Nullable
            @Override
            public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
                // The menu is built from whatever tile sits at the position, cast to
                // TileElectrolyzer; the position is also passed to openGui as extra data for the
                // client side.
                return new ElectrolyzerContainer(pContainerId, pPos, pInventory, (TileElectrolyzer) pLevel.m_7702_(pPos));
            }
        }, pPos);

        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new TileElectrolyzer(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Returns no ticker on the client, so serverTick runs only in the server world.
        return pLevel.m_5776_() ? null : (level, blockpos, blockstate, t) -> {
            if (t instanceof TileElectrolyzer tile)
                tile.serverTick();
        };
    }
}
