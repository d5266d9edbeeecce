// Stand-in for Forge's ForgeFlowingFluid: a mod fluid made from Properties (still/flowing forms, attributes, bucket, block).
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

/**
 * Forms, bucket and attributes come from Properties; unlike Forge, Flowing adds no LEVEL state and
 * neither subclass reports isSource or an amount.
 */
public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Supplier<? extends Fluid> flowing;
    private final Supplier<? extends Fluid> still;
    private final Supplier<? extends Item> bucket;
    private final Supplier<? extends LiquidBlock> block;
    private final FluidAttributes.Builder builder;

    protected ForgeFlowingFluid(Properties properties) {
        flowing = properties.flowing;
        still = properties.still;
        bucket = properties.bucket;
        block = properties.block;
        builder = properties.attributes;
    }

    /** The flowing form; a single-state fluid (flowing supplier gives null) is its own source. */
    @Override
    public Fluid getFlowing() {
        Fluid f = flowing.get();
        // Forge returns the flowing supplier's value as is; this stub falls back to the source
        // when it is null.
        return f != null ? f : getSource();
    }

    @Override
    public Fluid getSource() {
        return still.get();
    }

    @Override
    public Item m_6859_() {
        return bucket != null ? bucket.get() : Items.f_41852_;
    }

    @Override
    protected FluidAttributes createAttributes() {
        return builder.build(this);
    }

    @Override
    public String toString() {
        return "ForgeFlowingFluid{" + getRegistryName() + (block != null ? ", with block" : "") + "}";
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
        }
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }
    }

    public static class Properties {
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;
        private final FluidAttributes.Builder attributes;
        private Supplier<? extends Item> bucket;
        private Supplier<? extends LiquidBlock> block;

        public Properties(Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing, FluidAttributes.Builder attributes) {
            this.still = still;
            this.flowing = flowing;
            this.attributes = attributes;
        }

        public Properties bucket(Supplier<? extends Item> bucket) {
            this.bucket = bucket;
            return this;
        }

        public Properties block(Supplier<? extends LiquidBlock> block) {
            this.block = block;
            return this;
        }
    }
}
