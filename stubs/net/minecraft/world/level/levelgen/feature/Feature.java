// Stand-in for Minecraft's Feature: a world-gen feature type (registry entry) that a config turns into a ConfiguredFeature.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Feature<FC> extends ForgeRegistryEntry<Feature<?>> {
    /** ORE */
    public static final Feature<OreConfiguration> f_65731_ = named("ore");

    private static <C> Feature<C> named(String path) {
        Feature<C> f = new Feature<>();
        f.setRegistryName(new ResourceLocation("minecraft", path));
        return f;
    }

    /** configured */
    public ConfiguredFeature<FC, ?> m_65815_(FC config) { return new ConfiguredFeature<>(this, config); }

    @Override public String toString() { return String.valueOf(getRegistryName()); }
}
