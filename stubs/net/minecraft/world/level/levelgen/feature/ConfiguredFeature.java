// Stand-in for Minecraft's ConfiguredFeature: a feature, its config and the placements chained onto it (height range, spread, count), readable.
package net.minecraft.world.level.levelgen.feature;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.levelgen.VerticalAnchor;

public class ConfiguredFeature<FC, F extends Feature<FC>> {
    public final F feature;
    public final FC config;
    /** Internal: the placements in the order they were chained, e.g. "range_uniform(absolute 0, absolute 31)", "square", "count(2)". */
    public final List<String> placements;

    public ConfiguredFeature(F feature, FC config) { this(feature, config, List.of()); }

    private ConfiguredFeature(F feature, FC config, List<String> placements) {
        this.feature = feature;
        this.config = config;
        this.placements = placements;
    }

    /**
     * Only records the placement; Minecraft returns a decorated feature wrapping this one instead.
     */
    private ConfiguredFeature<FC, F> place(String placement) {
        List<String> p = new ArrayList<>(placements);
        p.add(placement);
        return new ConfiguredFeature<>(feature, config, List.copyOf(p));
    }

    /** rangeUniform: heights spread evenly between the two anchors. */
    public ConfiguredFeature<FC, F> m_158245_(VerticalAnchor bottom, VerticalAnchor top) { return place("range_uniform(" + bottom + ", " + top + ")"); }

    /** squared: spread over the chunk horizontally. */
    public ConfiguredFeature<FC, F> m_64152_() { return place("square"); }

    /** count: tries per chunk. */
    public ConfiguredFeature<FC, F> m_64158_(int count) { return place("count(" + count + ")"); }

    @Override public String toString() { return feature + " " + config + " " + placements; }
}
