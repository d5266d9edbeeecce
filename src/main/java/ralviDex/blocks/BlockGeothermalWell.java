/*
 * Geothermal well block that creates a TileGeothermalWell and ticks it only on the server, through
 * serverTick.
 */
package ralviDex.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import ralviDex.tile_entity.TileGeothermalWell;

public class BlockGeothermalWell extends BlockMachineBase implements EntityBlock {

    public BlockGeothermalWell(Properties pProperties) {
        super(pProperties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new TileGeothermalWell(blockPos, blockState);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Returning null gives the client no ticker at all, so serverTick is the only tick path
        // this block sets up.
        if (pLevel.m_5776_()) return null;
        return (level, blockPos, blockState, t) -> {
            if (t instanceof TileGeothermalWell tile) tile.serverTick();
        };
    }
    
}
