/*
 * Tests the steam, gas and fuel cell engines on a booted server level through their fluid and
 * energy capabilities and by using items on them. Each test builds the same layout around P, fills
 * tanks from the east side and ticks. It then checks the engine's tanks, the energy reaching the
 * cell in front, the ACTIVE flag and what reaches the block behind. The last test puts a gas vent
 * behind a gas engine.
 */
package ralviDex.engines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import ralviDex.TestWorld;
import ralviDex.blocks.BlockEngine;
import ralviDex.blocks.ModBlocks;
import ralviDex.fluid.ModFluids;
import ralviDex.items.ModItems;
import ralviDex.tile_entity.TIleGasEngine;

/** The steam, gas and fuel cell engines and the gas vent taking their exhaust. */
class EngineTest {

    static final BlockPos P = new BlockPos(0, 64, 0);
    static final BlockPos FRONT = P.m_142300_(Direction.NORTH), BACK = P.m_142300_(Direction.SOUTH);

    /** An engine at P facing north with an energy cell in front, the given block behind and redstone on top. */
    static ServerLevel engine(Block engine, Block behind) {
        ServerLevel level = TestWorld.server();
        TestWorld.place(level, P, engine);
        TestWorld.place(level, FRONT, ModBlocks.energyCellBasic);
        // A steam engine behind is set facing south; any other block goes in with its default
        // state.
        if (behind == ModBlocks.engineSteam) level.m_7731_(BACK, behind.m_49966_().m_61124_(BlockEngine.DIRECTION, Direction.SOUTH), 3);
        else if (behind != null) TestWorld.place(level, BACK, behind);
        TestWorld.place(level, P.m_7494_(), Blocks.f_50330_);
        return level;
    }

    static IFluidHandler fluid(ServerLevel level, BlockPos pos, Direction side) {
        return TestWorld.cap(level, pos, TIleGasEngine.FLUID, side);
    }

    static int fill(ServerLevel level, Fluid fluid, int amount) {
        // Fills and tank reads all go through the east side; tank 0 holds the fuel, tank 1 the
        // water, and tank 2 is read only in the vent test.
        return fluid(level, P, Direction.EAST).fill(new FluidStack(fluid, amount), FluidAction.EXECUTE);
    }

    static int tank(ServerLevel level, int tank) {
        return fluid(level, P, Direction.EAST).getFluidInTank(tank).getAmount();
    }

    static int energy(ServerLevel level, BlockPos pos) {
        return TestWorld.cap(level, pos, TIleGasEngine.ENERGY, null).getEnergyStored();
    }

    static InteractionResult use(ServerLevel level, ItemStack held) {
        return TestWorld.use(level, P, TestWorld.player(level, P), held);
    }

    static boolean active(ServerLevel level) {
        return level.m_8055_(P).m_61143_(BlockEngine.ACTIVE);
    }

    @Test
    void steamEngineTurnsSteamIntoEnergyForwardAndWrenchTurnsIt() {
        ServerLevel level = engine(ModBlocks.engineSteam, null);
        // All 8000 steam is taken; 10 ticks use 200 of it, 20 a tick, and put 360 into the cell,
        // 36 a tick.
        assertEquals(8000, fill(level, ModFluids.steam_still, 8000));
        TestWorld.tick(level, 10);
        assertEquals(7800, tank(level, 0));
        assertEquals(360, energy(level, FRONT));
        assertTrue(active(level));
        // One wrench use turns the engine from north to south.
        use(level, new ItemStack(ModItems.wrench));
        assertSame(Direction.SOUTH, level.m_8055_(P).m_61143_(BlockEngine.DIRECTION));
    }

    @Test
    void steamEngineRefusesWaterAndRestartsOnlyOnAFullTankAfterRunningDry() {
        ServerLevel level = engine(ModBlocks.engineSteam, null);
        // Water is refused. 100 steam lasts 5 ticks at 20 a tick, so the engine runs dry; 1000
        // more goes unused for 5 ticks while the engine stays off, but filling up to 8000 lets one
        // tick burn 20.
        assertEquals(0, fill(level, Fluids.f_76193_, 1000));
        fill(level, ModFluids.steam_still, 100);
        TestWorld.tick(level, 10);
        fill(level, ModFluids.steam_still, 1000);
        TestWorld.tick(level, 5);
        assertEquals(1000, tank(level, 0));
        assertFalse(active(level));
        fill(level, ModFluids.steam_still, 7000);
        TestWorld.tick(level, 1);
        assertEquals(7980, tank(level, 0));
    }

