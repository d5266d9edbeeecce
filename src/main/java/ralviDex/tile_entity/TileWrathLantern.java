/*
 * Bare block entity bound to ModTileEntities.wrathLantern, with no fields, ticking or capabilities
 * of its own.
 */
package ralviDex.tile_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileWrathLantern extends BlockEntity {
    public TileWrathLantern(BlockPos pWorldPosition, BlockState pBlockState) {
        super(ModTileEntities.wrathLantern, pWorldPosition, pBlockState);
    }
}
