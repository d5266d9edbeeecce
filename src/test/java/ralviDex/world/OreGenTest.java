/*
 * Checks the ore features after TestWorld.server has run. Each BiomeLoadingEvent recorded in
 * ModLauncher.biomes is checked for the features in its UNDERGROUND_ORES and
 * UNDERGROUND_DECORATION steps. The configurations and placements of the silver and sulfur
 * features are then read directly.
 */
package ralviDex.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.data.BuiltinRegistries;
import net.minecraft.world.level.levelgen.GenerationStep.Decoration;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.fml.loading.ModLauncher;
import ralviDex.ModOreGen;
import ralviDex.TestWorld;
import ralviDex.blocks.ModBlocks;

/** Ore features registered at common setup and added to each biome as the server loads it. */
class OreGenTest {

    /**
     * Callers pass a bare name such as "plains", which is compared with m_135815_ of each event's
     * name. orElseThrow fails the test if no event matches.
     */
    static BiomeLoadingEvent biome(String name) {
        return ModLauncher.biomes.stream().filter(b -> b.getName().m_135815_().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void oresRegisteredAndAddedToBiomes() {
        TestWorld.server();
        Set<ConfiguredFeature<?, ?>> all = new HashSet<>();
        // In every biome, ORE_SULFUR appears exactly when the category is NETHER, ORE_SALT is the
        // only decoration-step feature, and ORE_SILVER and ORE_THORIUM are among the ores.
        for (BiomeLoadingEvent b : ModLauncher.biomes) {
            List<ConfiguredFeature<?, ?>> ores = b.getGeneration().getFeatures(Decoration.UNDERGROUND_ORES);
            assertEquals(b.getCategory().name().equals("NETHER"), ores.contains(ModOreGen.ORE_SULFUR), b.getName().toString());
            assertEquals(List.of(ModOreGen.ORE_SALT), b.getGeneration().getFeatures(Decoration.UNDERGROUND_DECORATION));
            assertTrue(ores.contains(ModOreGen.ORE_SILVER) && ores.contains(ModOreGen.ORE_THORIUM));
            all.addAll(ores);
            all.addAll(b.getGeneration().getFeatures(Decoration.UNDERGROUND_DECORATION));
        }
        // The union over all biomes holds 10 distinct features, each registered under the
        // small_reactors namespace.
        assertEquals(10, all.size());
        all.forEach(f -> assertEquals("small_reactors", BuiltinRegistries.f_123861_.m_7981_(f).m_135827_()));
        // ORE_SALT sits in the decoration step, so plains must not list it among its ores.
        assertFalse(biome("plains").getGeneration().getFeatures(Decoration.UNDERGROUND_ORES).contains(ModOreGen.ORE_SALT));

        // Silver veins have size 9 and two target states. Placements are compared as text: a
        // uniform height range up to 31, square spread, count 2. Sulfur's first target is
        // Predicates.f_67855_, with a range up to 127 and count 20.
        OreConfiguration silver = (OreConfiguration) ModOreGen.ORE_SILVER.config;
        assertEquals(9, silver.size);
        assertEquals(List.of(ModBlocks.oreSilver.m_49966_(), ModBlocks.oreDeepSilver.m_49966_()), silver.targetStates.stream().map(t -> t.state).toList());
        assertEquals(List.of("range_uniform(above_bottom 0, absolute 31)", "square", "count(2)"), ModOreGen.ORE_SILVER.placements);
        OreConfiguration sulfur = (OreConfiguration) ModOreGen.ORE_SULFUR.config;
        assertEquals(OreConfiguration.Predicates.f_67855_, sulfur.targetStates.get(0).target);
        assertEquals(List.of("range_uniform(above_bottom 0, absolute 127)", "square", "count(20)"), ModOreGen.ORE_SULFUR.placements);
    }
}
