/*
 * Checks the sink and the geothermal well by placing blocks in a TestWorld server level, ticking
 * it, and reading tanks through the TileVent.FLUID capability that fluid() fetches. Lava checks go
 * through the lava helper, which reseeds the level's random first so the spot the well samples is
 * known before the tick. The expected amounts are the exact values the machines must reach after
 * the given tick counts.
 */
package ralviDex.engines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Random;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import ralviDex.TestWorld;
import ralviDex.blocks.ModBlocks;
import ralviDex.tile_entity.TileVent;

/** The water source and the geothermal well. */
class WellTest {

    /**
     * Origin for every machine; lava() scatters its source within 32 blocks of P's x and z.
     */
    static final BlockPos P = new BlockPos(0, 64, 0);

    static IFluidHandler fluid(ServerLevel level, BlockPos pos, Direction side) {
        return TestWorld.cap(level, pos, TileVent.FLUID, side);
    }

    /**
     * Always fills through the EAST face and executes, returning the amount accepted, so 0 means
     * the well refused the fluid.
     */
    static int fill(ServerLevel level, BlockPos pos, Fluid fluid, int amount) {
        return fluid(level, pos, Direction.EAST).fill(new FluidStack(fluid, amount), FluidAction.EXECUTE);
    }

    /** Seeds the level's random and puts a lava source where the well's first look lands, on stone when asked. */
    static BlockPos lava(ServerLevel level, long seed, boolean onStone) {
        level.f_46441_.setSeed(seed);
        // A second Random with the same seed replays the draws: x, then y, then z, so reordering
        // them moves pos off the sampled spot.
        Random r = new Random(seed);
        // Ranges: x and z in P-32..P+31, y in 1..10; with P's x of 0, a first draw of 40 gives x =
        // 8.
        BlockPos pos = new BlockPos(P.m_123341_() - 32 + r.nextInt(64), 1 + r.nextInt(10), P.m_123343_() - 32 + r.nextInt(64));
        level.m_7731_(pos, Blocks.f_49991_.m_49966_(), 3);
        if (onStone) TestWorld.place(level, pos.m_7495_(), Blocks.f_50069_);
        return pos;
    }

    @Test
    void waterSourceFillsTanksBesideIt() {
        ServerLevel level = TestWorld.server();
        TestWorld.place(level, P, ModBlocks.machineSink);
        TestWorld.place(level, P.m_7494_(), ModBlocks.machineGeothermalWell);
        TestWorld.place(level, P.m_142300_(Direction.WEST), ModBlocks.engineGas);
        // After 22 ticks the sink has pushed 2000 into both neighbours; the engine's water sits in
        // its tank index 1.
        TestWorld.tick(level, 22);
        assertEquals(2000, fluid(level, P.m_7494_(), Direction.DOWN).getFluidInTank(0).getAmount());
        assertEquals(2000, fluid(level, P.m_142300_(Direction.WEST), Direction.EAST).getFluidInTank(1).getAmount());
    }

    @Test
    void wellTakesLavaHeatAndBoilsWaterIntoSteamUpward() {
        ServerLevel level = TestWorld.server();
        TestWorld.place(level, P, ModBlocks.machineGeothermalWell);
        TestWorld.place(level, P.m_7494_(), ModBlocks.engineSteam);
        fill(level, P, Fluids.f_76193_, 1000);
        BlockPos lava = lava(level, 5, true);
        TestWorld.tick(level, 10);
        assertSame(Blocks.f_50137_, level.m_8055_(lava).m_60734_());
        // Worked from the expected values: the well's water drops from 1000 to 998 while the
        // engine above gets 200.
        assertEquals(200, fluid(level, P.m_7494_(), Direction.DOWN).getFluidInTank(0).getAmount());
        assertEquals(998, fluid(level, P, Direction.UP).getFluidInTank(0).getAmount());
    }

    @Test
    void wellRefusesOtherFluidsNetherLavaAndLavaWithoutSolidNeighbour() {
        ServerLevel level = TestWorld.server();
        TestWorld.place(level, P, ModBlocks.machineGeothermalWell);
        // Fluids.f_76195_ is refused outright: fill returns 0.
        assertEquals(0, fill(level, P, Fluids.f_76195_, 1000));
        BlockPos loose = lava(level, 5, false);
        TestWorld.tick(level, 1);
        assertSame(Blocks.f_49991_, level.m_8055_(loose).m_60734_());
        level.dimension = Level.f_46429_;
        // Seed 6 picks a different spot than seed 5, so this lava can't be confused with the loose
        // source left above.
        BlockPos nether = lava(level, 6, true);
        TestWorld.tick(level, 1);
        assertSame(Blocks.f_49991_, level.m_8055_(nether).m_60734_());
    }
}
