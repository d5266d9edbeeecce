package ralviDex.tile_entity;

import java.util.function.Predicate;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;

/**
 * Fluid tank of the gas and fluid machines.
 */
public class GasTank extends FluidTank {

    public GasTank(int capacity) {
        super(capacity);
    }

    public GasTank(int capacity, Predicate<FluidStack> validator) {
        super(capacity, validator);
    }
}
