// Stand-in for Minecraft's FluidTags: named fluid tags read from data/<ns>/tags/fluids/; water and lava start with the vanilla fluids.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidTags {
    static final StaticTagHelper<Fluid> HELPER = StaticTagHelper.of("fluids", () -> ForgeRegistries.FLUIDS);

    /** WATER */
    public static final Tag.Named<Fluid> f_13131_ = HELPER.bindBuiltin(new ResourceLocation("minecraft", "water"), "minecraft:water", "minecraft:flowing_water");
    /** LAVA */
    public static final Tag.Named<Fluid> f_13132_ = HELPER.bindBuiltin(new ResourceLocation("minecraft", "lava"), "minecraft:lava", "minecraft:flowing_lava");

    /** bind: the named fluid tag "ns:path". */
    public static Tag.Named<Fluid> m_13134_(String name) {
        return HELPER.bind(new ResourceLocation(name));
    }
}
