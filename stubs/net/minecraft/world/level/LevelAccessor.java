// Stand-in for Minecraft's LevelAccessor: a level that can also be changed (set blocks, schedule fluid ticks, level events).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends LevelReader {
    /** setBlock with update flags (1 notify neighbours, 2 send to clients, 16 no neighbour shape updates). */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** getLiquidTicks: the scheduled fluid ticks. */
    TickList<Fluid> m_6217_();

    /** levelEvent: a sound/particle effect (1501 = lava fizz); nothing is shown. */
    void m_46796_(int eventId, BlockPos pos, int data);
}
