/*
 * Stacks a lightning rod, a lightning engine and an energy cell in a column at fixed positions,
 * strikes the rod with bolts, and checks the engine's buffer, its ACTIVE state and the energy that
 * reaches the cell. rig, strike and active all use the static positions ROD, ENGINE and CELL, so a
 * test must rig before it strikes or reads active. A separate test lays Blocks.f_50330_ under a
 * bare rod and checks which blocks a strike turns into fluid_redstone, and that a bucket can take
 * that fluid back.
 */
package ralviDex.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.energy.IEnergyStorage;
import ralviDex.TestWorld;
import ralviDex.blocks.BlockEngine;
import ralviDex.blocks.ModBlocks;
import ralviDex.items.ModItems;
import ralviDex.tile_entity.TileEnergyCell;
import ralviDex.tile_entity.TileLightningEngine;

/** A bolt on a rod charges the lightning engine; redstone blocks behind a rod destabilize. */
class LightningTest {

    /**
     * ENGINE is derived from ROD and CELL from ENGINE, so moving ROD moves the whole column.
     */
    static final BlockPos ROD = new BlockPos(0, 64, 0), ENGINE = ROD.m_7495_(), CELL = ENGINE.m_7495_();

    /** Rod pointing rodFacing above an engine facing engineFacing, with an energy cell under the engine. */
    static TileLightningEngine rig(ServerLevel level, Direction rodFacing, Direction engineFacing) {
        // Flag 3 both notifies neighbours and sends the change to clients. The engine's DIRECTION
        // and the rod's f_52588_ are set on the states before they are placed.
        level.m_7731_(CELL, ModBlocks.energyCellBasic.m_49966_(), 3);
        level.m_7731_(ENGINE, ModBlocks.engineLightning.m_49966_().m_61124_(BlockEngine.DIRECTION, engineFacing), 3);
        level.m_7731_(ROD, Blocks.f_152587_.m_49966_().m_61124_(LightningRodBlock.f_52588_, rodFacing), 3);
        return (TileLightningEngine) level.m_7702_(ENGINE);
    }

    /** A bolt lands on top of the block at pos, as the host moves it onto a rod. */
    static void strike(Level level, BlockPos pos) {
        LightningBolt bolt = new LightningBolt(level);
        // For ROD this puts the bolt at 0.5, 65, 0.5.
        bolt.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        level.m_7967_(bolt);
    }

    static boolean active(Level level) {
        return level.m_8055_(ENGINE).m_61143_(BlockEngine.ACTIVE);
    }

    /**
     * With the rod UP and the engine facing DOWN, one strike activates the engine, and 10 ticks
     * move 1600 into the cell, which is 160 per tick. A second strike leaves the buffer at exactly
     * 1000000 - 1600, the room left in the cell. 1600 + 6240 × 160 = 1000000, so after 6240 more
     * ticks the cell is full and the engine is inactive. Five more ticks add nothing.
     */
    @Test
    void boltChargesEngineThatPowersItsFacingBlock() {
        ServerLevel level = TestWorld.server();
        TileLightningEngine engine = rig(level, Direction.UP, Direction.DOWN);
        IEnergyStorage cell = TestWorld.cap(level, CELL, TileEnergyCell.ENERGY, Direction.UP);
        strike(level, ROD);
        assertTrue(active(level));
        TestWorld.tick(level, 10);
        assertEquals(1600, cell.getEnergyStored());
        strike(level, ROD);
        assertEquals(1000000 - 1600, engine.lightning_buffer);
        TestWorld.tick(level, 6240);
        assertEquals(1000000, cell.getEnergyStored());
        assertFalse(active(level));
        TestWorld.tick(level, 5);
        assertEquals(1000000, cell.getEnergyStored());
    }

    /**
     * Each pair is rigged over the same positions in turn: a rod pointing EAST over a downward
     * engine, and an upward engine under an upright rod. Both must leave the buffer at 0 and the
     * engine inactive.
     */
    @Test
    void wrongFacingDoesNotCharge() {
        ServerLevel level = TestWorld.server();
        for (Direction[] facing : new Direction[][]{{Direction.EAST, Direction.DOWN}, {Direction.UP, Direction.UP}}) {
            TileLightningEngine engine = rig(level, facing[0], facing[1]);
            strike(level, ROD);
            assertEquals(0, engine.lightning_buffer);
            assertFalse(active(level));
        }
    }

    /**
     * Seed 8 fixes the random spread. An 11 by 11 layer at y 63 sits under the rod. After one
     * strike, each block in the layer is either unchanged or fluid_redstone at level 0. The
     * converted set includes ENGINE, and the farthest converted block is exactly 3 away measured
     * as |x| + |z|.
     */
    @Test
    void redstoneBehindRodDestabilizesAndIsPickedUp() {
        ServerLevel level = TestWorld.server();
        level.f_46441_.setSeed(8);
        for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) TestWorld.place(level, new BlockPos(x, 63, z), Blocks.f_50330_);
        level.m_7731_(ROD, Blocks.f_152587_.m_49966_(), 3);
        strike(level, ROD);
        List<BlockPos> fluid = new ArrayList<>();
        int reach = 0;
        for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) {
            BlockState s = level.m_8055_(new BlockPos(x, 63, z));
            if (s.m_60734_() == ModBlocks.fluid_redstone) {
                assertEquals(0, s.m_61143_(LiquidBlock.f_54688_));
                reach = Math.max(reach, Math.abs(x) + Math.abs(z));
                fluid.add(new BlockPos(x, 63, z));
            } else assertSame(Blocks.f_50330_, s.m_60734_());
        }
        assertTrue(fluid.contains(ENGINE));
        assertEquals(3, reach);

        // A converted block other than ENGINE is chosen. A player standing there, with f_19858_
        // set to 90, uses Items.f_42446_. The result must be bucketRedstone, and the block must
        // then satisfy m_60795_.
        BlockPos source = fluid.stream().filter(p -> !p.equals(ENGINE)).findFirst().orElseThrow();
        ServerPlayer player = TestWorld.player(level, source);
        player.f_19858_ = 90;
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42446_));
        ItemStack filled = ((BucketItem) Items.f_42446_).m_7203_(level, player, InteractionHand.MAIN_HAND).m_19095_();
        assertSame(ModItems.bucketRedstone, filled.m_41720_());
        assertTrue(level.m_8055_(source).m_60795_());
    }
}
