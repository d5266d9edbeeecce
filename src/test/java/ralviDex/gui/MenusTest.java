/*
 * Each test places a machine, loads it with energy, items or fluids through capabilities, opens
 * its menu by use, then ticks the level and renders the client screen. RenderSystem.drawn records
 * each draw as a Drawn entry with a kind, values, colour, texture and subject; blit, gauge, item
 * and blitTexture search the copy in drawn for entries at a screen position. Most gauge checks
 * recompute the screen's scaling from the tile's fields (for example energy * 41 / 32000) and also
 * pin one exact size, so both the formula and the synced value are covered. open returns the
 * client's menu object, which the tests read to confirm syncing, while the server's menu under
 * player.f_36096_ is the one clicks act on.
 */
package ralviDex.gui;

import static net.minecraft.core.Direction.*;
import static net.minecraftforge.fluids.capability.IFluidHandler.FluidAction.EXECUTE;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.systems.RenderSystem.Drawn;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import ralviDex.TestWorld;
import ralviDex.blocks.ModBlocks;
import ralviDex.fluid.ModFluids;
import ralviDex.items.ModItems;
import ralviDex.potion.ModPotions;
import ralviDex.tile_entity.*;

/** Each machine's menu opens by use, syncs to the client's copy, and its screen draws the tile's state. */
class MenusTest {
    static final Capability<IEnergyStorage> ENERGY = Capability.of(IEnergyStorage.class);
    static final Capability<IItemHandler> ITEM = Capability.of(IItemHandler.class);
    static final Capability<IFluidHandler> FLUID = Capability.of(IFluidHandler.class);
    /** The panel's corner in the 427x240 window. */
    static final int L = (427 - 176) / 2, T = (240 - 166) / 2;
    final ServerLevel level = TestWorld.server();
    final BlockPos at = new BlockPos(0, 64, 0);
    final ServerPlayer player = TestWorld.player(level, at);
    final Minecraft mc = Minecraft.m_91087_();
    /**
     * Copy of one frame's draws, replaced by each tickAndDraw; it must be filled before blit,
     * gauge or item are called.
     */
    List<Drawn> drawn;

    /**
     * The unchecked cast lets callers assign the tile to its own type; a wrong type fails with
     * ClassCastException at the assignment.
     */
    @SuppressWarnings("unchecked")
    private <E> E place(Block block, int energy) {
        TestWorld.place(level, at, block);
        IEnergyStorage storage = TestWorld.cap(level, at, ENERGY, null);
        while (energy > 0) energy -= storage.receiveEnergy(energy, false);
        return (E) level.m_7702_(at);
    }

    private void insert(Direction side, int slot, Item item, int n) {
        // An empty returned stack means all n items fit.
        assertTrue(TestWorld.cap(level, at, ITEM, side).insertItem(slot, new ItemStack(item, n), false).m_41619_());
    }

    private void fill(Direction side, Fluid fluid, int n) {
        assertEquals(n, TestWorld.cap(level, at, FLUID, side).fill(new FluidStack(fluid, n), EXECUTE));
    }

    /** The player uses the block with an empty hand: the screen of that type opens over the client's copy of the menu. */
    private <M extends AbstractContainerMenu> M open(Class<?> screen, Class<M> menu) {
        TestWorld.use(level, at, player, ItemStack.f_41583_);
        assertInstanceOf(screen, mc.f_91080_);
        assertInstanceOf(menu, player.f_36096_);
        // Server and client menus must be different objects, or the sync checks would pass
        // trivially.
        assertNotSame(player.f_36096_, mc.f_91074_.f_36096_);
        return menu.cast(mc.f_91074_.f_36096_);
    }

    /** Ticks the level, then renders the open screen with the mouse at (x, y). */
    private void tickAndDraw(int ticks, int x, int y) {
        TestWorld.tick(level, ticks);
        // Clearing first keeps draws from earlier frames out of the snapshot.
        RenderSystem.drawn.clear();
        mc.f_91080_.m_6305_(new PoseStack(), x, y, 0);
        drawn = new ArrayList<>(RenderSystem.drawn);
    }

    /** The blit drawn at screen x from texture column u: x, y, u, v, width, height. */
    private float[] blit(int x, int u) {
        // Matches on values[0] (x) and values[2] (u); orElseThrow fails the test when no such blit
        // exists, which is why some calls discard the result and serve only as presence checks.
        return drawn.stream().filter(d -> d.kind().equals("blit") && d.values()[0] == x && d.values()[2] == u).findFirst().orElseThrow().values();
    }

