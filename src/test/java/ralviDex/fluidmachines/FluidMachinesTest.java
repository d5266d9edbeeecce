/*
 * Exercises five fluid machines by feeding them items, fluids and energy through Forge
 * capabilities, ticking a TestWorld level and checking the resulting slots and tanks. The holds
 * overloads read a face's tank or item slot 0 and compare amount and contents, skipping the
 * contents check when the expected amount is 0. JUnit's default lifecycle makes a new instance per
 * test, so level and at are set up again for each method. Several tests preload a tile's own
 * items, tanks or gas field directly to set up blocked or full states that the public faces would
 * not accept.
 */
package ralviDex.fluidmachines;

import static net.minecraft.core.Direction.*;
import static net.minecraftforge.fluids.capability.IFluidHandler.FluidAction.EXECUTE;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import ralviDex.TestWorld;
import ralviDex.blocks.BlockMachineBase;
import ralviDex.blocks.ModBlocks;
import ralviDex.items.ModItems;
import ralviDex.tile_entity.TileBiogasReactor;
import ralviDex.tile_entity.TileChemicalReactor;

/** The atmosphere sifter, chemical reactor, electrolyzer, biogas reactor and magma crucible. */
class FluidMachinesTest {
    /**
     * Capability tokens passed to TestWorld.cap for each lookup.
     */
    static final Capability<IFluidHandler> FLUID = Capability.of(IFluidHandler.class);
    static final Capability<IItemHandler> ITEM = Capability.of(IItemHandler.class);
    static final Capability<IEnergyStorage> ENERGY = Capability.of(IEnergyStorage.class);
    final ServerLevel level = TestWorld.server();
    final BlockPos at = new BlockPos(0, 64, 0);

    /**
     * Looks a fluid up in the Forge registry by its string id.
     */
    private static Fluid fluid(String id) {return ForgeRegistries.FLUIDS.getValue(new ResourceLocation(id));}

