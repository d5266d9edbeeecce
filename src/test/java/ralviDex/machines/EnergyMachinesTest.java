/*
 * Runs the Stirling engine and the energy cells through scenarios in the server test world. Each
 * test places blocks at or around `at`, feeds fuel or energy through capabilities, advances the
 * world with TestWorld.tick, and then asserts on block properties, stored energy and drops. JUnit
 * builds a new instance for each test, so the three fields are set up again for every test. The
 * energy, fuel and broken helpers look up capabilities or drops afresh on each call, so they
 * always report on whatever block is at the position at that moment.
 */
package ralviDex.machines;

import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import ralviDex.TestWorld;
import ralviDex.blocks.BlockEnergyCell;
import ralviDex.blocks.BlockEngine;
import ralviDex.blocks.ModBlocks;
import ralviDex.items.ModItems;
import ralviDex.tile_entity.TileEnergyCell;
import ralviDex.tile_entity.TileStirlingEngine;

/** The Stirling engine and the energy cells. */
class EnergyMachinesTest {
    final ServerLevel level = TestWorld.server();
    final BlockPos at = new BlockPos(0, 64, 0);
    final ServerPlayer player = TestWorld.player(level, at);

    /**
     * Tests treat a null result as meaning the side exposes no energy. A null side is passed
     * straight through to TestWorld.cap.
     */
    private IEnergyStorage energy(BlockPos pos, Direction side) {return TestWorld.cap(level, pos, TileEnergyCell.ENERGY, side);}

    /**
     * Fuel is always requested from the top face, because the engine returns no item capability on
     * NORTH, as the second test asserts.
     */
    private IItemHandler fuel(BlockPos pos) {return TestWorld.cap(level, pos, TileStirlingEngine.ITEM, UP);}

    private boolean active(BlockPos pos) {return level.m_8055_(pos).m_61143_(BlockEngine.ACTIVE);}

    /**
     * receiveEnergy may accept less than it is offered, so the loop keeps offering the remainder
     * until e reaches zero. The cell must accept something on each pass for the loop to finish.
     */
    private void charge(BlockPos pos, int e) {
        while (e > 0) e -= energy(pos, null).receiveEnergy(e, false);
    }