    /** Height of the fluid drawn in the column at screen x, all tinted with the fluid's colour from the block atlas. */
    private int gauge(int x, Fluid fluid) {
        int c = fluid.getAttributes().getColor(new FluidStack(fluid, 1));
        float h = 0;
        for (Drawn d : drawn) if (d.kind().equals("quad") && d.values()[0] == x) {
            // Each quad must carry the fluid colour's red, green and blue bytes scaled to 0..1
            // with alpha 1.
            assertArrayEquals(new float[]{(c >> 16 & 255) / 255f, (c >> 8 & 255) / 255f, (c & 255) / 255f, 1}, d.color());
            assertEquals(InventoryMenu.f_39692_, d.texture());
            // Sums values[1] - values[11] over every quad at column x, so a column drawn as
            // several quads adds up; none gives 0.
            h += d.values()[1] - d.values()[11];
        }
        return (int) h;
    }

    /** The stack drawn at the slot's screen position (null if none), and the hovered tooltip's stack. */
    private ItemStack item(String kind, int x, int y) {
        // Item entries are keyed on the slot's drawn corner, tooltip entries on the mouse position
        // passed to tickAndDraw; an absent entry returns null.
        return drawn.stream().filter(d -> d.kind().equals(kind) && d.values()[0] == x && d.values()[1] == y).map(d -> (ItemStack) d.subject()).findFirst().orElse(null);
    }

    private static void same(Item item, int n, ItemStack stack) {
        assertSame(item, stack.m_41720_());
        assertEquals(n, stack.m_41613_());
    }

    @Test
    void stirlingEngineScreenShowsBurnTimeAndEnergy() {
        TestWorld.place(level, at.m_7495_(), Blocks.f_50330_);
        TileStirlingEngine tile = place(ModBlocks.engineStirling, 0);
        insert(UP, 0, Items.f_42413_, 2);
        open(EngineStirlingScreen.class, EngineStirlingContainer.class);
        tickAndDraw(100, L + 63, T + 54);
        // Burn time is scaled to 14 pixels of height, index 5.
        assertEquals(tile.burnTime * 14 / tile.totalTime, (int) blit(L + 62, 176)[5]);
        assertEquals(tile.buffer.getEnergyStored() * 40 / 32000, (int) blit(L + 82, 176)[5]);
        // A height of 2 on a 40-pixel, 32000 scale means 1600 to 2399 energy stored.
        assertEquals(2, (int) blit(L + 82, 176)[5]);
        // The mouse at (L + 63, T + 54) hovers the fuel slot, showing one of the two items left.
        same(Items.f_42413_, 1, item("tooltip", L + 63, T + 54));
    }

    @Test
    void furnaceScreenShowsProgressFlameEnergyAndStacks() {
        TileRedstoneFurnace tile = place(ModBlocks.machineFurnace, 16000);
        insert(null, 0, ModItems.chunkZinc, 2);
        open(MachineFurnaceScreen.class, MachineFurnaceContainer.class);
        tickAndDraw(31, L + 63, T + 36);
        assertEquals(tile.progress * 24 / tile.process_time, (int) blit(L + 83, 176)[4]);
        // Width 7 of 24 (index 4, since arrows grow sideways) means progress is between 7/24 and
        // 8/24 of process_time after 31 ticks.
        assertEquals(7, (int) blit(L + 83, 176)[4]);
        blit(L + 62, 176);
        assertEquals(tile.buffer.getEnergyStored() * 41 / 16000, (int) blit(L + 10, 177)[5]);
        same(ModItems.chunkZinc, 2, item("tooltip", L + 63, T + 36));
        // Mouse at (0, 0) hovers nothing; after 80 more ticks one ingot is drawn in the output
        // slot.
        tickAndDraw(80, 0, 0);
        same(ModItems.ingotZinc, 1, item("item", L + 116, T + 35));
    }

    @Test
    void alloySmelterScreenShowsItsGridProgressFlameAndEnergy() {
        TileAlloySmelter tile = place(ModBlocks.machineAlloyer, 4000);
        open(MachineAlooyerScreen.class, MachineAlloyerContainer.class);
        // Stacks set straight on the tile after the menu opened still reach the client within the
        // 20 ticks.
        tile.inventory.setStackInSlot(0, new ItemStack(Items.f_42416_));
        tile.inventory.setStackInSlot(1, new ItemStack(Items.f_42413_));
        tickAndDraw(20, 0, 0);
        same(Items.f_42416_, 1, item("item", L + 44, T + 17));
        same(Items.f_42413_, 1, item("item", L + 62, T + 17));
        assertEquals(tile.progress * 24 / tile.process_time, (int) blit(L + 101, 176)[4]);
        assertTrue(tile.progress > 0);
        blit(L + 26, 176);
        assertEquals(tile.buffer.getEnergyStored() * 41 / 32000, (int) blit(L + 10, 177)[5]);
    }

