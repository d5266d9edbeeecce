// Stand-in for Minecraft's CollisionContext: what is colliding with a block (asked by collision shapes).
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public interface CollisionContext {
    /** isAbove: whether the collider is above the shape at pos. */
    boolean m_6513_(VoxelShape shape, BlockPos pos, boolean canAscend);

    /** canStandOnFluid: whether the collider can stand on the fluid, given the fluid above. */
    boolean m_7875_(FluidState aboveFluid, FlowingFluid fluid);
}
