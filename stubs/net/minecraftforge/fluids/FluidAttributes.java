// Stand-in for Forge's FluidAttributes: a fluid's textures, colour, gas flag and physical numbers, made by its Builder.
package net.minecraftforge.fluids;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.material.Fluid;

public class FluidAttributes {
    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;
    private final int color;
    private final int luminosity;
    private final int density;
    private final int temperature;
    private final int viscosity;
    private final boolean isGaseous;
    private final Rarity rarity;
    private final Fluid fluid;

    protected FluidAttributes(Builder builder, Fluid fluid) {
        stillTexture = builder.stillTexture;
        flowingTexture = builder.flowingTexture;
        color = builder.color;
        luminosity = builder.luminosity;
        density = builder.density;
        temperature = builder.temperature;
        viscosity = builder.viscosity;
        isGaseous = builder.isGaseous;
        rarity = builder.rarity;
        this.fluid = fluid;
    }

    public static Builder builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        return new Builder(stillTexture, flowingTexture);
    }

    public boolean isGaseous() {
        return isGaseous;
    }

    public ResourceLocation getStillTexture() {
        return stillTexture;
    }

    /** Tint as 0xAARRGGBB (white unless the builder set one). */
    public int getColor(FluidStack stack) {
        return color;
    }

    @Override
    public String toString() {
        return "FluidAttributes[" + (fluid == null ? null : fluid.getRegistryName()) + " still=" + stillTexture + " flowing=" + flowingTexture
                + " density=" + density + " temperature=" + temperature + " viscosity=" + viscosity + " luminosity=" + luminosity
                + " gaseous=" + isGaseous + " rarity=" + rarity + "]";
    }

    public static class Builder {
        private final ResourceLocation stillTexture;
        private final ResourceLocation flowingTexture;
        private int color = 0xFFFFFFFF;
        private int luminosity = 0;
        private int density = 1000;
        private int temperature = 300;
        private int viscosity = 1000;
        private boolean isGaseous;
        private Rarity rarity = Rarity.COMMON;

        protected Builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
            this.stillTexture = stillTexture;
            this.flowingTexture = flowingTexture;
        }

        public Builder luminosity(int luminosity) {
            this.luminosity = luminosity;
            return this;
        }

        public Builder density(int density) {
            this.density = density;
            return this;
        }

        public Builder temperature(int temperature) {
            this.temperature = temperature;
            return this;
        }

        public Builder viscosity(int viscosity) {
            this.viscosity = viscosity;
            return this;
        }

        public Builder gaseous() {
            isGaseous = true;
            return this;
        }

        public Builder rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** Internal: the attributes of a fluid (ForgeFlowingFluid and the vanilla fluids call it). */
        public FluidAttributes build(Fluid fluid) {
            return new FluidAttributes(this, fluid);
        }
    }
}