    @Test
    void crusherScreenShowsProgressEnergyAndNoPotion() {
        TileCrusher tile = place(ModBlocks.machineCrusher, 32000);
        insert(null, 0, ModItems.oreZinc, 2);
        open(MachineCrusherScreen.class, MachineCrusherContainer.class);
        tickAndDraw(20, 0, 0);
        assertEquals(tile.progress * 24 / tile.process_time, (int) blit(L + 83, 176)[4]);
        assertTrue(tile.progress > 0);
        blit(L + 62, 176);
        assertEquals(tile.buffer.getEnergyStored() * 41 / 32000, (int) blit(L + 10, 177)[5]);
        // A potion gauge of height 0 at L + 35 when no potion is loaded.
        assertEquals(0, (int) blit(L + 35, 176)[5]);
    }

    @Test
    void chemicalReactorScreenShowsBubblesTanksAndOutputs() {
        TileChemicalReactor tile = place(ModBlocks.machineChemicalReactor, 0);
        insert(DOWN, 0, ModItems.apatite, 3);
        fill(NORTH, ModFluids.sulfuric_acid_still, 1000);
        open(ChemReactorScreen.class, ChemReactorContainer.class);
        tickAndDraw(10, 0, 0);
        int[] bubbles = {29, 24, 20, 16, 11, 6, 0};
        // Worked: 10 ticks left gives 10 / 2 % 7 = 5, a height of 6; the bubble height cycles
        // every 14 ticks.
        assertEquals(bubbles[(tile.process_time - tile.progress) / 2 % 7], (int) blit(L + 82, 176)[5]);
        assertEquals(tile.tanks[1].getFluidAmount() * 29 / 8000, gauge(L + 44, ModFluids.sulfuric_acid_still));
        // A height of 3 on 29 pixels over 8000 needs 828 to 1103 in tank 1, so the 1000 acid is
        // still there after 10 ticks.
        assertEquals(3, gauge(L + 44, ModFluids.sulfuric_acid_still));
        tickAndDraw(40, 0, 0);
        assertEquals(0, gauge(L + 44, ModFluids.sulfuric_acid_still));
        same(ModItems.apatite, 1, item("item", L + 26, T + 17));
        // The output slot shows whatever item the recipe placed in slot 3.
        same(tile.items.getStackInSlot(3).m_41720_(), 1, item("item", L + 98, T + 17));
    }

    @Test
    void biogasReactorScreenShowsCompostTimeAndSyncsItsGas() {
        TileBiogasReactor tile = place(ModBlocks.machineBioReactor, 0);
        insert(null, 0, Items.f_42405_, 5);
        BiogasReactorContainer menu = open(BiogasReactorScreen.class, BiogasReactorContainer.class);
        tickAndDraw(61, 0, 0);
        assertEquals((200 - tile.time) * 14 / 200, (int) blit(L + 62, 176)[5]);
        // A height of 4 means 200 - tile.time is between 58 and 71 after 61 ticks.
        assertEquals(4, (int) blit(L + 62, 176)[5]);
        tickAndDraw(750, 0, 0);
        // Slot 1 of the menu's data carries the tile's gas amount to the client.
        assertEquals(tile.gas.getFluidAmount(), menu.data.m_6413_(1));
        assertEquals(menu.data.m_6413_(1) * 29 / 64000, gauge(L + 98, ModFluids.methane_still));
        // A height of 1 over 64000 means 2207 to 4413 methane.
        assertEquals(1, gauge(L + 98, ModFluids.methane_still));
    }

    @Test
    void electrolyzerScreenShowsEnergyProgressAndInputTank() {
        TileElectrolyzer tile = place(ModBlocks.machineElectrolyzer, 32000);
        fill(UP, Fluids.f_76193_, 4000);
        open(ElectrolyzerScreen.class, ElectrolyzerContainer.class);
        tickAndDraw(5, 0, 0);
        // The electrolyzer's panel uses other texture columns: 195 for energy and 208 for
        // progress.
        assertEquals(tile.buffer.getEnergyStored() * 41 / 32000, (int) blit(L + 10, 195)[5]);
        assertEquals(tile.progress * 14 / tile.process_time, (int) blit(L + 80, 208)[5]);
        assertTrue(tile.progress > 0);
        // The input tank is drawn twice, at columns L + 72 and L + 88, each 8 high.
        assertEquals(8, gauge(L + 72, Fluids.f_76193_));
        assertEquals(8, gauge(L + 88, Fluids.f_76193_));
    }

