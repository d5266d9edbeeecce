// Stand-in for Forge's FluidAttributes: a fluid's still texture and gas flag, made by its Builder; the physical numbers are taken and not kept.
package net.minecraftforge.fluids;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.material.Fluid;

public class FluidAttributes {
    private final ResourceLocation stillTexture;
    private final boolean isGaseous;

    protected FluidAttributes(Builder builder, Fluid fluid) {
        stillTexture = builder.stillTexture;
        isGaseous = builder.isGaseous;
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

    /** Tint as 0xAARRGGBB: white, as no fluid here sets one. */
    public int getColor(FluidStack stack) {
        return 0xFFFFFFFF;
    }

    public static class Builder {
        private final ResourceLocation stillTexture;
        private boolean isGaseous;

        protected Builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
            this.stillTexture = stillTexture;
        }

        /**
         * These setters drop their value here; Forge's Builder keeps them for the attributes.
         */
        public Builder luminosity(int luminosity) {
            return this;
        }

        public Builder density(int density) {
            return this;
        }

        public Builder temperature(int temperature) {
            return this;
        }

        public Builder viscosity(int viscosity) {
            return this;
        }

        public Builder gaseous() {
            isGaseous = true;
            return this;
        }

        public Builder rarity(Rarity rarity) {
            return this;
        }

        /** Internal: the attributes of a fluid (ForgeFlowingFluid and the vanilla fluids call it). */
        public FluidAttributes build(Fluid fluid) {
            return new FluidAttributes(this, fluid);
        }
    }
}
