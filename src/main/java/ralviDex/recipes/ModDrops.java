/*
 * Generates block loot tables during data generation, but only when server output is requested. A
 * LootTableProvider is built on the fly. Its only table source is ModBlockLoot, paired with
 * LootContextParamSets.f_81421_, and its validate step runs LootTables.m_79202_ on each generated
 * table. ModBlockLoot names 43 blocks in getKnownBlocks and gives each exactly one table in
 * addTables: 25 through m_124288_ with the block alone, and 18 through m_124175_ with a builder
 * lambda. Two helpers build count-and-bonus tables that differ only in their ApplyBonusCount
 * function.
 */
package ralviDex.recipes;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.data.loot.BlockLoot;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraft.world.level.storage.loot.ValidationContext;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;

import ralviDex.blocks.ModBlocks;
import ralviDex.items.ModItems;

/**
 * Registered on the mod event bus under the id small_reactors, so the static datagen handler is
 * found without manual registration; GatherDataEvent is posted on that bus, not the game bus.
 */
@Mod.EventBusSubscriber(modid = "small_reactors", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModDrops {
	@SubscribeEvent
	public static void datagen(GatherDataEvent event) {
		// Loot tables are server data, so nothing is added when the run excludes server output.
		if (event.includeServer()) {
			// The anonymous provider is created per event and handed to m_123914_ on the same
			// generator it was constructed with.
			event.getGenerator().m_123914_(new LootTableProvider(event.getGenerator()) {
				@Override
				protected List<Pair<Supplier<Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>, LootContextParamSet>> getTables() {
					// ModBlockLoot::new acts as the supplier, so each call yields a fresh instance
					// with its own table map; the block tables are checked against the f_81421_
					// parameter set.
					return ImmutableList.of(Pair.of(ModBlockLoot::new, LootContextParamSets.f_81421_));
				}

				@Override
				protected void validate(Map<ResourceLocation, LootTable> map, ValidationContext validationtracker) {
					map.forEach((key, value) -> LootTables.m_79202_(validationtracker, key, value));
				}
			});
		}
	}
	
	/**
	 * The two overrides must stay in step: the blocks given tables in addTables have to be exactly
	 * the list from getKnownBlocks, which BlockLoot checks when it collects the tables, so a new
	 * block must be added in both places.
	 */
	public static class ModBlockLoot extends BlockLoot {
		@Override
		protected Iterable<Block> getKnownBlocks() {
			// Holds 43 blocks; each appears exactly once across the two groups in addTables.
			return List.of(ModBlocks.rawSilver, ModBlocks.rawZinc, ModBlocks.rawBismuth, ModBlocks.rawAluminium, ModBlocks.oreAluminium, ModBlocks.oreDeepAluminium,
					ModBlocks.oreSilver, ModBlocks.oreDeepSilver, ModBlocks.oreZinc, ModBlocks.oreDeepZinc, ModBlocks.oreBismuth, ModBlocks.oreDeepBismuth,
					ModBlocks.engineStirling, ModBlocks.machineFurnace, ModBlocks.machineAlloyer, ModBlocks.machineCrusher, ModBlocks.machineSink,
					ModBlocks.engineSteam, ModBlocks.machineGeothermalWell, ModBlocks.machineAtmoSifter, ModBlocks.machineChemicalReactor,
					ModBlocks.engineGas, ModBlocks.engineFuelCell, ModBlocks.engineLightning, ModBlocks.machineBioReactor,
					ModBlocks.oreApatite, ModBlocks.oreDeepApatite, ModBlocks.oreSulfur, ModBlocks.blockApatite, ModBlocks.wrathLantern, ModBlocks.gasVent,
					ModBlocks.blockRockSalt, ModBlocks.oreUranium, ModBlocks.oreDeepUranium, ModBlocks.oreThorium, ModBlocks.oreDeepThorium, ModBlocks.rawThorium,
					ModBlocks.rawUranium, ModBlocks.oreLithium, ModBlocks.oreDeepLithium, ModBlocks.blockSulfur, ModBlocks.blockSpodumene, ModBlocks.machineMelter);
		}
		
		@Override
		protected void addTables() {
			// These 25 blocks pass through m_124288_ with the block alone; no item or count is
			// supplied.
			m_124288_(ModBlocks.rawSilver);
			m_124288_(ModBlocks.rawZinc);
			m_124288_(ModBlocks.rawBismuth);
			m_124288_(ModBlocks.rawAluminium);
			m_124288_(ModBlocks.engineStirling);
			m_124288_(ModBlocks.machineFurnace);
			m_124288_(ModBlocks.machineAlloyer);
			m_124288_(ModBlocks.machineCrusher);
			m_124288_(ModBlocks.machineSink);
			m_124288_(ModBlocks.engineSteam);
			m_124288_(ModBlocks.machineGeothermalWell);
			m_124288_(ModBlocks.machineAtmoSifter);
			m_124288_(ModBlocks.machineChemicalReactor);
			m_124288_(ModBlocks.engineGas);
			m_124288_(ModBlocks.engineFuelCell);
			m_124288_(ModBlocks.engineLightning);
			m_124288_(ModBlocks.machineBioReactor);
			m_124288_(ModBlocks.blockApatite);
			m_124288_(ModBlocks.wrathLantern);
			m_124288_(ModBlocks.gasVent);
			m_124288_(ModBlocks.rawUranium);
			m_124288_(ModBlocks.rawThorium);
			m_124288_(ModBlocks.blockSulfur);
			m_124288_(ModBlocks.blockSpodumene);
			m_124288_(ModBlocks.machineMelter);
			
			// These 18 blocks each pass through m_124175_ with a lambda that receives the block as
			// b and builds its table. Plain and deep variants map to the same item; for example,
			// oreSilver and oreDeepSilver both yield chunkSilver via m_124139_.
			m_124175_(ModBlocks.oreSilver, b -> m_124139_(b, ModItems.chunkSilver));
			m_124175_(ModBlocks.oreDeepSilver, b -> m_124139_(b, ModItems.chunkSilver));
			m_124175_(ModBlocks.oreZinc, b -> m_124139_(b, ModItems.chunkZinc));
			m_124175_(ModBlocks.oreDeepZinc, b -> m_124139_(b, ModItems.chunkZinc));
			m_124175_(ModBlocks.oreBismuth, b -> m_124139_(b, ModItems.chunkBismuth));
			m_124175_(ModBlocks.oreDeepBismuth, b -> m_124139_(b, ModItems.chunkBismuth));
			m_124175_(ModBlocks.oreAluminium, b -> m_124139_(b, ModItems.chunkAluminium));
			m_124175_(ModBlocks.oreDeepAluminium, b -> m_124139_(b, ModItems.chunkAluminium));
			// Apatite rolls a base count from 4 to 9 before the bonus, the widest range in this
			// table set.
			m_124175_(ModBlocks.oreApatite, b -> createLapisTypeOreDrops(b, ModItems.apatite, 4, 9));
			m_124175_(ModBlocks.oreDeepApatite, b -> createLapisTypeOreDrops(b, ModItems.apatite, 4, 9));
			m_124175_(ModBlocks.oreSulfur, b -> createRedstoneTypeOreDrops(b, ModItems.sulfur, 4, 5));
			// blockRockSalt is not named as an ore but uses the same helper as sulfur, with a base
			// count of 3 to 5 instead of 4 to 5.
			m_124175_(ModBlocks.blockRockSalt, b -> createRedstoneTypeOreDrops(b, ModItems.salt, 3, 5));
			m_124175_(ModBlocks.oreUranium, b -> m_124139_(b, ModItems.chunkUranium));
			m_124175_(ModBlocks.oreDeepUranium, b -> m_124139_(b, ModItems.chunkUranium));
			m_124175_(ModBlocks.oreThorium, b -> m_124139_(b, ModItems.chunkThorium));
			m_124175_(ModBlocks.oreDeepThorium, b -> m_124139_(b, ModItems.chunkThorium));
			m_124175_(ModBlocks.oreLithium, b -> m_124139_(b, ModItems.spodumene));
			m_124175_(ModBlocks.oreDeepLithium, b -> m_124139_(b, ModItems.spodumene));
		}
		
		/**
		 * Builds a table whose single item entry first gets a count from UniformGenerator between
		 * min and max, then ApplyBonusCount.m_79915_ keyed on Enchantments.f_44987_. Loot
		 * functions run in the order added, so the bonus acts on the already rolled count. The
		 * same block goes to both m_124168_ and m_124131_, so callers supply only the block, the
		 * item and the range.
		 */
		protected static LootTable.Builder createLapisTypeOreDrops(Block pLapisOreBlock, Item pitem, float min, float max) {
	      return m_124168_(pLapisOreBlock, m_124131_(pLapisOreBlock, LootItem.m_79579_(pitem)
	              .m_5577_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(min, max)))
	              .m_5577_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
	   }
		
		/**
		 * This is the same as the lapis-style table except for the bonus function applied after
		 * the count. It is used for sulfur (4 to 5) and salt (3 to 5).
		 */
		protected static LootTable.Builder createRedstoneTypeOreDrops(Block pBlock, Item pitem, float min, float max) {
		      return m_124168_(pBlock, m_124131_(pBlock, LootItem.m_79579_(pitem)
		    		  .m_5577_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(min, max)))
		              .m_5577_(ApplyBonusCount.m_79939_(Enchantments.f_44987_))));
		   }
		
	}
}
