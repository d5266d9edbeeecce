// Stand-in for Forge's BiomeLoadingEvent: posted per biome as it loads; listeners add features to its generation settings.
package net.minecraftforge.event.world;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraftforge.eventbus.api.Event;

/**
 * The generation builder starts empty here, whereas Forge's already holds the biome's own
 * features.
 */
public class BiomeLoadingEvent extends Event {
    private final ResourceLocation name;
    private final Biome.BiomeCategory category;
    private final BiomeGenerationSettings.Builder generation = new BiomeGenerationSettings.Builder();

    public BiomeLoadingEvent(ResourceLocation name, Biome.BiomeCategory category) {
        this.name = name;
        this.category = category;
    }

    public ResourceLocation getName() { return name; }

    public Biome.BiomeCategory getCategory() { return category; }

    public BiomeGenerationSettings.Builder getGeneration() { return generation; }
}
