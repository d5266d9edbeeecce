/*
 * Block that creates a TileWaterSource at each position and drives it with a ticker that calls
 * serverTick only on the side where the level's f_46443_ flag is false.
 */
package ralviDex.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import ralviDex.tile_entity.TileWaterSource;

public class BlockWaterSource extends Block implements EntityBlock {
    public BlockWaterSource(Properties pProperties) {
        super(pProperties);
    }
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new TileWaterSource(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pType) {
        // Returning null for the other side means no client ticker exists at all. The lambda still
        // checks the entity type, since the same ticker is typed for any BlockEntityType T.
        return pLevel.f_46443_ ? null : (level, blockpos, blockstate, t) -> {
            if (t instanceof TileWaterSource tile) {
                tile.serverTick();
            }
        };
    }
}
