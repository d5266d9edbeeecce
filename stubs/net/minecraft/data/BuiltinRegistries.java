// Stand-in for Minecraft's BuiltinRegistries: the built-in configured-feature registry (features kept by id).
package net.minecraft.data;

import net.minecraft.core.Registry;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class BuiltinRegistries {
    /** CONFIGURED_FEATURE */
    public static final Registry<ConfiguredFeature<?, ?>> f_123861_ = new Registry<>();
}
