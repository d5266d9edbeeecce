// Stand-in for Minecraft's FlowingFluid: a fluid with a source form and a flowing form that count as the same fluid.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    private FluidState defaultFluidState;

    protected FlowingFluid() {
    }

    /** Internal: the source form (Forge's ForgeFlowingFluid gives its still fluid). */
    public Fluid getSource() {
        return this;
    }

    /** Internal: the flowing form. */
    public Fluid getFlowing() {
        return this;
    }

    /** A full block of this fluid; a source when this is the source form. */
    @Override
    public FluidState defaultFluidState() {
        if (defaultFluidState == null) defaultFluidState = new FluidState(this, getSource() == this, 8);
        return defaultFluidState;
    }

    /** Source and flowing forms are the same fluid. */
    @Override
    public boolean m_6212_(Fluid other) {
        return other == this || other == getSource() || other == getFlowing();
    }
}