    /**
     * ModBlocks.energyCellBasic's handler is called whatever block is at pos. Each call steps the
     * clicked face's side mode once, so n is the number of steps through the cycle.
     */
    private void wrench(BlockPos pos, Direction face, int n) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.wrench));
        for (int i = 0; i < n; i++)
            ModBlocks.energyCellBasic.m_6227_(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, hit(pos, face));
    }

    /**
     * Aims at the block's centre, for example 0.5, 64.5, 0.5 for `at`. The false flag marks the
     * hit as not inside the block.
     */
    private static BlockHitResult hit(BlockPos pos, Direction face) {
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false);
    }

    /**
     * The entity list is cleared first so that only items spawned by this break are returned.
     * Every remaining entity is cast to ItemEntity.
     */
    private List<ItemStack> broken(BlockPos pos) {
        level.entities.clear();
        level.m_46961_(pos, true);
        return level.entities.stream().map(e -> ((ItemEntity) e).getItem()).toList();
    }

    /**
     * One wrench click turns the engine to face SOUTH, where the cell is placed, with
     * Blocks.f_50330_ behind it at NORTH. A single Items.f_42413_ keeps the engine active at tick
     * 400, and it has stopped by tick 810. The cell then holds exactly 16000, which is the yield
     * of one fuel item in this setup.
     */
    @Test
    void engineBurnsCoalIntoTheCellItFaces() {
        TestWorld.place(level, at, ModBlocks.engineStirling);
        TestWorld.use(level, at, player, new ItemStack(ModItems.wrench));
        assertEquals(SOUTH, level.m_8055_(at).m_61143_(BlockEngine.DIRECTION));
        TestWorld.place(level, at.m_142300_(SOUTH), ModBlocks.energyCellBasic);
        TestWorld.place(level, at.m_142300_(NORTH), Blocks.f_50330_);
        fuel(at).insertItem(0, new ItemStack(Items.f_42413_), false);
        TestWorld.tick(level, 400);
        assertTrue(active(at));
        TestWorld.tick(level, 410);
        assertFalse(active(at));
        assertEquals(16000, energy(at.m_142300_(SOUTH), null).getEnergyStored());
    }

    /**
     * Items.f_42416_ is refused, and the insert returns the one item. Once 32 Items.f_42413_ are
     * inside, nothing can be extracted. The block reports 7 for that stack. Without the
     * Blocks.f_50330_ neighbour that the other engines get, the engine stays inactive, and
     * breaking it drops all 32.
     */
    @Test
    void engineFuelSlotComparatorAndLavaBucket() {
        TestWorld.place(level, at, ModBlocks.engineStirling);
        assertNull(TestWorld.cap(level, at, TileStirlingEngine.ITEM, NORTH));
        assertEquals(1, fuel(at).insertItem(0, new ItemStack(Items.f_42416_), false).m_41613_());
        fuel(at).insertItem(0, new ItemStack(Items.f_42413_, 32), false);
        assertTrue(fuel(at).extractItem(0, 1, false).m_41619_());
        assertEquals(7, level.m_8055_(at).m_60674_(level, at));
        TestWorld.tick(level, 5);
        assertFalse(active(at));
        assertTrue(broken(at).stream().anyMatch(s -> s.m_41720_() == Items.f_42413_ && s.m_41613_() == 32));
        // A second engine four blocks along x gets Items.f_42448_ with Blocks.f_50330_ beside it.
        // After one tick it is active, and its slot holds Items.f_42446_ instead.
        BlockPos lava = at.m_142082_(4, 0, 0);
        TestWorld.place(level, lava, ModBlocks.engineStirling);
        TestWorld.place(level, lava.m_7494_(), Blocks.f_50330_);
        fuel(lava).insertItem(0, new ItemStack(Items.f_42448_), false);
        TestWorld.tick(level, 1);
        assertTrue(active(lava));
        assertSame(Items.f_42446_, fuel(lava).getStackInSlot(0).m_41720_());
    }

    /**
     * The cell is charged to 500000 and its UP side is stepped twice. After one tick, LEVEL is 4
     * and UP exposes no energy. The tooltip shows 500000 as 50%, so the capacity is 1000000.
     */
    @Test
    void brokenCellKeepsEnergyAndSideModesWhenPlacedAgain() {
        TestWorld.place(level, at, ModBlocks.energyCellBasic);
        charge(at, 500000);
        wrench(at, UP, 2);
        TestWorld.tick(level, 1);
        assertEquals(4, level.m_8055_(at).m_61143_(BlockEnergyCell.LEVEL));
        assertNull(energy(at, UP));
        ItemStack drop = broken(at).get(0);
        assertSame(ModItems.energyCellBasic, drop.m_41720_());
        List<Component> tooltip = new ArrayList<>();
        drop.m_41720_().m_7373_(drop, level, tooltip, TooltipFlag.Default.NORMAL);
        List<String> lines = tooltip.stream().map(Component::getString).toList();
        assertTrue(lines.containsAll(List.of("Energy:500000 (50%)", "Up=Disabled", "North=Output")), lines.toString());
        // The drop is placed through its BlockItem against the top of a block three along x, so
        // the cell lands at floor.m_7494_(). It must come back with the same energy, UP still
        // hidden, DOWN exposed, and LEVEL 4 after one tick.
        BlockPos floor = at.m_142082_(3, 0, 0);
        TestWorld.place(level, floor, Blocks.f_50069_);
        ((BlockItem) drop.m_41720_()).m_40576_(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, drop, hit(floor, UP)));
        BlockPos placed = floor.m_7494_();
        assertEquals(500000, energy(placed, null).getEnergyStored());
        assertNull(energy(placed, UP));
        assertNotNull(energy(placed, DOWN));
        TestWorld.tick(level, 1);
        assertEquals(4, level.m_8055_(placed).m_61143_(BlockEnergyCell.LEVEL));
        // An advanced cell placed where the basic one was must drop its own item.
        TestWorld.place(level, at, ModBlocks.energyCellAdvanced);
        assertSame(ModItems.energyCellAdvanced, broken(at).get(0).m_41720_());
    }

    /**
     * b's WEST face, which faces at, is stepped three times and at's EAST face once. Over 1700
     * ticks b settles at 500000 give or take 320, while the total stays exactly 1000000, so no
     * energy is created or lost.
     */
    @Test
    void sideModesBalanceHideOrPushUnlessPowered() {
        BlockPos b = at.m_142300_(EAST);
        TestWorld.place(level, at, ModBlocks.energyCellBasic);
        TestWorld.place(level, b, ModBlocks.energyCellBasic);
        charge(at, 1000000);
        wrench(b, WEST, 3);
        wrench(at, EAST, 1);
        TestWorld.tick(level, 1700);
        assertEquals(500000, energy(b, null).getEnergyStored(), 320);
        assertEquals(1000000, energy(at, null).getEnergyStored() + energy(b, null).getEnergyStored());
        // One more step hides at's EAST side. Two further steps reach a mode that pushes into b.
        // With Blocks.f_50330_ on at's WEST side, b gains nothing in 100 ticks. After that block
        // is replaced by Blocks.f_50016_, b gains 32000 in 100 ticks, which is 320 per tick.
        wrench(at, EAST, 1);
        assertNull(energy(at, EAST));
        wrench(at, EAST, 2);
        TestWorld.place(level, at.m_142300_(WEST), Blocks.f_50330_);
        int before = energy(b, null).getEnergyStored();
        TestWorld.tick(level, 100);
        assertEquals(before, energy(b, null).getEnergyStored());
        TestWorld.place(level, at.m_142300_(WEST), Blocks.f_50016_);
        TestWorld.tick(level, 100);
        assertEquals(before + 32000, energy(b, null).getEnergyStored());
    }
}