    private static ItemStack stack(String id, int n) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        return new ItemStack(item, n);
    }

    private IFluidHandler tank(BlockPos pos, Direction side) {return TestWorld.cap(level, pos, FLUID, side);}

    private IItemHandler items(Direction side) {return TestWorld.cap(level, at, ITEM, side);}

    /**
     * Asserts the whole amount went in, so a partial fill fails at the point of setup rather than
     * later in an assertion about outputs.
     */
    private void fill(Direction side, String id, int n) {assertEquals(n, tank(at, side).fill(new FluidStack(fluid(id), n), EXECUTE));}

    /** Asserts the fluid and amount in tank index i of the face. */
    private void holds(Direction side, int i, String id, int n) {
        // Callers expecting an empty tank pass "" as the id; it is never looked up because n is 0.
        FluidStack in = tank(at, side).getFluidInTank(i);
        assertEquals(n, in.getAmount());
        if (n > 0) assertSame(fluid(id), in.getFluid());
    }

    private void holds(Direction side, String id, int n) {
        // Item counterpart of holds: always reads slot 0 of the face's handler.
        ItemStack in = items(side).getStackInSlot(0);
        assertEquals(n, in.m_41613_());
        if (n > 0) assertSame(stack(id, 1).m_41720_(), in.m_41720_());
    }

    private void power(int energy) {
        IEnergyStorage storage = TestWorld.cap(level, at, ENERGY, null);
        while (energy > 0) energy -= storage.receiveEnergy(energy, false);
    }

    @Test
    void sifterPushesTheGasOfItsModeIntoNeighbours() {
        TestWorld.place(level, at, ModBlocks.machineAtmoSifter);
        TestWorld.place(level, at.m_7494_(), ModBlocks.machineChemicalReactor);
        power(5);
        TestWorld.tick(level, 3);
        // With 5 energy and 3 ticks the sifter pushes 420 oxygen into the reactor's DOWN tank 0.
        FluidStack pushed = tank(at.m_7494_(), DOWN).getFluidInTank(0);
        assertSame(fluid("small_reactors:oxygen"), pushed.getFluid());
        assertEquals(420, pushed.getAmount());
        // The sifter takes no gas in and its tank rejects water, so its tanks are output only.
        assertEquals(0, tank(at, NORTH).fill(new FluidStack(fluid("small_reactors:oxygen"), 10), EXECUTE));
        assertFalse(tank(at, NORTH).isFluidValid(0, new FluidStack(fluid("minecraft:water"), 10)));
        // The wrench switches the sifter's mode; after another 3 ticks it holds 2340 nitrogen
        // while the reactor stays at 420, so the new gas was not pushed into it.
        TestWorld.use(level, at, TestWorld.player(level, at), new ItemStack(ModItems.wrench));
        power(5);
        TestWorld.tick(level, 3);
        holds(NORTH, 0, "small_reactors:nitrogen", 2340);
        assertEquals(420, tank(at.m_7494_(), DOWN).getFluidInTank(0).getAmount());
    }

    @Test
    void chemicalReactorMakesItsRecipeFromSlotsAndTanks() {
        TestWorld.place(level, at, ModBlocks.machineChemicalReactor);
        items(DOWN).insertItem(0, stack("small_reactors:apatite", 3), false);
        fill(NORTH, "small_reactors:sulfuric_acid", 1000);
        TestWorld.tick(level, 45);
        // Worked: 3 apatite and 1000 acid become 1 apatite left, an empty acid tank, one
        // phosphoric acid item up and 2 gypsum south.
        holds(DOWN, "small_reactors:apatite", 1);
        holds(NORTH, 0, "", 0);
        holds(UP, "small_reactors:phosphoric_acid", 1);
        holds(SOUTH, "small_reactors:gypsum", 2);
    }

    @Test
    void chemicalReactorStopsWhenItsOutputIsFullOrItsRecipeNoLongerMatches() {
        TestWorld.place(level, at, ModBlocks.machineChemicalReactor);
        fill(DOWN, "small_reactors:sulfur_trioxide", 8000);
        fill(NORTH, "minecraft:water", 4000);
        // 1 + 8 * 41 = 329 ticks turns 8000 sulfur trioxide and 4000 water into 8000 acid, which
        // fills the output.
        TestWorld.tick(level, 1 + 8 * 41);
        holds(UP, 0, "small_reactors:sulfuric_acid", 8000);
        fill(DOWN, "small_reactors:sulfur_trioxide", 1000);
        fill(NORTH, "minecraft:water", 500);
        TestWorld.tick(level, 45);
        // The extra 1000 is untouched after 45 ticks because the output tank is full.
        holds(DOWN, 0, "small_reactors:sulfur_trioxide", 1000);
        tank(at, UP).drain(8000, EXECUTE);
        TestWorld.tick(level, 10);
        assertTrue(level.m_8055_(at).m_61143_(BlockMachineBase.ACTIVE));
        // A foreign item in the WEST slot breaks the recipe: after draining, the inputs stay at
        // 1000, the output stays empty and ACTIVE turns false.
        items(WEST).insertItem(0, new ItemStack(Items.f_42413_), false);
        TestWorld.tick(level, 40);
        holds(DOWN, 0, "small_reactors:sulfur_trioxide", 1000);
        holds(UP, 0, "", 0);
        assertFalse(level.m_8055_(at).m_61143_(BlockMachineBase.ACTIVE));
    }

    @Test
    void chemicalReactorWaitsWhileAnOutputHoldsSomethingElse() {
        TestWorld.place(level, at, ModBlocks.machineChemicalReactor);
        ((TileChemicalReactor) level.m_7702_(at)).items.setStackInSlot(3, new ItemStack(Items.f_42413_));
        items(DOWN).insertItem(0, stack("small_reactors:apatite", 3), false);
        fill(NORTH, "small_reactors:sulfuric_acid", 1000);
        TestWorld.tick(level, 45);
        holds(DOWN, "small_reactors:apatite", 3);
        holds(NORTH, 0, "small_reactors:sulfuric_acid", 1000);
        level.m_46961_(at, false);
        TestWorld.place(level, at, ModBlocks.machineChemicalReactor);
        ((TileChemicalReactor) level.m_7702_(at)).tanks[3].fill(new FluidStack(fluid("minecraft:water"), 100), EXECUTE);
        fill(DOWN, "small_reactors:sulfur_trioxide", 1000);
        fill(NORTH, "minecraft:water", 500);
        TestWorld.tick(level, 45);
        holds(DOWN, 0, "small_reactors:sulfur_trioxide", 1000);
        holds(UP, 0, "minecraft:water", 100);
    }

    @Test
    void electrolyzerSplitsEachInputIntoItsOutputs() {
        TestWorld.place(level, at, ModBlocks.machineElectrolyzer);
        power(12800);
        fill(UP, "minecraft:water", 1000);
        TestWorld.tick(level, 15);
        // 1000 water gives 500 oxygen north and 1000 hydrogen east.
        holds(NORTH, 0, "small_reactors:oxygen", 500);
        holds(EAST, 0, "small_reactors:hydrogen", 1000);
        fill(UP, "small_reactors:brine", 1000);
        TestWorld.tick(level, 15);
        holds(NORTH, "small_reactors:sodium_hydroxide", 1);
        // Brine adds 500 hydrogen (1000 to 1500), one sodium hydroxide item north and 2 salt up.
        holds(EAST, 0, "small_reactors:hydrogen", 1500);
        holds(UP, "small_reactors:salt", 2);
        fill(UP, "small_reactors:molten_alumina", 1000);
        TestWorld.tick(level, 25);
        // Molten alumina adds 750 oxygen (500 to 1250), 2 aluminium ingots east and 100 molten
        // cryolite in UP tank 0.
        holds(NORTH, 0, "small_reactors:oxygen", 1250);
        holds(EAST, "small_reactors:ingot_aluminium", 2);
        holds(UP, 0, "small_reactors:molten_cryolite", 100);
    }

    @Test
    void electrolyzerWaitsWhileAnOutputDoesNotFit() {
        TestWorld.place(level, at, ModBlocks.machineElectrolyzer);
        power(6400);
        // Lava is neither valid for tank 1 nor accepted by fill.
        assertFalse(tank(at, UP).isFluidValid(1, new FluidStack(fluid("minecraft:lava"), 1000)));
        assertEquals(0, tank(at, UP).fill(new FluidStack(fluid("minecraft:lava"), 1000), EXECUTE));
        // The item already in the EAST slot leaves no room for the ingots, so the alumina stays in
        // UP tank 1 until it is taken out.
        items(EAST).insertItem(0, new ItemStack(Items.f_42413_), false);
        fill(UP, "small_reactors:molten_alumina", 1000);
        TestWorld.tick(level, 25);
        holds(UP, 1, "small_reactors:molten_alumina", 1000);
        items(EAST).extractItem(0, 1, false);
        TestWorld.tick(level, 25);
        holds(UP, 1, "", 0);
        holds(EAST, "small_reactors:ingot_aluminium", 2);
    }

    @Test
    void biogasReactorCompostsItemsIntoMethaneWithABonusItem() {
        TestWorld.place(level, at, ModBlocks.machineBioReactor);
        // A fixed seed makes the bonus item roll repeatable.
        level.f_46441_.setSeed(4096);
        assertFalse(items(null).isItemValid(0, new ItemStack(Items.f_42413_)));
        items(null).insertItem(0, new ItemStack(Items.f_42406_, 2), false);
        // 404 ticks composts both items (202 each, as the next test's tick count shows) into 1700
        // methane and one bonus item in slot 1.
        TestWorld.tick(level, 404);
        holds(null, 0, "small_reactors:methane", 1700);
        assertEquals(1, items(null).extractItem(1, 64, false).m_41613_());
        // Methane is valid for the tank yet fill returns 0, so the tank only drains outward.
        assertEquals(0, tank(at, null).fill(new FluidStack(fluid("small_reactors:methane"), 100), EXECUTE));
        assertFalse(tank(at, null).isFluidValid(0, new FluidStack(fluid("minecraft:water"), 100)));
        assertTrue(tank(at, null).isFluidValid(0, new FluidStack(fluid("small_reactors:methane"), 100)));
    }

    @Test
    void biogasReactorWaitsForRoomInItsTank() {
        TestWorld.place(level, at, ModBlocks.machineBioReactor);
        ((TileBiogasReactor) level.m_7702_(at)).gas.fill(new FluidStack(fluid("small_reactors:methane"), 63500), EXECUTE);
        items(null).insertItem(0, new ItemStack(Items.f_42406_, 2), false);
        TestWorld.tick(level, 250);
        assertEquals(2, items(null).getStackInSlot(0).m_41613_());
        holds(null, 0, "small_reactors:methane", 63500);
        tank(at, null).drain(1000, EXECUTE);
        TestWorld.tick(level, 202);
        assertEquals(1, items(null).getStackInSlot(0).m_41613_());
    }

    @Test
    void magmaCrucibleMeltsItemsIntoFluidWithEnergy() {
        TestWorld.place(level, at, ModBlocks.machineMelter);
        power(8000);
        // The returned remainder of 1 means Items.f_42413_ was refused entirely.
        assertEquals(1, items(null).insertItem(0, new ItemStack(Items.f_42413_), false).m_41613_());
        items(null).insertItem(0, stack("small_reactors:cryolite", 2), false);
        TestWorld.tick(level, 105);
        // 2 cryolite become 2000 molten cryolite within 105 ticks, emptying the input slot.
        holds(null, 0, "small_reactors:molten_cryolite", 2000);
        holds(null, "", 0);
    }
}
