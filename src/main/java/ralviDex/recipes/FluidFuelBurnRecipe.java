/*
 * Maps a fuel fluid ingredient to a heat value and a purity level. getFuelValue scans every recipe
 * of this type in the level and returns the heat of the first one whose purity is at least the
 * requested level and whose ingredient accepts the fluid, or 0 when none does. The container-based
 * Recipe overrides never match. The Serializer reads the keys "fluid", "heat_value" and "purity"
 * from JSON and sends the same three values over the network in a fixed order.
 */
package ralviDex.recipes;

import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class FluidFuelBurnRecipe implements Recipe<Container> {

    public static final ResourceLocation FLUID_FUEL = new ResourceLocation("small_reactors", "fluid_fuel");
    public static final RecipeType<FluidFuelBurnRecipe> FLUID_FUEL_RECIPE = RecipeType.m_44119_(FLUID_FUEL.toString());
    public static final Serializer SERIALIZER = new Serializer();

    public final ResourceLocation id;
    public FluidIngredient fuel;
    public int heat_value;
    public int purity;

    public FluidFuelBurnRecipe(ResourceLocation id, FluidIngredient fuel, int heat, int purity){
        this.id = id;
        this.fuel = fuel;
        this.heat_value = heat;
        this.purity = purity;
    }

    /**
     * Example: asked for purity 2, a recipe with purity 1 is skipped and a matching one with
     * purity 3 returns its heat_value. Matching here takes a bare Fluid, so ingredient NBT and
     * amount are not checked, and a result of 0 cannot be told apart from a recipe whose
     * heat_value is 0.
     */
    public static int getFuelValue(Fluid fluid, Level level, int purity){
        List<FluidFuelBurnRecipe> fuels = level.m_7465_().m_44013_(FLUID_FUEL_RECIPE);
        for (FluidFuelBurnRecipe fuel: fuels){
            if (fuel.purity < purity) continue;
            if (fuel.fuel.test(fluid)) return fuel.heat_value;
        }
        return 0;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return false;
    }

    @Override
    public ItemStack m_5874_(Container container) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return false;
    }

    @Override
    public ItemStack m_8043_() {
        return ItemStack.f_41583_;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return FLUID_FUEL_RECIPE;
    }

    public static class Serializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<FluidFuelBurnRecipe> {

        @Override
        public FluidFuelBurnRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            // "fluid" must be an object that readJson parses, so the JSON nests as {"fluid":
            // {"fluid": "ns:name"}, "heat_value": ..., "purity": ...}.
            FluidIngredient fuel = FluidIngredient.readJson(GsonHelper.m_13930_(json, "fluid"));
            int heat = GsonHelper.m_13927_(json, "heat_value");
            int purity = GsonHelper.m_13927_(json, "purity");

            return new FluidFuelBurnRecipe(recipeId, fuel, heat, purity);
        }

        /**
         * Mirrors m_6178_: the ingredient, then heat_value, then purity.
         */
        @Nullable
        @Override
        public FluidFuelBurnRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            FluidIngredient fuel = FluidIngredient.readBuffer(buffer);
            int heat = buffer.readInt();
            int purity = buffer.readInt();

            return new FluidFuelBurnRecipe(recipeId, fuel, heat, purity);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, FluidFuelBurnRecipe fluidFuelBurnRecipe) {
            fluidFuelBurnRecipe.fuel.writeBuffer(buffer);
            buffer.writeInt(fluidFuelBurnRecipe.heat_value);
            buffer.writeInt(fluidFuelBurnRecipe.purity);
        }
    }
}
