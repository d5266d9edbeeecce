// Stand-in for Minecraft's Fluids: the vanilla fluids (empty, water, lava and their flowing forms), registered under minecraft: ids.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = register("empty", new Fluid() { });
    /** FLOWING_WATER */
    public static final FlowingFluid f_76192_ = register("flowing_water", new Vanilla(true));
    /** WATER */
    public static final FlowingFluid f_76193_ = register("water", new Vanilla(true));
    /** FLOWING_LAVA */
    public static final FlowingFluid f_76194_ = register("flowing_lava", new Vanilla(false));
    /** LAVA */
    public static final FlowingFluid f_76195_ = register("lava", new Vanilla(false));

    private static <T extends Fluid> T register(String name, T fluid) {
        fluid.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.FLUIDS.register(fluid);
        return fluid;
    }

    /** Water or lava, source or flowing. */
    private static final class Vanilla extends FlowingFluid {
        private final boolean water;

        Vanilla(boolean water) {
            this.water = water;
        }

        @Override public Fluid getSource() { return water ? f_76193_ : f_76195_; }
        @Override public Fluid getFlowing() { return water ? f_76192_ : f_76194_; }
        /**
         * This stub ignores the level argument, so lava always waits 30 ticks here; in the game,
         * lava in an ultra-warm dimension such as the Nether flows every 10 ticks.
         */
        @Override public int m_6718_(LevelReader level) { return water ? 5 : 30; }
        @Override public Item m_6859_() { return water ? Items.f_42447_ : Items.f_42448_; }

        @Override
        protected FluidAttributes createAttributes() {
            String name = water ? "water" : "lava";
            FluidAttributes.Builder b = FluidAttributes.builder(new ResourceLocation("minecraft", "block/" + name + "_still"), new ResourceLocation("minecraft", "block/" + name + "_flow"));
            if (!water) b.luminosity(15).density(3000).viscosity(6000).temperature(1300);
            return b.build(this);
        }
    }
}
