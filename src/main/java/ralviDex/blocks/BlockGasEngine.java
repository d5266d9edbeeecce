/*
 * Gas engine block that keeps its TIleGasEngine in step with the world. On the server, a neighbour
 * update copies the signal check at this position into the tile's powered flag and clears locked
 * when that flag is false. Using the block with a wrench-tagged item turns DIRECTION one step
 * through all six directions. Using it with a combined-cycle upgrade fits the upgrade once and
 * uses up one item, and removing the block drops that upgrade again. The ticker calls clientTick
 * on the client and serverTick on the server.
 */
package ralviDex.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import ralviDex.items.ModItems;
import ralviDex.tile_entity.TIleGasEngine;

public class BlockGasEngine extends BlockEngine implements EntityBlock{

    public BlockGasEngine(Properties pProperties) {
        super(pProperties);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        // Only the server writes these flags. powered always holds the latest reading, and this
        // method only ever clears locked, never sets it.
        if (!pLevel.f_46443_){
            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TIleGasEngine tile){
                tile.powered = pLevel.m_46753_(pPos);
                if (!tile.powered) tile.locked = false;
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        if (!pLevel.m_5776_()){
            // The upgrade is returned only when the block is replaced by a different block, not
            // when just its state changes.
            if (!pState.m_60713_(pNewState.m_60734_())) {
                BlockEntity t = pLevel.m_7702_(pPos);
                if (t instanceof TIleGasEngine tile){
                    if (tile.combined_cycle) {
                        Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), new ItemStack(ModItems.upgradeCombinedCycle));
                    }
                }
            }
        }
        // The super call comes after the drop, so the tile is still readable above.
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    @SuppressWarnings("deprecation")
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand,
            BlockHitResult pHit) {
        // The wrench check comes first, so a wrench-tagged item always rotates the engine and
        // never reaches the upgrade branch.
        if (pPlayer.m_21120_(pHand).m_150922_(ItemTags.createOptional(new ResourceLocation("forge", "tools/wrench")))) {
            if (pLevel.f_46443_) return InteractionResult.SUCCESS;
            // Steps through the Direction ordinals 0 to 5 with wrap-around: ordinal 2 becomes 3,
            // while ordinal 5 becomes 6 and resets to 0. Flag 3 updates neighbours and sends the
            // change to clients.
            int i = pState.m_61143_(DIRECTION).ordinal() + 1;
            if (i > 5) i = 0;
            pLevel.m_7731_(pPos, pState.m_61124_(DIRECTION, Direction.values()[i]), 3);
	        return InteractionResult.SUCCESS;
        }
        if (pPlayer.m_21120_(pHand).m_41720_() == ModItems.upgradeCombinedCycle){
            // The client returns CONSUME without touching the tile. If the server finds the
            // upgrade already fitted, it falls through to super and the item is kept.
            if (pLevel.f_46443_) return InteractionResult.CONSUME;
            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TIleGasEngine tile) {
                if (!tile.combined_cycle){
                    tile.combined_cycle = true;
                    tile.m_6596_();
                    // The held stack shrinks by one only after the flag is set and the tile is
                    // marked to be saved.
                    pPlayer.m_21120_(pHand).m_41769_(-1);
                    return InteractionResult.CONSUME;
                }
            }
        }
        return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
    }


    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new TIleGasEngine(blockPos, blockState);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Unlike the geothermal well, this engine ticks on both sides.
        if (pLevel.m_5776_()) return (level, blockPos, blockState, t) -> {
            if (t instanceof TIleGasEngine tile) tile.clientTick();
        };
        return (level, blockPos, blockState, t) -> {
            if (t instanceof TIleGasEngine tile) tile.serverTick();
        };
    }
    
}
