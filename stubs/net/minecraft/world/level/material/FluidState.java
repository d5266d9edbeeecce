// Stand-in for Minecraft's FluidState: the fluid in one block (type, source or flowing, amount 0..8).
package net.minecraft.world.level.material;

import net.minecraft.tags.Tag;

public final class FluidState {
    private final Fluid fluid;
    private final boolean source;
    private final int amount;

    /** Internal: made by Fluid.defaultFluidState and LiquidBlock. */
    public FluidState(Fluid fluid, boolean source, int amount) {
        this.fluid = fluid;
        this.source = source;
        this.amount = amount;
    }

    /** getType */
    public Fluid m_76152_() {
        return fluid;
    }

    /** isSource */
    public boolean m_76170_() {
        return source;
    }

    /** isEmpty */
    public boolean m_76178_() {
        return fluid == Fluids.f_76191_;
    }

    /** is: whether the fluid is in the tag. */
    public boolean m_76153_(Tag<Fluid> tag) {
        return fluid.m_76108_(tag);
    }

    @Override
    public String toString() {
        return "FluidState{" + fluid.getRegistryName() + (source ? ", source" : ", flowing") + ", amount=" + amount + "}";
    }
}