    @Test
    void magmaCrucibleScreenShowsHeatProgressFireAndMoltenTank() {
        TileMagmaCrucible tile = place(ModBlocks.machineMelter, 40000);
        insert(null, 0, ModItems.cryolite, 2);
        open(MelterScreen.class, MelterContainer.class);
        tickAndDraw(60, 0, 0);
        // Stored energy is divided by 4 before scaling; a buffer of 40000 would draw 10000 * 41 /
        // 32000 = 12.
        assertEquals(tile.buffer.getEnergyStored() / 4 * 41 / 32000, (int) blit(L + 10, 177)[5]);
        assertEquals(tile.progress * 24 / tile.process_time, (int) blit(L + 83, 176)[4]);
        assertTrue(tile.progress > 0);
        blit(L + 62, 176);
        assertEquals(tile.output.getFluidAmount() * 58 / 8000, gauge(L + 116, ModFluids.molten_cryolite_still));
        // A height of 7 on 58 over 8000 means 966 to 1103 molten cryolite, about one item's worth.
        assertEquals(7, gauge(L + 116, ModFluids.molten_cryolite_still));
    }

    @Test
    void shiftClickMovesBetweenMachineAndPlayerButNeverIntoTheOutput() {
        place(ModBlocks.machineFurnace, 0);
        MachineFurnaceContainer client = open(MachineFurnaceScreen.class, MachineFurnaceContainer.class);
        AbstractContainerMenu menu = player.f_36096_;
        List<ItemStack> hotbar = player.m_150109_().f_35974_;
        hotbar.set(0, new ItemStack(ModItems.chunkZinc, 3));
        hotbar.set(1, new ItemStack(Items.f_42413_, 5));
        // Menu slots 29 and 30 are hotbar 0 and 1; client slot 37 mirroring hotbar 8 confirms the
        // offset of 29.
        menu.m_150399_(29, 0, ClickType.QUICK_MOVE, player);
        menu.m_150399_(30, 0, ClickType.QUICK_MOVE, player);
        same(ModItems.chunkZinc, 3, menu.f_38839_.get(0).m_7993_());
        assertTrue(hotbar.get(0).m_41619_());
        same(Items.f_42413_, 5, hotbar.get(1));
        // Slot 1 rejects Items.f_42413_, which is why those five stay in hotbar 1.
        assertFalse(menu.f_38839_.get(1).m_5857_(new ItemStack(Items.f_42413_)));
        menu.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
        // Moving back from slot 0 lands in hotbar index 8, not the emptied index 0.
        same(ModItems.chunkZinc, 3, hotbar.get(8));
        TestWorld.tick(level, 1);
        // One tick lets the change reach the client's menu.
        same(ModItems.chunkZinc, 3, client.f_38839_.get(37).m_7993_());
        assertTrue(client.f_38839_.get(0).m_7993_().m_41619_());
    }

    @Test
    void shiftClickFromThePlayerFillsOnlyTheInputsInUse() {
        TileChemicalReactor chem = place(ModBlocks.machineChemicalReactor, 0);
        chem.items.setStackInSlot(3, new ItemStack(Items.f_42413_));
        TestWorld.use(level, at, player, ItemStack.f_41583_);
        List<ItemStack> hotbar = player.m_150109_().f_35974_;
        hotbar.set(0, new ItemStack(Items.f_42413_, 5));
        // MACHINE_SLOTS + 27 skips the machine slots and the 27 main inventory slots, landing on
        // hotbar 0.
        player.f_36096_.m_7648_(player, ChemReactorContainer.MACHINE_SLOTS + 27);
        // Slot 3 already holding one Items.f_42413_ stays at 1 and the five go to slot 0 instead.
        same(Items.f_42413_, 1, chem.items.getStackInSlot(3));
        same(Items.f_42413_, 5, chem.items.getStackInSlot(0));
        level.m_46961_(at, false);
        TileCrusher crusher = place(ModBlocks.machineCrusher, 0);
        crusher.inventory.setStackInSlot(0, new ItemStack(ModItems.oreZinc));
        TestWorld.use(level, at, player, ItemStack.f_41583_);
        hotbar.set(0, new ItemStack(Items.f_42413_, 3));
        player.f_36096_.m_7648_(player, MachineCrusherContainer.MACHINE_SLOTS + 27);
        // The crusher has no input in use that takes Items.f_42413_, so all 3 stay and slot 3
        // stays empty.
        same(Items.f_42413_, 3, hotbar.get(0));
        assertTrue(crusher.inventory.getStackInSlot(3).m_41619_());
    }

