/*
 * Exercises the redstone furnace, the alloy smelter and the crusher. Each test places one machine
 * at `at`, fills it with energy, feeds items through its item handler or its container menu, ticks
 * the world, and checks slots, interaction results and drops. For the furnace and the crusher,
 * slot 0 is the input and slot 1 the main output. The crusher also uses slot 2 for a second
 * output, slot 3 for a potion and slot 4 for what the potion leaves behind. Upgrades are applied
 * by using them on the machine: CONSUME means one was taken from the held stack, and SUCCESS means
 * it was refused and the stack was left alone.
 */
package ralviDex.machines;

import static net.minecraft.world.InteractionResult.CONSUME;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import ralviDex.TestWorld;
import ralviDex.blocks.ModBlocks;
import ralviDex.items.ModItems;
import ralviDex.potion.ModPotions;
import ralviDex.tile_entity.TileAlloySmelter;
import ralviDex.tile_entity.TileCrusher;
import ralviDex.tile_entity.TileEnergyCell;
import ralviDex.tile_entity.TileRedstoneFurnace;
import ralviDex.tile_entity.TileStirlingEngine;

/** The redstone furnace, alloy smelter and crusher. */
class ProcessingMachinesTest {
    final ServerLevel level = TestWorld.server();
    final BlockPos at = new BlockPos(0, 64, 0);
    final ServerPlayer player = TestWorld.player(level, at);

    /**
     * Energy goes in through the ENERGY capability with a null side, looping because receiveEnergy
     * may take less than it is offered. The item handler is fetched through
     * TileStirlingEngine.ITEM, so that one capability key serves every machine here.
     */
    private IItemHandler placePowered(Block machine, int energy) {
        TestWorld.place(level, at, machine);
        IEnergyStorage storage = TestWorld.cap(level, at, TileEnergyCell.ENERGY, null);
        while (energy > 0) energy -= storage.receiveEnergy(energy, false);
        return TestWorld.cap(level, at, TileStirlingEngine.ITEM, null);
    }

    /**
     * An expected count of 0 checks only that the slot is empty, so callers pass null as the item.
     */
    private static void holds(IItemHandler items, int slot, Item item, int n) {
        ItemStack in = items.getStackInSlot(slot);
        assertEquals(n, in.m_41613_(), "slot " + slot);
        if (n > 0) assertSame(item, in.m_41720_());
    }

    /**
     * Arguments come in pairs: an ItemLike, then an Integer count. Each pair must match one
     * dropped stack exactly, and any drops not named are ignored. Clearing the entity list before
     * the break keeps only this break's items.
     */
    private void dropsOnBreak(Object... itemAndCount) {
        level.entities.clear();
        level.m_46961_(at, true);
        List<ItemStack> drops = level.entities.stream().map(e -> ((ItemEntity) e).getItem()).toList();
        for (int i = 0; i < itemAndCount.length; i += 2) {
            Item item = ((ItemLike) itemAndCount[i]).m_5456_();
            int n = (Integer) itemAndCount[i + 1];
            assertTrue(drops.stream().anyMatch(s -> s.m_41720_() == item && s.m_41613_() == n), item + " x" + n + " in " + drops);
        }
    }

    /**
     * Two chunkZinc give the first ingot within 110 ticks. The arc upgrade is consumed from the
     * held stack, after which 55 more ticks are enough to finish the second ingot. Breaking the
     * furnace drops both ingots and the upgrade.
     */
    @Test
    void furnaceSmeltsThenBlastsWithTheArcUpgrade() {
        IItemHandler items = placePowered(ModBlocks.machineFurnace, 16000);
        items.insertItem(0, new ItemStack(ModItems.chunkZinc, 2), false);
        TestWorld.tick(level, 110);
        holds(items, 1, ModItems.ingotZinc, 1);
        ItemStack arc = new ItemStack(ModItems.upgradeArcFurnace);
        assertEquals(CONSUME, TestWorld.use(level, at, player, arc));
        assertTrue(arc.m_41619_());
        TestWorld.tick(level, 55);
        holds(items, 1, ModItems.ingotZinc, 2);
        dropsOnBreak(ModItems.ingotZinc, 2, ModItems.upgradeArcFurnace, 1);
    }

