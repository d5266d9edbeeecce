/*
 * Defines an electrolyzer recipe that turns one input fluid ingredient into anode, cathode and
 * salt products, each an optional fluid plus an optional item stack, with an integer cost.
 * getRecipe scans every recipe of this type in a level and returns the first whose input accepts a
 * fluid stack. The container-based Recipe overrides never match and return the f_41583_ stack, so
 * getRecipe is the matching path the class offers. The nested Serializer builds recipes from JSON
 * and copies them across network buffers, and its write and read methods must keep the same field
 * order.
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
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class ElectrolyzerRecipe implements Recipe<Container> {

    /**
     * Namespaced id small_reactors:electrolyzer; its string form is the name the recipe type on
     * the next line is created with.
     */
    public static final ResourceLocation ELECTROLYZER = new ResourceLocation("small_reactors", "electrolyzer");
    public static final RecipeType<ElectrolyzerRecipe> ELECTROLYZER_RECIPE = RecipeType.m_44119_(ELECTROLYZER.toString());
    public final ResourceLocation id;
    public FluidIngredient input;
    public FluidIngredient anode;
    public FluidIngredient cathode;
    public FluidIngredient salt;
    public ItemStack item_anode;
    public ItemStack item_cathode;
    public ItemStack item_salt;
    /**
     * Filled from the JSON key "energy", not "time", and sent over the network as a plain int.
     */
    public int time;

    public ElectrolyzerRecipe(ResourceLocation id, FluidIngredient in, FluidIngredient an, FluidIngredient cat, FluidIngredient sa, ItemStack ian, ItemStack icat, ItemStack isa, int t){
        this.id = id;
        this.input = in;
        this.anode = an;
        this.cathode = cat;
        this.salt = sa;
        this.item_anode = ian;
        this.item_cathode = icat;
        this.item_salt = isa;
        this.time = t;
    }

    /**
     * Returns null for an empty stack or when no input matches; with several matches the first in
     * the recipe list wins. Matching compares the fluid or tag membership and the NBT only, so the
     * stack's amount never affects the choice.
     */
    public static ElectrolyzerRecipe getRecipe(Level level, FluidStack fluid){
        if (fluid.isEmpty()) return null;
        List<ElectrolyzerRecipe> recipes = level.m_7465_().m_44013_(ELECTROLYZER_RECIPE);
        for (ElectrolyzerRecipe recipe: recipes){
            if (recipe.input.test(fluid)) return recipe;
        }
        return null;
    }

    /**
     * Always false, so container-based lookups never select this recipe.
     */
    @Override
    public boolean m_5818_(Container container, Level level) {
        return false;
    }

    /**
     * Both this method and m_8043_ return the shared f_41583_ stack; the products are held in the
     * fluid and item fields instead.
     */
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
        return ELECTROLYZER_RECIPE;
    }


    /**
     * One shared serializer instance, returned by m_7707_ for every recipe of this type.
     */
    public static final Serializer SERIALIZER = new Serializer();

    public static class Serializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<ElectrolyzerRecipe> {

        /**
         * "input", "anode" and "cathode" are read as objects, while "salt" may be left out
         * entirely. Inside each product object, "fluid" is an object passed to
         * FluidIngredient.readJson and "item" is a registry name with an optional "item_count"
         * defaulting to 1, so {"item": "ns:x", "item_count": 3} gives a stack of 3 while a bare
         * {"item": "ns:x"} gives 1.
         */
        @Override
        public ElectrolyzerRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            // readJson throws JsonParseException when the object names neither a known fluid nor a
            // non-empty tag, so the input can never be empty.
            FluidIngredient input = FluidIngredient.readJson(GsonHelper.m_13930_(json, "input"));
            JsonObject obj = GsonHelper.m_13930_(json, "anode");
            FluidIngredient anode;
            if (obj.has("fluid")) {
                anode = FluidIngredient.readJson(GsonHelper.m_13930_(obj, "fluid"));
            } else {
                // A bare FluidIngredient has no fluid and no tag, so isEmpty reports true and it
                // stands for "no fluid product".
                anode = new FluidIngredient();
            }
            ItemStack item_anode;
            if (obj.has("item")) {
                String itemName = GsonHelper.m_13906_(obj, "item");
                int count = 1;
                if (obj.has("item_count")) {
                    count = GsonHelper.m_13927_(obj, "item_count");
                }
                item_anode = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemName)), count);
            } else {
                // No "item" key means no item product; the f_41583_ stack marks that.
                item_anode = ItemStack.f_41583_;
            }

            obj = GsonHelper.m_13930_(json, "cathode");
            FluidIngredient cathode;
            if (obj.has("fluid")) {
                cathode = FluidIngredient.readJson(GsonHelper.m_13930_(obj, "fluid"));
            } else {
                cathode = new FluidIngredient();
            }
            ItemStack item_cathode;
            if (obj.has("item")) {
                String itemName = GsonHelper.m_13906_(obj, "item");
                int count = 1;
                if (obj.has("item_count")) {
                    count = GsonHelper.m_13927_(obj, "item_count");
                }
                item_cathode = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemName)), count);
            } else {
                item_cathode = ItemStack.f_41583_;
            }

            FluidIngredient salt;
            ItemStack item_salt;
            // Without a "salt" key both salt fields fall back to the same empty values used for a
            // missing electrode fluid or item.
            if (json.has("salt")) {
                obj = GsonHelper.m_13930_(json, "salt");
            if (obj.has("fluid")) {
                salt = FluidIngredient.readJson(GsonHelper.m_13930_(obj, "fluid"));
            } else {
                salt = new FluidIngredient();
            }
            if (obj.has("item")) {
                String itemName = GsonHelper.m_13906_(obj, "item");
                int count = 1;
                if (obj.has("item_count")) {
                    count = GsonHelper.m_13927_(obj, "item_count");
                }
                item_salt = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemName)), count);
                } else {
                    item_salt = ItemStack.f_41583_;
                }
            } else {
                salt = new FluidIngredient();
                item_salt = ItemStack.f_41583_;
            }
            int time = GsonHelper.m_13927_(json, "energy");

            return new ElectrolyzerRecipe(recipeId, input, anode, cathode, salt, item_anode, item_cathode, item_salt, time);
        }

        @Nullable
        @Override
        public ElectrolyzerRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            FluidIngredient input = FluidIngredient.readBuffer(buffer);
            FluidIngredient anode = FluidIngredient.readBuffer(buffer);
            FluidIngredient cathode = FluidIngredient.readBuffer(buffer);
            FluidIngredient salt = FluidIngredient.readBuffer(buffer);
            ItemStack item_anode = buffer.m_130267_();
            ItemStack item_cathode = buffer.m_130267_();
            ItemStack item_salt = buffer.m_130267_();
            int time = buffer.readInt();

            return new ElectrolyzerRecipe(recipeId, input, anode, cathode, salt, item_anode, item_cathode, item_salt, time);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ElectrolyzerRecipe recipe) {
            recipe.input.writeBuffer(buffer);
            recipe.anode.writeBuffer(buffer);
            recipe.cathode.writeBuffer(buffer);
            recipe.salt.writeBuffer(buffer);
            buffer.m_130055_(recipe.item_anode);
            buffer.m_130055_(recipe.item_cathode);
            buffer.m_130055_(recipe.item_salt);
            buffer.writeInt(recipe.time);
        }
    }

}
