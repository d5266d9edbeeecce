// Stand-in for Minecraft's BlockModelShaper: names the model of a block state, "ns:block#prop=value,..." (sorted by name).
package net.minecraft.client.renderer.block;

import java.util.Comparator;
import java.util.stream.Collectors;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockModelShaper {
    /** stateToModelLocation */
    public static ModelResourceLocation m_110895_(BlockState state) {
        String variant = state.m_61148_().entrySet().stream()
                .sorted(Comparator.comparing(e -> e.getKey().m_61708_()))
                .map(e -> e.getKey().m_61708_() + "=" + valueName(e.getKey(), e.getValue()))
                .collect(Collectors.joining(","));
        return new ModelResourceLocation(state.m_60734_().getRegistryName(), variant);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.m_6940_((T) value);
    }
}
