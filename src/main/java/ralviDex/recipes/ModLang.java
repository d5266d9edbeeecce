/*
 * Produces the en_us language file for the small_reactors namespace during data generation, only
 * when client output is requested. A LanguageProvider is built inside the handler, and its
 * addTranslations fills the file with three kinds of entries. Items and blocks are keyed by their
 * own description ids, screen titles by fixed strings, and potion names under the item.minecraft
 * namespace. The handler keeps no state; every entry is gathered by the provider when the
 * generator runs it.
 */
package ralviDex.recipes;

import net.minecraftforge.common.data.LanguageProvider;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;

import ralviDex.blocks.ModBlocks;
import ralviDex.items.ModItems;

/**
 * Subscribed on the mod event bus, where GatherDataEvent is posted, so generateLang is picked up
 * without manual registration.
 */
@Mod.EventBusSubscriber(modid = "small_reactors", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModLang {
	@SubscribeEvent
	public static void generateLang(GatherDataEvent event) {
		// Language files are client assets, so a run without client output writes no translations.
		if (event.includeClient()) {
			// The namespace and locale code decide where the output lands, under the
			// small_reactors assets as en_us; another locale would need a second provider with its
			// own code.
			event.getGenerator().m_123914_(new LanguageProvider(event.getGenerator(), "small_reactors", "en_us") {
				@Override
				protected void addTranslations() {
					// Adding with an item stores the text under that item's description id, so the
					// name follows whatever id the item was registered with. Each key may be added
					// only once, since LanguageProvider rejects a duplicate key with an exception
					// during generation. The aluminium chunk is named Bauxite, matching the ore
					// and raw block names further down.
					add(ModItems.chunkAluminium, "Bauxite");
					add(ModItems.chunkSilver, "Raw Silver");
					add(ModItems.chunkZinc, "Raw Zinc");
					add(ModItems.chunkBismuth, "Raw Bismuth");
					add(ModItems.chunkThorium, "Raw Thorium");
					add(ModItems.chunkUranium, "Raw Uranium");
					// Lithium ore drops spodumene rather than a raw chunk, so this item is named
					// after the mineral.
					add(ModItems.spodumene, "Spodumene");
					add(ModItems.ingotAluminium, "Aluminium Ingot");
					add(ModItems.ingotSilver, "Silver Ingot");
					add(ModItems.ingotZinc, "Zinc Ingot");
					add(ModItems.ingotBismuth, "Bismuth Ingot");
					add(ModItems.ingotUranium, "Uranium Ingot");
					add(ModItems.ingotThorium, "Thorium Ingot");
					add(ModItems.ingotLithium, "Lithium Ingot");
					add(ModItems.nuggetAluminium, "Aluminium Nugget");
					add(ModItems.nuggetSilver, "Silver Nugget");
					add(ModItems.nuggetZinc, "Zinc Nugget");
					add(ModItems.nuggetBismuth, "Bismuth Nugget");
					add(ModItems.gearSilver, "Silver Gear");
					add(ModItems.gearCopper, "Copper Gear");
					add(ModItems.gearIron, "Iron Gear");
					add(ModItems.gearSteel, "Steel Gear");
					add(ModItems.gearBismuthBrass, "Bismuth Brass Gear");
					add(ModItems.gearNickel, "Nickel Gear");
					add(ModItems.gearBlackSteel, "Black Steel Gear");
					// Field names switch to lowercase with underscores from here on; keys still
					// come from each item's description id, so naming style does not change the
					// output.
					add(ModItems.gear_signalum, "Signalum Gear");
					add(ModItems.redstone_coil, "Redstone Coil");
					add(ModItems.frame_sturdy, "Sturdy Machine Frame");
					add(ModItems.frame_hardy, "Hardy Machine Frame");
					add(ModItems.silverFish, "Silverfish");
					add(ModItems.upgradeTrivection, "Upgrade Kit:Trivection Oven");
					add(ModItems.upgradeArcFurnace, "Upgrade Kit:Arc Furnace");
					add(ModItems.upgradeEnzymeCrusher, "Upgrade Kit:Enzymatic Dissolution");
					add(ModItems.upgradeCombinedCycle, "Upgrade Kit:Combined Cycle");
					add(ModItems.upgradeProtonMode, "Upgrade Kit:Protonic Optimization");
					add(ModItems.alloyPigIron, "Pig Iron ingot");
					add(ModItems.alloySteel, "Steel Ingot");
					add(ModItems.alloyHepatizon, "Hepatizon Ingot");
					add(ModItems.alloyBismuthBrass, "Bismuth Brass Ingot");
					add(ModItems.alloy_weak_steel, "Weak Steel Ingot");
					add(ModItems.alloy_black_steel, "Black Steel Ingot");
					add(ModItems.ingot_nickel, "Nickel Ingot");
					add(ModItems.ingot_platinum, "Platinum Ingot");
					add(ModItems.alloy_enderium, "Enderium Ingot");
					add(ModItems.alloy_signalum, "Signalum Ingot");
					add(ModItems.alloy_weak_red_steel, "Weak Red Steel Ingot");
					add(ModItems.alloy_red_steel, "Red Steel Ingot");
					add(ModItems.alloy_weak_blue_steel, "Weak Blue Steel Ingot");
					add(ModItems.alloy_blue_steel, "Blue Steel Ingot");
					add(ModItems.alloy_alumite, "Alumite Ingot");
					add(ModItems.dust_iron, "Iron Dust");
					add(ModItems.dust_copper, "Copper Dust");
					add(ModItems.dust_gold, "Gold Dust");
					add(ModItems.dust_silver, "Silver Dust");
					add(ModItems.dust_zinc, "Zinc Dust");
					add(ModItems.dust_bismuth, "Bismuth Dust");
					add(ModItems.dust_nickel, "Nickel Dust");
					add(ModItems.dust_platinum, "Platinum Dust");
					add(ModItems.apatite, "Apatite");
					add(ModItems.sulfur, "Sulfur");
					add(ModItems.ammonium_nitrate, "Ammonium Nitrate");
					add(ModItems.phosphoric_acid, "Phosphoric Acid");
					// The gypsum field is shown to players as Calcium Sulfate; display text need
					// not match the field name.
					add(ModItems.gypsum, "Calcium Sulfate");
					add(ModItems.monoammonium_phosphate, "Monoammonium Phosphate");
					add(ModItems.fertilizer, "Industrial Fertilizer");
					add(ModItems.salt, "Salt");
					add(ModItems.cryolite, "Cryolite");
					add(ModItems.dust_thorium, "Thorium Dust");
					add(ModItems.dust_uranium, "Uranium Dust");
					add(ModItems.lithium_sulfate, "Lithium Sulfate");
					add(ModItems.lithium_hydroxide, "Lithium Hydroxide");
					add(ModItems.lithium_chloride, "Lithium Chloride");
					add(ModItems.sodium_hydroxide, "Sodium Hydroxide");
					add(ModItems.sodium_sulfate, "Sodium Sulfate");
					add(ModItems.dust_obsidian, "Obsidian Dust");
					add(ModItems.wrench, "Wrench");
					add(ModItems.bucketRedstone, "Destabilized Redstone Bucket");
					// Adding with a block uses the block's description id, which a plain BlockItem
					// also shows as its name. Deep variants carry the Grimstone prefix.
					add(ModBlocks.oreAluminium, "Bauxite Ore");
					add(ModBlocks.oreDeepAluminium, "Grimstone Bauxite Ore");
					add(ModBlocks.oreSilver, "Silver Ore");
					add(ModBlocks.oreDeepSilver, "Grimstone Silver Ore");
					add(ModBlocks.oreZinc, "Zinc Ore");
					add(ModBlocks.oreDeepZinc, "Grimstone Zinc Ore");
					add(ModBlocks.oreBismuth, "Bismuth Ore");
					add(ModBlocks.oreDeepBismuth, "Grimstone Bismuth Ore");
					add(ModBlocks.oreApatite, "Apatite Ore");
					add(ModBlocks.oreDeepApatite, "Grimstone Apatite Ore");
					// oreSulfur is presented as Nether Brimstone Ore and has no deep variant
					// entry.
					add(ModBlocks.oreSulfur, "Nether Brimstone Ore");
					add(ModBlocks.oreUranium, "Uranium Ore");
					add(ModBlocks.oreDeepUranium, "Grimstone Uranium Ore");
					add(ModBlocks.oreThorium, "Thorium Ore");
					add(ModBlocks.oreDeepThorium, "Grimstone Thorium Ore");
					add(ModBlocks.oreLithium, "Spodumene Ore");
					add(ModBlocks.oreDeepLithium, "Grimstone Spodumene Ore");
					// rawAluminium is called Bauxite Block, keeping the Bauxite naming of its
					// chunk and ore.
					add(ModBlocks.rawAluminium, "Bauxite Block");
					add(ModBlocks.rawSilver, "Raw Silver Block");
					add(ModBlocks.rawZinc, "Raw Zinc Block");
					add(ModBlocks.rawBismuth, "Raw Bismuth Block");
					add(ModBlocks.rawUranium, "Raw Uranium Block");
					add(ModBlocks.rawThorium, "Raw Thorium Block");
					add(ModBlocks.blockSilver, "Block of Silver");
					add(ModBlocks.blockZinc, "Block of Zinc");
					add(ModBlocks.blockBismuth, "Block of Bismuth");
					add(ModBlocks.blockPigIron, "Block of Pig Iron");
					add(ModBlocks.blockSteel, "Block of Steel");
					add(ModBlocks.blockHepatizon, "Block of Hepatizon");
					add(ModBlocks.blockBismuthBrass, "Block of Bismuth Brass");
					add(ModBlocks.blockApatite, "Block of Apatite");
					add(ModBlocks.blockRockSalt, "Rock Salt");
					add(ModBlocks.blockSulfur, "Block of Sulfur");
					add(ModBlocks.blockSpodumene, "Block of Spodumene");
					add(ModBlocks.energyCellBasic, "Basic Energy Cell");
					// Several display names differ from their fields; for example, machineSink is
					// Water Source and machineAtmoSifter is Pressurized Absorption Swinger.
					add(ModBlocks.engineStirling, "Stirling Engine");
					add(ModBlocks.machineFurnace, "Redstone Furnace");
					add(ModBlocks.machineAlloyer, "Alloy Smelter");
					add(ModBlocks.machineCrusher, "Crusher");
					add(ModBlocks.machineSink, "Water Source");
					add(ModBlocks.engineSteam, "Steam Engine");
					add(ModBlocks.machineAtmoSifter, "Pressurized Absorption Swinger");
					add(ModBlocks.machineChemicalReactor, "Chemical Reactor");
					add(ModBlocks.machineGeothermalWell, "Geothermal Well");
					add(ModBlocks.engineGas, "Gas Engine");
					add(ModBlocks.engineFuelCell, "Fuel Cell Engine");
					add(ModBlocks.engineLightning, "Lightning Engine");
					add(ModBlocks.energyCellAdvanced, "Advanced Energy Cell");
					add(ModBlocks.machineBioReactor, "Biogas Reactor");
					add(ModBlocks.wrathLantern, "Wrath Lantern");
					add(ModBlocks.gasVent, "Gas Vent");
					add(ModBlocks.machineElectrolyzer, "Electrolyzer");
					add(ModBlocks.machineMelter, "Magma Crucible");
					// Screen titles use literal keys under screen.small_reactors. Code opening
					// these screens must look up exactly these strings, or the raw key is shown
					// instead of the title. The keys machine_chem_reactor and
					// machine_biogas_reactor do not follow the block field names.
					add("screen.small_reactors.machine_furnace", "Redstone Furnace");
					add("screen.small_reactors.engine_stirling", "Stirling Engine");
					add("screen.small_reactors.machine_alloyer", "Alloy Smelter");
					add("screen.small_reactors.machine_crusher", "Crusher");
					add("screen.small_reactors.machine_chem_reactor", "Chemical Reactor");
					add("screen.small_reactors.machine_biogas_reactor", "Biogas Reactor");
					add("screen.small_reactors.machine_electrolyzer", "Electrolyzer");
					add("screen.small_reactors.machine_melter", "Magma Crucible");
					// Potion names live under item.minecraft because vanilla potion items build
					// their name key from their own item id, then .effect., then the potion id. So
					// each enzyme needs one key per bottle type: plain, splash and lingering.
					add("item.minecraft.potion.effect.latent_enzyme", "Bottle of Latent Silverfish Enzyme");
					add("item.minecraft.splash_potion.effect.latent_enzyme", "Splash Bottle of Latent Silverfish Enzyme");
					add("item.minecraft.lingering_potion.effect.latent_enzyme", "Lingering Bottle of Latent Silverfish Enzyme");
					add("item.minecraft.potion.effect.activated_enzyme", "Bottle of Activated Silverfish Enzyme");
					add("item.minecraft.splash_potion.effect.activated_enzyme", "Splash Bottle of Activated Silverfish Enzyme");
					add("item.minecraft.lingering_potion.effect.activated_enzyme", "Lingering Bottle of Activated Silverfish Enzyme");
					add("item.minecraft.potion.effect.corrupted_enzyme", "Bottle of Corrupted Silverfish Enzyme");
					add("item.minecraft.splash_potion.effect.corrupted_enzyme", "Splash Bottle of Corrupted Silverfish Enzyme");
					add("item.minecraft.lingering_potion.effect.corrupted_enzyme", "Lingering Bottle of Corrupted Silverfish Enzyme");
					// Only the corrupted enzyme gets a tipped arrow key; the latent and activated
					// enzymes have none here.
					add("item.minecraft.tipped_arrow.effect.corrupted_enzyme", "Arrow of Corrupted Silverfish Enzyme");
					// Title key for the creative tab, set to the mod's display name.
					add("itemGroup.small_reactors", "Small Reactors");
				}
			});
		}
	}
}
