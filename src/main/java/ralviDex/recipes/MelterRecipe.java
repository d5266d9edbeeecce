/*
 * Turns an item ingredient into a fluid output at an integer energy cost. getRecipe scans every
 * recipe of this type in a level and returns the first whose input accepts a given item stack, and
 * the container-based Recipe overrides never match. The Serializer reads "input", "output" and
 * "energy" from JSON and writes the same three values to network buffers in the order its reader
 * expects.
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
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class MelterRecipe implements Recipe<Container> {

    public static final ResourceLocation MELTER = new ResourceLocation("small_reactors", "melter");
    public static final RecipeType<MelterRecipe> MELTER_RECIPE = RecipeType.m_44119_(MELTER.toString());
    public final ResourceLocation id;
    public Ingredient input;
    public FluidIngredient output;
    public int energy;

    public MelterRecipe(ResourceLocation id, Ingredient in, FluidIngredient out, int e){
        this.id = id;
        this.input = in;
        this.output = out;
        this.energy = e;
    }

    /**
     * A recipe whose input also accepts the f_41583_ stack is skipped even when it accepts in, so
     * inputs of that kind never match. The first remaining match wins, and null means none.
     */
    public static MelterRecipe getRecipe(ItemStack in, Level level){
        List<MelterRecipe> recipes = level.m_7465_().m_44013_(MELTER_RECIPE);
        for (MelterRecipe recipe: recipes){
            if (recipe.input.test(in) && !recipe.input.test(ItemStack.f_41583_)) return recipe;
        }
        return null;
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
        return this.id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return MELTER_RECIPE;
    }

    /**
     * Shared instance returned by m_7707_ for every melter recipe.
     */
    public static final Serializer SERIALIZER = new Serializer();

    public static class Serializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<MelterRecipe> {

        @Override
        public MelterRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            Ingredient input = Ingredient.m_43917_(GsonHelper.m_13930_(json, "input"));
            // "output" is an object parsed by FluidIngredient.readJson, which throws unless it
            // names a known fluid or a non-empty tag.
            FluidIngredient output = FluidIngredient.readJson(GsonHelper.m_13930_(json, "output"));
            int energy = GsonHelper.m_13927_(json, "energy");

            return new MelterRecipe(recipeId, input, output, energy);
        }

        /**
         * Reads the input ingredient, the fluid output and energy in the order m_6178_ writes
         * them; a tag-based output returns as its first tag fluid.
         */
        @Nullable
        @Override
        public MelterRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            Ingredient in = Ingredient.m_43940_(buffer);
            FluidIngredient out = FluidIngredient.readBuffer(buffer);
            int e = buffer.readInt();

            return new MelterRecipe(recipeId, in, out, e);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, MelterRecipe melterRecipe) {
            melterRecipe.input.m_43923_(buffer);
            melterRecipe.output.writeBuffer(buffer);
            buffer.writeInt(melterRecipe.energy);
        }
    }

}
