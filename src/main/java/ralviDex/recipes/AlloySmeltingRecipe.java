/*
 * Defines the alloy smelter's recipe type together with its registered type, its serializer and a
 * matcher that checks a saved inventory tag against recipes. The nested Serializer builds recipes
 * from JSON or the network, filling the input ingredients, output stack and time. getRecipe walks
 * every loaded ALLOY_RECIPE and repeats the slot-claiming test that stillValid runs for a single
 * recipe, so the two loops must stay in step. Both read nine slots from a CompoundTag in
 * ItemStackHandler form rather than from a Container.
 */
package ralviDex.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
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
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Recipe type for the alloy smelter. Vanilla matching is disabled, so lookup goes through
 * getRecipe and stillValid against a saved 9-slot inventory.
 */
public class AlloySmeltingRecipe  implements Recipe<Container> {
    public static final ResourceLocation ALLOY = new ResourceLocation("small_reactors","alloy");
    public static final RecipeType<AlloySmeltingRecipe> ALLOY_RECIPE = RecipeType.m_44119_(ALLOY.toString());
    public static final AlloySmeltingRecipe.Serializer SERIALIZER = new AlloySmeltingRecipe.Serializer();
    public final ResourceLocation id;
    public Ingredient[] input;
    public ItemStack output;
    public int time;


    public AlloySmeltingRecipe(ResourceLocation id,int time, ItemStack output, Ingredient... input){
        this.id = id;
        this.output = output;
        this.input = input;
        this.time = time;
    }

    // every ingredient must consume one matching slot and no slot may be left over
    public boolean stillValid(CompoundTag input_items){


        // A fresh handler is rebuilt from the tag on every call, so clearing slots below never
        // touches the caller's stored inventory. The tag must describe at least nine slots,
        // because slots 0 to 8 are read.
        ItemStackHandler inv = new ItemStackHandler();
        inv.deserializeNBT(input_items);

        boolean valid = true;
        for(int i = 0; i < this.input.length; i++ ){
            boolean found = false;
            // Greedy scan: ingredient i claims the lowest-numbered slot it matches. That slot is
            // then overwritten with ItemStack.f_41583_ so that one stack is not counted for two
            // ingredients. Example: ingredients [copper, tin] with copper in slot 0 and tin in
            // slot 4 claim slots 0 and 4, in that order.
            for(int j = 0; j < 9; j++){
                if(this.input[i].test(inv.getStackInSlot(j))){
                    found = true;
                    inv.setStackInSlot(j, ItemStack.f_41583_);
                    break;
                }
            }
            if(!found){
                valid = false;
                break;
            }
        }
        // Once every ingredient has found a slot, any slot that still fails m_41619_ held an extra
        // item, so the recipe is rejected.
        if(valid){
            boolean all_empty = true;
            for (int i = 0; i < 9; i++){
                if(!inv.getStackInSlot(i).m_41619_()) all_empty = false;
            }
            return all_empty;
        }
        return false;

    }


    /**
     * Returns the first ALLOY_RECIPE, in the recipe manager's list order, that passes the same
     * test as stillValid. Returns null when none passes or the list is empty.
     */
    public static AlloySmeltingRecipe getRecipe(CompoundTag input_items, Level level){
        List<AlloySmeltingRecipe> rec = level.m_7465_().m_44013_(ALLOY_RECIPE);
        ItemStackHandler inv = new ItemStackHandler();
        for(AlloySmeltingRecipe r : rec){

            // The handler is reloaded for every candidate because the previous recipe's test
            // overwrote the slots it claimed. Without this, later recipes would see a partly
            // cleared inventory.
            inv.deserializeNBT(input_items);

            boolean valid = true;
            for(int i = 0; i < r.input.length; i++ ){
                boolean found = false;
                for(int j = 0; j < 9; j++){
                    if(r.input[i].test(inv.getStackInSlot(j))){
                        found = true;
                        inv.setStackInSlot(j, ItemStack.f_41583_);
                        break;
                    }
                }
                if(!found){
                    valid = false;
                    break;
                }
            }
            if(valid){
                boolean all_empty = true;
                for (int i = 0; i < 9; i++){
                    if(!inv.getStackInSlot(i).m_41619_()) all_empty = false;
                }
                if(all_empty) return r;
            }
        }
        return null;
    }

    @Override
    public boolean m_5818_(Container pContainer, Level pLevel) {
        return false;
    }

    @Override
    public ItemStack m_5874_(Container pContainer) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return false;
    }

    /**
     * The product lives in the output field; this override does not expose it.
     */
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
        return ALLOY_RECIPE;
    }

    public static class Serializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<AlloySmeltingRecipe> {
        /**
         * Builds a recipe from JSON. The "ingredients" array becomes input in array order.
         * "result" is an item id looked up in the Forge item registry and paired with "count" as
         * the stack size. "time" is read as an int.
         */
        @Override
        public AlloySmeltingRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pJson) {
            //Ingredients
            JsonArray ing_array = GsonHelper.m_13933_(pJson,"ingredients");
            Ingredient[] dat_in = new Ingredient[ing_array.size()];
            for(int i =0; i < ing_array.size(); i++){
                dat_in[i] = Ingredient.m_43917_(ing_array.get(i));
            }
            //Results
            String res = GsonHelper.m_13906_(pJson, "result");
            int count = GsonHelper.m_13927_(pJson, "count");
            ItemStack dat_out = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(res)),count);
            //Time
            int dat_time = GsonHelper.m_13927_(pJson, "time");
            return new AlloySmeltingRecipe(pRecipeId,dat_time,dat_out,dat_in);
        }
        @Nullable
        @Override
        public AlloySmeltingRecipe m_8005_( ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {

            // Reads in exactly the order m_6178_ writes: ingredient count, each ingredient, output
            // stack, time. Changing one side without the other misaligns every later read from the
            // buffer.
            int l = pBuffer.readInt();
            Ingredient[] ing = new Ingredient[l];
            for(int i = 0; i < l; i++){
                ing[i] = Ingredient.m_43940_(pBuffer);
            }
            ItemStack out = pBuffer.m_130267_();
            int time = pBuffer.readInt();
            return new AlloySmeltingRecipe(pRecipeId,time,out,ing);
        }

        @Override
        public void m_6178_( FriendlyByteBuf pBuffer, AlloySmeltingRecipe pRecipe) {
            // The length prefix lets the reader size its array. An empty ingredient list writes 0
            // and reads back as an empty array, which stillValid then accepts only when all nine
            // slots pass m_41619_.
            pBuffer.writeInt(pRecipe.input.length);
            for(int i = 0; i < pRecipe.input.length; i++) {
                pRecipe.input[i].m_43923_(pBuffer);
            }
            pBuffer.writeItemStack(pRecipe.output,true);
            pBuffer.writeInt(pRecipe.time);
        }
    }
}
