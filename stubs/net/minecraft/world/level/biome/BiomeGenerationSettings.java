// Stand-in for Minecraft's BiomeGenerationSettings: its Builder keeps the features added per decoration step.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class BiomeGenerationSettings {
    public static class Builder {
        private final Map<GenerationStep.Decoration, List<ConfiguredFeature<?, ?>>> features = new EnumMap<>(GenerationStep.Decoration.class);

        /** addFeature */
        public Builder m_47842_(GenerationStep.Decoration step, ConfiguredFeature<?, ?> feature) {
            features.computeIfAbsent(step, s -> new ArrayList<>()).add(feature);
            return this;
        }

        /** Internal: the features added at that step, in order. */
        public List<ConfiguredFeature<?, ?>> getFeatures(GenerationStep.Decoration step) {
            return features.getOrDefault(step, List.of());
        }
    }
}