    /**
     * Trivection is consumed first. Arc and a second trivection are then refused, leaving one of
     * each in hand, so the furnace holds a single upgrade. With trivection installed, the chunk is
     * still in slot 0 and slot 1 is empty after 300 ticks. Breaking returns the chunk and the
     * upgrade.
     */
    @Test
    void furnaceTakesOneUpgradeAndTrivectionLeavesSmeltingRecipes() {
        IItemHandler items = placePowered(ModBlocks.machineFurnace, 16000);
        items.insertItem(0, new ItemStack(ModItems.chunkZinc), false);
        ItemStack trivection = new ItemStack(ModItems.upgradeTrivection, 2);
        ItemStack arc = new ItemStack(ModItems.upgradeArcFurnace);
        assertEquals(CONSUME, TestWorld.use(level, at, player, trivection));
        assertEquals(SUCCESS, TestWorld.use(level, at, player, arc));
        assertEquals(SUCCESS, TestWorld.use(level, at, player, trivection));
        assertEquals(1, arc.m_41613_());
        assertEquals(1, trivection.m_41613_());
        TestWorld.tick(level, 300);
        holds(items, 0, ModItems.chunkZinc, 1);
        holds(items, 1, null, 0);
        dropsOnBreak(ModItems.chunkZinc, 1, ModItems.upgradeTrivection, 1);
    }

    /**
     * The machine is used with ItemStack.f_41583_, and the player's f_36096_ menu is then driven
     * through m_7648_ on indices 37 to 39, which pair with the three hotbar entries set just
     * before. With all three items in, menu slot 9 is still empty after 60 ticks. After index 2 is
     * also acted on, slot 9 holds alloyPigIron within 55 ticks and slot 0 is empty.
     */
    @Test
    void alloySmelterMakesPigIronOnlyFromExactlyItsIngredients() {
        placePowered(ModBlocks.machineAlloyer, 4000);
        TestWorld.use(level, at, player, ItemStack.f_41583_);
        AbstractContainerMenu menu = player.f_36096_;
        List<ItemStack> hotbar = player.m_150109_().f_35974_;
        hotbar.set(0, new ItemStack(Items.f_42416_));
        hotbar.set(1, new ItemStack(Items.f_42413_));
        hotbar.set(2, new ItemStack(Items.f_42451_));
        for (int slot = 37; slot <= 39; slot++) menu.m_7648_(player, slot);
        TestWorld.tick(level, 60);
        assertTrue(menu.f_38839_.get(9).m_7993_().m_41619_());
        menu.m_7648_(player, 2);
        TestWorld.tick(level, 55);
        assertSame(ModItems.alloyPigIron, menu.f_38839_.get(9).m_7993_().m_41720_());
        assertTrue(menu.f_38839_.get(0).m_7993_().m_41619_());
        // Fetched before the break so the test can check afterwards that breaking the machine
        // empties this LazyOptional.
        LazyOptional<IEnergyStorage> energy = level.m_7702_(at).getCapability(TileEnergyCell.ENERGY, null);
        dropsOnBreak(ModItems.alloyPigIron, 1);
        assertNull(energy.orElse(null));
    }

