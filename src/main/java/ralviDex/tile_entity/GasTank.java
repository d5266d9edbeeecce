package ralviDex.tile_entity;

import java.util.function.Predicate;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;

/**
 * Fluid tank of the gas and fluid machines. A gas is held compressed: the tank takes 64 times its
 * capacity of a gaseous fluid, as the machine screens draw it.
 */
public class GasTank extends FluidTank {

    public GasTank(int capacity) {
        super(capacity);
    }

    public GasTank(int capacity, Predicate<FluidStack> validator) {
        super(capacity, validator);
    }

    private int capacityFor(FluidStack stack) {
        // An empty stack gets the plain capacity; capacity 1000 holds up to 64000 of a gas.
        return !stack.isEmpty() && stack.getFluid().getAttributes().isGaseous() ? capacity * 64 : capacity;
    }

    @Override
    public int getCapacity() {
        return capacityFor(fluid);
    }

    @Override
    public int getSpace() {
        return Math.max(0, getCapacity() - fluid.getAmount());
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || !isFluidValid(resource) || (!fluid.isEmpty() && !fluid.isFluidEqual(resource))) return 0;
        // Sized by the incoming fluid, since an empty tank reports plain capacity: empty, capacity
        // 1000, offered 5000 of a gas, fills 5000.
        int filled = Math.max(0, Math.min(capacityFor(resource) - fluid.getAmount(), resource.getAmount()));
        if (filled > 0 && action == FluidAction.EXECUTE) {
            if (fluid.isEmpty()) fluid = new FluidStack(resource, filled);
            else fluid.grow(filled);
            onContentsChanged();
        }
        return filled;
    }
}