    @Test
    void crusherEnzymeSlotsShowOnlyOnceUpgraded() {
        place(ModBlocks.machineCrusher, 0);
        ItemStack potion = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), ModPotions.ACTIVATED_ENZYME);
        // The enzyme slot accepts the potion before the upgrade, and the client menu sees it, but
        // it is neither drawn nor given a tooltip.
        assertTrue(TestWorld.cap(level, at, ITEM, null).insertItem(3, potion, false).m_41619_());
        MachineCrusherContainer client = open(MachineCrusherScreen.class, MachineCrusherContainer.class);
        tickAndDraw(1, L + 36, T + 18);
        assertSame(Items.f_42589_, client.f_38839_.get(3).m_7993_().m_41720_());
        assertNull(item("item", L + 35, T + 17));
        assertNull(item("tooltip", L + 36, T + 18));
        assertEquals("textures/gui/crusher.png", blitTexture());
        TestWorld.use(level, at, player, new ItemStack(ModItems.upgradeEnzymeCrusher));
        tickAndDraw(2, L + 36, T + 54);
        same(Items.f_42590_, 1, item("item", L + 35, T + 53));
        same(Items.f_42590_, 1, item("tooltip", L + 36, T + 54));
        // After the upgrade the enzyme gauge draws 250 * 16 / 1000 = 4 pixels.
        assertEquals(250 * 16 / 1000, (int) blit(L + 35, 176)[5]);
        assertEquals("textures/gui/crusher_advanced.png", blitTexture());
    }

    private String blitTexture() {
        // Reads the first recorded blit, so it relies on the panel background being drawn before
        // any other blit.
        return drawn.stream().filter(d -> d.kind().equals("blit")).findFirst().orElseThrow().texture().m_135815_();
    }

    @Test
    void hiddenFluidSlotCarriesTheTanksButIsNeitherDrawnNorMoved() {
        place(ModBlocks.machineChemicalReactor, 0);
        fill(NORTH, ModFluids.sulfuric_acid_still, 1000);
        ChemReactorContainer client = open(ChemReactorScreen.class, ChemReactorContainer.class);
        tickAndDraw(1, L + 1, T + 1);
        // Slot 42's item carries the tanks in its tag; "tank1" holds the 1000 acid.
        ItemStack carrier = client.f_38839_.get(42).m_7993_();
        assertEquals(1000, FluidStack.loadFluidStackFromNBT(carrier.m_41783_().m_128469_("tank1")).getAmount());
        assertNull(item("item", L, T));
        assertNull(item("tooltip", L + 1, T + 1));
        AbstractContainerMenu menu = player.f_36096_;
        // A quick move on slot 42 leaves its Items.f_42516_ in place and puts nothing in slot 0.
        menu.m_150399_(42, 0, ClickType.QUICK_MOVE, player);
        same(Items.f_42516_, 1, menu.f_38839_.get(42).m_7993_());
        assertTrue(menu.f_38839_.get(0).m_7993_().m_41619_());
    }

    @Test
    void menuClosesWhenThePlayerWalksAwayOrTheBlockIsGone() {
        place(ModBlocks.machineFurnace, 0);
        open(MachineFurnaceScreen.class, MachineFurnaceContainer.class);
        // At x 8.5 the menu stays open; at 9 it closes, so the cutoff lies between those distances
        // from the block.
        player.m_6034_(8.5, 64.5, 0.5);
        TestWorld.tick(level, 1);
        assertNotNull(player.f_36096_);
        player.m_6034_(9, 64.5, 0.5);
        TestWorld.tick(level, 1);
        assertNull(player.f_36096_);
        player.m_6034_(0.5, 65, 0.5);
        open(MachineFurnaceScreen.class, MachineFurnaceContainer.class);
        TestWorld.tick(level, 1);
        assertNotNull(player.f_36096_);
        // Once the block is gone the menu closes within a tick.
        level.m_46961_(at, false);
        TestWorld.tick(level, 1);
        assertNull(player.f_36096_);
    }
}