    @Test
    void gasEngineBurnsFuelAndWithCombinedCycleBoilsWaterIntoSteamOut() {
        ServerLevel level = engine(ModBlocks.engineGas, ModBlocks.engineSteam);
        ItemStack upgrade = new ItemStack(ModItems.upgradeCombinedCycle);
        // Using the combined cycle upgrade on the engine returns CONSUME and empties the held
        // stack.
        assertEquals(InteractionResult.CONSUME, use(level, upgrade));
        assertTrue(upgrade.m_41619_());
        fill(level, ModFluids.methane_still, 1000);
        fill(level, Fluids.f_76193_, 1000);
        TestWorld.tick(level, 20);
        // 20 ticks burn 100 methane, 5 a tick, and use 3 water; the cell gains 1440, 72 a tick,
        // and the steam engine behind holds 360 steam, read from its north side.
        assertEquals(900, tank(level, 0));
        assertEquals(997, tank(level, 1));
        assertEquals(1440, energy(level, FRONT));
        assertEquals(360, fluid(level, BACK, Direction.NORTH).getFluidInTank(0).getAmount());
        // Breaking the engine must drop the installed upgrade as the level's first entity.
        level.m_46961_(P, false);
        assertSame(ModItems.upgradeCombinedCycle, ((ItemEntity) level.entities.get(0)).getItem().m_41720_());
    }

    @Test
    void gasEngineRefusesNonFuelAndLocksWhenItsEnergyHasNowhereToGo() {
        ServerLevel level = engine(ModBlocks.engineGas, null);
        // With the cell broken the energy has no outlet: after 500 ticks the engine's own buffer
        // holds 32000 and 300 methane is gone, and 100 more ticks burn nothing and leave it
        // inactive.
        level.m_46961_(FRONT, false);
        assertEquals(0, fill(level, ModFluids.oxygen_still, 1000));
        assertEquals(0, fill(level, ModFluids.steam_still, 1000));
        fill(level, ModFluids.methane_still, 1000);
        TestWorld.tick(level, 500);
        assertEquals(32000, energy(level, P));
        assertEquals(700, tank(level, 0));
        TestWorld.tick(level, 100);
        assertEquals(700, tank(level, 0));
        assertFalse(active(level));
    }

    @Test
    void fuelCellBurnsPureFuelDoubledInProtonModeAndPushesSteam() {
        ServerLevel level = engine(ModBlocks.engineFuelCell, ModBlocks.engineSteam);
        use(level, new ItemStack(ModItems.upgradeCombinedCycle));
        fill(level, ModFluids.hydrogen_still, 1000);
        fill(level, Fluids.f_76193_, 1000);
        TestWorld.tick(level, 11);
        assertEquals(180, energy(level, FRONT));
        assertEquals(InteractionResult.CONSUME, use(level, new ItemStack(ModItems.upgradeProtonMode)));
        TestWorld.tick(level, 10);
        // Before the proton upgrade, 11 ticks bring 180 into the cell; after it, the next tick
        // adds 20 and each of the other 9 adds 40, for 560 in all.
        assertEquals(180 + 20 + 9 * 40, energy(level, FRONT));
        assertEquals(900, tank(level, 0));
        assertTrue(fluid(level, BACK, Direction.NORTH).getFluidInTank(0).getAmount() > 0);
    }

    @Test
    void fuelCellNeedsPurityAndRefusesProtonModeOverImpureFuel() {
        ServerLevel level = engine(ModBlocks.engineFuelCell, null);
        // Methane and steam are refused while syngas is taken; 5 ticks use 100 of it, and the
        // proton upgrade then fails.
        assertEquals(0, fill(level, ModFluids.methane_still, 1000));
        assertEquals(0, fill(level, ModFluids.steam_still, 1000));
        fill(level, ModFluids.syngas_still, 1000);
        TestWorld.tick(level, 5);
        assertEquals(900, tank(level, 0));
        assertEquals(InteractionResult.FAIL, use(level, new ItemStack(ModItems.upgradeProtonMode)));
    }

    @Test
    void ventTakesTheEnginesExhaustAndKeepsNothing() {
        ServerLevel level = engine(ModBlocks.engineGas, ModBlocks.gasVent);
        use(level, new ItemStack(ModItems.upgradeCombinedCycle));
        fill(level, ModFluids.methane_still, 1000);
        fill(level, Fluids.f_76193_, 1000);
        TestWorld.tick(level, 40);
        // After 40 ticks 5 water is gone and tank 2 holds 20, while the vent shows an empty tank
        // and refuses water.
        assertEquals(995, tank(level, 1));
        assertEquals(20, tank(level, 2));
        IFluidHandler vent = fluid(level, BACK, Direction.NORTH);
        assertTrue(vent.getFluidInTank(0).isEmpty());
        assertEquals(0, vent.fill(new FluidStack(Fluids.f_76193_, 1000), FluidAction.EXECUTE));
    }
}
