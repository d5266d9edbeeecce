/*
 * Adds the configured ore features from ModOreGen to each biome as it loads on the Forge event
 * bus, with sulfur limited to Nether-category biomes.
 */
package ralviDex;

import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE,modid = RalviDex.MODID)
public class ModOres {
	/**
	 * HIGH priority runs this before normal-priority handlers of the same event, so those already
	 * see these features. Biomes of every category, the Nether included, receive every feature but
	 * sulfur.
	 */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void generateOres(final BiomeLoadingEvent event) {
		event.getGeneration().m_47842_(GenerationStep.Decoration.UNDERGROUND_ORES, ModOreGen.ORE_SILVER);
		event.getGeneration().m_47842_(GenerationStep.Decoration.UNDERGROUND_ORES, ModOreGen.ORE_ZINC);
		event.getGeneration().m_47842_(GenerationStep.Decoration.UNDERGROUND_ORES, ModOreGen.ORE_BISMUTH);
		event.getGeneration().m_47842_(GenerationStep.Decoration.UNDERGROUND_ORES, ModOreGen.ORE_APATITE);
		if(event.getCategory() == Biome.BiomeCategory.NETHER) { event.getGeneration().m_47842_(GenerationStep.Decoration.UNDERGROUND_ORES, ModOreGen.ORE_SULFUR);}
		// Salt is added in a different decoration step from all the other features.
		event.getGeneration().m_47842_(GenerationStep.Decoration.UNDERGROUND_DECORATION, ModOreGen.ORE_SALT);
		event.getGeneration().m_47842_(GenerationStep.Decoration.UNDERGROUND_ORES, ModOreGen.ORE_SPODUMENE);
		event.getGeneration().m_47842_(GenerationStep.Decoration.UNDERGROUND_ORES, ModOreGen.ORE_BAUXITE);
		event.getGeneration().m_47842_(GenerationStep.Decoration.UNDERGROUND_ORES, ModOreGen.ORE_URANIUM);
		event.getGeneration().m_47842_(GenerationStep.Decoration.UNDERGROUND_ORES, ModOreGen.ORE_THORIUM);
	}
}
