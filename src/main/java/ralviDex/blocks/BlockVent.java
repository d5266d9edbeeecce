/*
 * Plain block whose only added behaviour is creating a TileVent for each position it occupies, and
 * it supplies no ticker of its own.
 */
package ralviDex.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import ralviDex.tile_entity.TileVent;

public class BlockVent extends Block implements EntityBlock {
    public BlockVent(Properties pProperties) {
        super(pProperties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // A fresh TileVent is built on each call, bound to the given position and state.
        return new TileVent(pPos, pState);
    }
}
