/*
 * Builds ten ore features for world generation and stores them in static fields that the
 * biome-loading handler in ModOres reads. The target lists are built when the class is
 * initialized, and each one pairs a mod ore block's default state with a placement predicate. Most
 * lists pair a normal ore with its Deep variant under two predicates, while sulfur and salt each
 * use one block under a predicate of their own. During common setup, queued work configures a
 * feature from each list, registers it in the builtin configured-feature registry under the mod's
 * namespace, and keeps the value the registration returns.
 */
package ralviDex;

import com.google.common.collect.ImmutableList;

import net.minecraft.core.Registry;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import ralviDex.blocks.ModBlocks;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD,modid = RalviDex.MODID)
public class ModOreGen {
	
	/**
	 * These lists are built during class initialization, so every ModBlocks field read here must
	 * already hold its block; a null field would throw while the class loads. Each entry ties a
	 * predicate to the state placed where it matches: here f_161028_ gets oreSilver and f_161029_
	 * gets oreDeepSilver. Zinc, bismuth, apatite, spodumene, bauxite, uranium and thorium use the
	 * same pairing.
	 */
	public static final ImmutableList<OreConfiguration.TargetBlockState> ORE_SILVER_TARGET_LIST = ImmutableList.of(OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161028_, ModBlocks.oreSilver.m_49966_()),OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161029_, ModBlocks.oreDeepSilver.m_49966_()));
	public static final ImmutableList<OreConfiguration.TargetBlockState> ORE_ZINC_TARGET_LIST = ImmutableList.of(OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161028_, ModBlocks.oreZinc.m_49966_()),OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161029_, ModBlocks.oreDeepZinc.m_49966_()));
	public static final ImmutableList<OreConfiguration.TargetBlockState> ORE_BISMUTH_TARGET_LIST = ImmutableList.of(OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161028_, ModBlocks.oreBismuth.m_49966_()),OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161029_, ModBlocks.oreDeepBismuth.m_49966_()));
	public static final ImmutableList<OreConfiguration.TargetBlockState> ORE_APATITE_TARGET_LIST = ImmutableList.of(OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161028_, ModBlocks.oreApatite.m_49966_()),OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161029_, ModBlocks.oreDeepApatite.m_49966_()));
	/**
	 * Sulfur and salt have one target each, under the predicates f_67855_ and f_67854_ rather than
	 * the two shared by the other lists, so each replaces only what its own predicate matches.
	 */
	public static final ImmutableList<OreConfiguration.TargetBlockState> ORE_SULFUR_TARGET_LIST = ImmutableList.of(OreConfiguration.m_161021_(OreConfiguration.Predicates.f_67855_, ModBlocks.oreSulfur.m_49966_()));
	public static final ImmutableList<OreConfiguration.TargetBlockState> ORE_SALT_TARGET_LIST = ImmutableList.of(OreConfiguration.m_161021_(OreConfiguration.Predicates.f_67854_, ModBlocks.blockRockSalt.m_49966_()));
	public static final ImmutableList<OreConfiguration.TargetBlockState> ORE_SPODUMENE_TARGET_LIST = ImmutableList.of(OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161028_, ModBlocks.oreLithium.m_49966_()),OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161029_, ModBlocks.oreDeepLithium.m_49966_()));
	public static final ImmutableList<OreConfiguration.TargetBlockState> ORE_BAUXITE_TARGET_LIST = ImmutableList.of(OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161028_, ModBlocks.oreAluminium.m_49966_()),OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161029_, ModBlocks.oreDeepAluminium.m_49966_()));
	public static final ImmutableList<OreConfiguration.TargetBlockState> ORE_URANIUM_TARGET_LIST = ImmutableList.of(OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161028_, ModBlocks.oreUranium.m_49966_()),OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161029_, ModBlocks.oreDeepUranium.m_49966_()));
	public static final ImmutableList<OreConfiguration.TargetBlockState> ORE_THORIUM_TARGET_LIST = ImmutableList.of(OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161028_, ModBlocks.oreThorium.m_49966_()),OreConfiguration.m_161021_(OreConfiguration.Predicates.f_161029_, ModBlocks.oreDeepThorium.m_49966_()));
	
	/**
	 * These stay null until the work that registerOres queues has run. ModOres reads them when
	 * biomes load, so registration must happen before that, or null features get added to biomes.
	 */
	public static ConfiguredFeature<?, ?> ORE_SILVER;
	public static ConfiguredFeature<?, ?> ORE_ZINC;
	public static ConfiguredFeature<?, ?> ORE_BISMUTH;
	public static ConfiguredFeature<?, ?> ORE_APATITE;
	public static ConfiguredFeature<?, ?> ORE_SULFUR;
	public static ConfiguredFeature<?, ?> ORE_SALT;
	public static ConfiguredFeature<?, ?> ORE_SPODUMENE;
	public static ConfiguredFeature<?, ?> ORE_BAUXITE;
	public static ConfiguredFeature<?, ?> ORE_URANIUM;
	public static ConfiguredFeature<?, ?> ORE_THORIUM;
	
	@SubscribeEvent
	public static void registerOres(FMLCommonSetupEvent event) {
	      // Common setup runs the mods' handlers in parallel, so the writes to the shared builtin
	      // registry are queued to run on the main thread.
	      event.enqueueWork(() -> {
	      // All ten writes go to this one registry, and each id is made from MODID plus a distinct
	      // name, so no key is reused.
	      Registry<ConfiguredFeature<?, ?>> registry = BuiltinRegistries.f_123861_;
	      
		  // Every line follows one chain: the target list with a second OreConfiguration argument,
		  // two vertical anchors, then m_64152_ and m_64158_ with a count, and the value
		  // Registry.m_122965_ returns is stored. Silver gets 9, the anchors m_158921_() and
		  // m_158922_(31), and 2, and its id is small_reactors:ore_silver.
		  ORE_SILVER = Registry.m_122965_(registry,new ResourceLocation(RalviDex.MODID,"ore_silver"),Feature.f_65731_.m_65815_(new OreConfiguration(ORE_SILVER_TARGET_LIST, 9)).m_158245_(VerticalAnchor.m_158921_(), VerticalAnchor.m_158922_(31)).m_64152_().m_64158_(2));
		  // Zinc and bauxite use identical numbers (11, anchors 32 and 127, count 4), so they
		  // differ only in their target blocks and id.
		  ORE_ZINC = Registry.m_122965_(registry,new ResourceLocation(RalviDex.MODID,"ore_zinc"),Feature.f_65731_.m_65815_(new OreConfiguration(ORE_ZINC_TARGET_LIST, 11)).m_158245_(VerticalAnchor.m_158922_(32), VerticalAnchor.m_158922_(127)).m_64152_().m_64158_(4));
		  ORE_BISMUTH = Registry.m_122965_(registry,new ResourceLocation(RalviDex.MODID,"ore_bismuth"),Feature.f_65731_.m_65815_(new OreConfiguration(ORE_BISMUTH_TARGET_LIST, 7)).m_158245_(VerticalAnchor.m_158921_(), VerticalAnchor.m_158922_(31)).m_64152_().m_64158_(4));
		  ORE_APATITE = Registry.m_122965_(registry,new ResourceLocation(RalviDex.MODID,"ore_apatite"),Feature.f_65731_.m_65815_(new OreConfiguration(ORE_APATITE_TARGET_LIST, 17)).m_158245_(VerticalAnchor.m_158922_(40), VerticalAnchor.m_158922_(80)).m_64152_().m_64158_(1));
		  // Sulfur has the largest final count here, 20, and spans m_158921_() up to 127. It is
		  // still placed only in Nether biomes, because ModOres adds it conditionally.
		  ORE_SULFUR = Registry.m_122965_(registry,new ResourceLocation(RalviDex.MODID,"ore_sulfur"),Feature.f_65731_.m_65815_(new OreConfiguration(ORE_SULFUR_TARGET_LIST, 17)).m_158245_(VerticalAnchor.m_158921_(), VerticalAnchor.m_158922_(127)).m_64152_().m_64158_(20));
		  // Salt has the largest second OreConfiguration argument, 33, and it is the only feature
		  // that ModOres adds under UNDERGROUND_DECORATION rather than UNDERGROUND_ORES.
		  ORE_SALT = Registry.m_122965_(registry,new ResourceLocation(RalviDex.MODID,"ore_salt"),Feature.f_65731_.m_65815_(new OreConfiguration(ORE_SALT_TARGET_LIST, 33)).m_158245_(VerticalAnchor.m_158922_(12), VerticalAnchor.m_158922_(80)).m_64152_().m_64158_(2));
		  ORE_SPODUMENE = Registry.m_122965_(registry,new ResourceLocation(RalviDex.MODID,"ore_spodumene"),Feature.f_65731_.m_65815_(new OreConfiguration(ORE_SPODUMENE_TARGET_LIST, 9)).m_158245_(VerticalAnchor.m_158921_(), VerticalAnchor.m_158922_(16)).m_64152_().m_64158_(2));
		  ORE_BAUXITE = Registry.m_122965_(registry,new ResourceLocation(RalviDex.MODID,"ore_bauxite"),Feature.f_65731_.m_65815_(new OreConfiguration(ORE_BAUXITE_TARGET_LIST, 11)).m_158245_(VerticalAnchor.m_158922_(32), VerticalAnchor.m_158922_(127)).m_64152_().m_64158_(4));
		  // Uranium and thorium share every number (4, m_158921_() to 64, count 2), so their
		  // generation differs only by target blocks and id.
		  ORE_URANIUM = Registry.m_122965_(registry,new ResourceLocation(RalviDex.MODID,"ore_uranium"),Feature.f_65731_.m_65815_(new OreConfiguration(ORE_URANIUM_TARGET_LIST, 4)).m_158245_(VerticalAnchor.m_158921_(), VerticalAnchor.m_158922_(64)).m_64152_().m_64158_(2));
		  ORE_THORIUM = Registry.m_122965_(registry,new ResourceLocation(RalviDex.MODID,"ore_thorium"),Feature.f_65731_.m_65815_(new OreConfiguration(ORE_THORIUM_TARGET_LIST, 4)).m_158245_(VerticalAnchor.m_158921_(), VerticalAnchor.m_158922_(64)).m_64152_().m_64158_(2));
	      });
	}
}
