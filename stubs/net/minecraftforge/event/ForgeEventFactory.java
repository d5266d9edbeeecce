// Stand-in for Forge's ForgeEventFactory: the fluid-place hook; no listener here swaps the state, so it is returned as given.
package net.minecraftforge.event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeEventFactory {
    /**
     * Forge posts a FluidPlaceBlockEvent and returns its new state; nothing is posted here.
     */
    public static BlockState fireFluidPlaceBlockEvent(LevelAccessor world, BlockPos pos, BlockPos liquidPos, BlockState state) {
        return state;
    }
}
