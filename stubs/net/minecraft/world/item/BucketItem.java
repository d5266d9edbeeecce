// Stand-in for Minecraft's BucketItem (Forge supplier constructor): a bucket that holds a fluid.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluid;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    /** Forge's getFluid: the fluid this bucket holds (empty fluid for the empty bucket). */
    public Fluid getFluid() { return fluid.get(); }
}
