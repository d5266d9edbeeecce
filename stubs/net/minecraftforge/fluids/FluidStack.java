// Stand-in for Forge's FluidStack: a fluid, an amount in mB and an optional NBT tag; EMPTY, comparisons, NBT form.
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike Forge, whose constructor throws on a null or unregistered fluid, this stub accepts both;
 * its EMPTY holds null where Forge's holds Fluids.EMPTY.
 */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack((Fluid) null, 0);

    private final Fluid fluid;
    private int amount;
    private CompoundTag tag;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public FluidStack(Fluid fluid, int amount, CompoundTag nbt) {
        this(fluid, amount);
        if (nbt != null) tag = nbt.m_6426_();
    }

    /** The same fluid and tag with another amount. */
    public FluidStack(FluidStack stack, int amount) {
        this(stack.getFluid(), amount, stack.tag);
    }

    /** The fluid, Fluids.EMPTY when the stack is empty. */
    public Fluid getFluid() {
        return isEmpty() ? Fluids.f_76191_ : fluid;
    }

    public boolean isEmpty() {
        return this == EMPTY || fluid == null || fluid == Fluids.f_76191_ || amount <= 0;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        // Forge throws when a stack of Fluids.EMPTY is changed; this stub ignores the call only on
        // the EMPTY instance.
        if (this != EMPTY) this.amount = amount;
    }

    public void grow(int amount) {
        setAmount(this.amount + amount);
    }

    public void shrink(int amount) {
        setAmount(this.amount - amount);
    }

    public boolean hasTag() {
        return tag != null;
    }

    public CompoundTag getTag() {
        return tag;
    }

    /** Same fluid and tag, any amount. */
    public boolean isFluidEqual(FluidStack other) {
        return getFluid() == other.getFluid() && (tag == null ? other.tag == null : tag.equals(other.tag));
    }

    /** Same fluid, tag and amount. */
    public boolean isFluidStackIdentical(FluidStack other) {
        return isFluidEqual(other) && getAmount() == other.getAmount();
    }

    /** {FluidName, Amount, Tag?}, as Forge writes it. */
    public CompoundTag writeToNBT(CompoundTag nbt) {
        ResourceLocation name = getFluid().getRegistryName();
        nbt.m_128359_("FluidName", name == null ? "minecraft:empty" : name.toString());
        nbt.m_128405_("Amount", getAmount());
        if (tag != null) nbt.m_128365_("Tag", tag.m_6426_());
        return nbt;
    }

    public static FluidStack loadFluidStackFromNBT(CompoundTag nbt) {
        if (nbt == null || !nbt.m_128425_("FluidName", 8)) return EMPTY;
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(nbt.m_128461_("FluidName")));
        if (fluid == null || fluid == Fluids.f_76191_) return EMPTY;
        FluidStack stack = new FluidStack(fluid, nbt.m_128451_("Amount"));
        if (nbt.m_128425_("Tag", 10)) stack.tag = nbt.m_128469_("Tag");
        return stack;
    }

    @Override
    public String toString() {
        return getAmount() + " " + getFluid().getRegistryName();
    }
}