    /**
     * The fixed seed on f_46441_ makes the outputs repeatable: one ore gives two zinc dust and one
     * bismuth dust in 55 ticks. With the enzyme upgrade installed, a new ore waits in slot 0 until
     * an ACTIVATED_ENZYME potion is in slot 3. After that, 55 ticks take the totals to 5 and 2,
     * and leave one Items.f_42590_ in slot 4.
     */
    @Test
    void crusherCrushesOreAndWithEnzymeUsesThePotion() {
        level.f_46441_.setSeed(79784);
        IItemHandler items = placePowered(ModBlocks.machineCrusher, 8000);
        items.insertItem(0, new ItemStack(ModItems.oreZinc), false);
        TestWorld.tick(level, 55);
        holds(items, 0, null, 0);
        holds(items, 1, ModItems.dust_zinc, 2);
        holds(items, 2, ModItems.dust_bismuth, 1);
        assertEquals(CONSUME, TestWorld.use(level, at, player, new ItemStack(ModItems.upgradeEnzymeCrusher)));
        items.insertItem(0, new ItemStack(ModItems.oreZinc), false);
        TestWorld.tick(level, 60);
        holds(items, 0, ModItems.oreZinc, 1);
        ItemStack potion = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), ModPotions.ACTIVATED_ENZYME);
        assertTrue(items.insertItem(3, potion, false).m_41619_());
        TestWorld.tick(level, 55);
        holds(items, 1, ModItems.dust_zinc, 5);
        holds(items, 2, ModItems.dust_bismuth, 2);
        holds(items, 4, Items.f_42590_, 1);
    }

    /**
     * Slot 0 refuses the potion and slot 3 refuses a plain Items.f_42589_, each insert returning
     * its one item. While two zinc dust sit in slot 1, the bismuth ore stays in slot 0 for 100
     * ticks. A second enzyme is refused. Breaking drops the ore, the dust and the one upgrade, and
     * empties the handler fetched earlier.
     */
    @Test
    void crusherWaitsForRoomTakesOneUpgradeAndDropsItsContents() {
        IItemHandler items = placePowered(ModBlocks.machineCrusher, 8000);
        ItemStack potion = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), ModPotions.ACTIVATED_ENZYME);
        assertEquals(1, items.insertItem(0, potion, false).m_41613_());
        assertEquals(1, items.insertItem(3, new ItemStack(Items.f_42589_), false).m_41613_());
        items.insertItem(0, new ItemStack(ModItems.oreZinc), false);
        TestWorld.tick(level, 55);
        items.insertItem(0, new ItemStack(ModItems.oreBismuth), false);
        TestWorld.tick(level, 100);
        holds(items, 0, ModItems.oreBismuth, 1);
        holds(items, 1, ModItems.dust_zinc, 2);
        ItemStack enzyme = new ItemStack(ModItems.upgradeEnzymeCrusher, 2);
        assertEquals(CONSUME, TestWorld.use(level, at, player, enzyme));
        assertEquals(SUCCESS, TestWorld.use(level, at, player, enzyme));
        assertEquals(1, enzyme.m_41613_());
        LazyOptional<IItemHandler> handler = level.m_7702_(at).getCapability(TileStirlingEngine.ITEM, null);
        dropsOnBreak(ModItems.oreBismuth, 1, ModItems.dust_zinc, 2, ModItems.upgradeEnzymeCrusher, 1);
        assertNull(handler.orElse(null));
    }

    /**
     * Each machine is ticked until progress is above zero. Its input is then overwritten through
     * inventory.setStackInSlot with an item it has no recipe for. process_time must already be 0
     * before any further tick, so the slot change itself cancels the job.
     */
    @Test
    void machinesDropAJobWhoseInputIsReplacedByOneWithoutARecipe() {
        placePowered(ModBlocks.machineFurnace, 16000).insertItem(0, new ItemStack(ModItems.chunkZinc), false);
        TestWorld.tick(level, 10);
        TileRedstoneFurnace furnace = (TileRedstoneFurnace) level.m_7702_(at);
        assertTrue(furnace.progress > 0);
        furnace.inventory.setStackInSlot(0, new ItemStack(Items.f_42413_));
        assertEquals(0, furnace.process_time);
        // Breaking without drops clears `at` so the next machine can be placed there.
        level.m_46961_(at, false);
        placePowered(ModBlocks.machineAlloyer, 4000);
        TileAlloySmelter alloy = (TileAlloySmelter) level.m_7702_(at);
        alloy.inventory.setStackInSlot(0, new ItemStack(Items.f_42416_));
        alloy.inventory.setStackInSlot(1, new ItemStack(Items.f_42413_));
        TestWorld.tick(level, 10);
        assertTrue(alloy.progress > 0);
        alloy.inventory.setStackInSlot(1, new ItemStack(ModItems.chunkZinc));
        assertEquals(0, alloy.process_time);
        level.m_46961_(at, false);
        IItemHandler items = placePowered(ModBlocks.machineCrusher, 8000);
        TestWorld.use(level, at, player, new ItemStack(ModItems.upgradeEnzymeCrusher));
        items.insertItem(3, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), ModPotions.ACTIVATED_ENZYME), false);
        items.insertItem(0, new ItemStack(ModItems.oreZinc), false);
        TestWorld.tick(level, 10);
        TileCrusher crusher = (TileCrusher) level.m_7702_(at);
        assertTrue(crusher.progress > 0);
        crusher.inventory.setStackInSlot(0, new ItemStack(ModItems.oreBismuth));
        assertEquals(0, crusher.process_time);
    }
}
