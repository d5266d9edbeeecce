/*
 * Steam engine block that creates a TileSteamEngine and ticks it on both sides, calling clientTick
 * on the client and serverTick on the server. On the server, a neighbour update copies the signal
 * check at this position into powered and clears locked when it is false. Using it with a
 * wrench-tagged item turns DIRECTION one step through the six directions. A comparator reads 15
 * while ACTIVE is set and 0 otherwise.
 */
package ralviDex.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import ralviDex.tile_entity.TileSteamEngine;

public class BlockSteamEngine extends BlockEngine implements EntityBlock {

    public BlockSteamEngine(Properties pProperties) {
        super(pProperties);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        if (!pLevel.f_46443_){
            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TileSteamEngine tile){
                // powered is rewritten on every neighbour change, and this method only ever clears
                // locked, never sets it.
                tile.powered = pLevel.m_46753_(pPos);
                if (!tile.powered) tile.locked = false;
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand,
            BlockHitResult pHit) {
        // The client reports success at once; rotation and delegation happen only on the server.
        if (pLevel.f_46443_) return InteractionResult.SUCCESS;
        if (pPlayer.m_21120_(pHand).m_150922_(ItemTags.createOptional(new ResourceLocation("forge", "tools/wrench")))) {
            // Ordinal 2 becomes 3, while ordinal 5 becomes 6 and wraps to 0. Flag 3 updates
            // neighbours and sends the change to clients.
            int i = pState.m_61143_(DIRECTION).ordinal() + 1;
            if (i > 5) i = 0;
            pLevel.m_7731_(pPos, pState.m_61124_(DIRECTION, Direction.values()[i]), 3);
	        return InteractionResult.SUCCESS;
        }
        return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean m_7278_(BlockState pState) {
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public int m_6782_(BlockState pBlockState, Level pLevel, BlockPos pPos) {
        // Full strength while running, none while idle.
        return (pBlockState.m_61143_(ACTIVE) ? 15 : 0);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new TileSteamEngine(blockPos, blockState);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        if (pLevel.m_5776_()) return (level, blockPos, blockState, t) -> {
            if (t instanceof TileSteamEngine tile) tile.clientTick();
        };
        return (level, blockPos, blockState, t) -> {
            if (t instanceof TileSteamEngine tile) tile.serverTick();
        };
    }
    
}
