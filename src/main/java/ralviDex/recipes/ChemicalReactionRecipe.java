/*
 * Defines the chemical reactor's recipe: three input tanks, each with a fluid ingredient, an item
 * ingredient and an item count; three output tanks, each with a fluid and an item stack; and a
 * processing time. The nested Serializer fills all three positions of every array, from keys tank1
 * to tank6 in JSON or in a fixed per-index order on the network. Because every position is filled,
 * getRecipe and the writer can index 0 to 2 without null checks. getRecipe scans the loaded
 * CHEMICAL_RECIPE list and returns the first recipe whose inputs agree with the machine's three
 * fluid handlers and item slots.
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
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class ChemicalReactionRecipe implements Recipe<Container> {
    public static final ResourceLocation CHEMICAL = new ResourceLocation("small_reactors","chemical");
    public static final RecipeType<ChemicalReactionRecipe> CHEMICAL_RECIPE = RecipeType.m_44119_(CHEMICAL.toString());
    public static final Serializer SERIALIZER = new Serializer();
    public final ResourceLocation id;

    /**
     * These are parallel arrays indexed by tank. Position i of ingredients, amounts and
     * fluid_ingredients describes input tank i+1. Position i of outputs and fluid_outputs
     * describes output tank i+4.
     */
    public Ingredient[] ingredients;
    public int[] amounts;
    public FluidIngredient[] fluid_ingredients;
    public ItemStack[] outputs;
    public FluidIngredient[] fluid_outputs;
    public int time;


    public ChemicalReactionRecipe(ResourceLocation id,Ingredient[] inputs, int[] amounts,FluidIngredient[] fluid_inputs, ItemStack[] outputs,FluidIngredient[] fluid_outputs,int time){
        this.id = id;
        this.ingredients = inputs;
        this.amounts = amounts;
        this.fluid_ingredients = fluid_inputs;
        this.outputs = outputs;
        this.fluid_outputs = fluid_outputs;
        this.time = time;

    }


    /**
     * Preconditions: input_fluids holds at least three handlers, and tank 0 of each is read. inv
     * has at least three slots, and slot i pairs with handler i.
     */
    public static ChemicalReactionRecipe getRecipe(Level level, IFluidHandler[] input_fluids, IItemHandler inv){
        List<ChemicalReactionRecipe> rec = level.m_7465_().m_44013_(CHEMICAL_RECIPE);
        for(ChemicalReactionRecipe r : rec){
            boolean valid = true;
            //check for each tank :
            for(int i = 0; i < 3; i++){
                // A required fluid decides the tank on its own; the item slot at the same index is
                // not inspected in this branch. Example: if tank 0's fluid ingredient is non-empty
                // and matches handler 0, slot 0 may hold anything.
                if(!r.fluid_ingredients[i].isEmpty()){
                    //the fluid in the tank must match
                    if(!r.fluid_ingredients[i].test(input_fluids[i].getFluidInTank(0)))
                    {
                        valid = false;
                        break;
                    }
                } else {
                    //this is the case when we dont need a fluid, but maybe we need an item

                    //is fluid empty? (at least as expected)
                    if(!(input_fluids[i].getFluidInTank(0).isEmpty()))
                    {
                        valid = false;
                        break;
                    }

                    //does it need an item?
                    if(!(r.ingredients[i].m_43947_() || r.ingredients[i].test(ItemStack.f_41583_))){
                        //then the item must match
                        if(!(r.ingredients[i].test(inv.getStackInSlot(i)))){
                            valid = false;
                            break;
                        }
                    } else {
                        //then there must be no item in the slot.
                        if(!inv.getStackInSlot(i).m_41619_())
                        {
                            valid = false;
                            break;
                        }
                    }
                }
            }
            // The first recipe that clears all three tanks wins. When two recipes accept the same
            // contents, the recipe manager's list order picks one. Returns null when no recipe
            // clears all three tanks.
            if(valid){
                return r;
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
        return CHEMICAL_RECIPE;
    }

    public static class Serializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<ChemicalReactionRecipe> {
        @Override
        public ChemicalReactionRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pJson) {

            // Every item count starts at 1. An absent tank block, or an absent fluid or item key,
            // falls back to a no-argument FluidIngredient, to Ingredient.f_43901_ for input items
            // and to ItemStack.f_41583_ for output items. Every array position therefore ends up
            // non-null.
            Ingredient[] ing = new Ingredient[3];
            int[] ing_amount = new int[]{1,1,1};
            FluidIngredient[] ing_fluid = new FluidIngredient[3];
            FluidIngredient[] out_fluid = new FluidIngredient[3];
            ItemStack[] out_items = new ItemStack[3];

            if(pJson.has("tank1")) {
                JsonObject tank1 = GsonHelper.m_13930_(pJson, "tank1");
                //fluid
                if(tank1.has("fluid")){
                    // The input fluid and item are nested JSON objects, parsed by
                    // FluidIngredient.readJson and Ingredient.m_43917_. item_count is an int
                    // beside them.
                    ing_fluid[0] = FluidIngredient.readJson(GsonHelper.m_13930_(tank1, "fluid"));
                }else {
                    ing_fluid[0] = new FluidIngredient();
                }
                //item
                if(tank1.has("item")){
                    ing[0] = Ingredient.m_43917_(GsonHelper.m_13930_(tank1, "item"));
                } else {
                    ing[0] = Ingredient.f_43901_;
                }

                if(tank1.has("item_count")){
                    ing_amount[0] = GsonHelper.m_13927_(tank1, "item_count");
                }


            } else {
                ing_fluid[0] = new FluidIngredient();
                ing[0] = Ingredient.f_43901_;
            }
            //-----------------------------------
            if(pJson.has("tank2")){
                JsonObject tank2 = GsonHelper.m_13930_(pJson, "tank2");

                if(tank2.has("fluid")){
                    ing_fluid[1] = FluidIngredient.readJson(GsonHelper.m_13930_(tank2, "fluid"));
                }else {
                    ing_fluid[1] = new FluidIngredient();
                }
                //item
                if(tank2.has("item")){
                    ing[1] = Ingredient.m_43917_(GsonHelper.m_13930_(tank2, "item"));
                } else {
                    ing[1] = Ingredient.f_43901_;
                }

                if(tank2.has("item_count")){
                    ing_amount[1] = GsonHelper.m_13927_(tank2, "item_count");
                }


            } else {
                ing_fluid[1] = new FluidIngredient();
                ing[1] = Ingredient.f_43901_;
            }
            //-----------------------------------
            if(pJson.has("tank3")){
                JsonObject tank3 = GsonHelper.m_13930_(pJson, "tank3");
                if(tank3.has("fluid")){
                    ing_fluid[2] = FluidIngredient.readJson(GsonHelper.m_13930_(tank3, "fluid"));
                }else {
                    ing_fluid[2] = new FluidIngredient();
                }
                //item
                if(tank3.has("item")){
                    ing[2] = Ingredient.m_43917_(GsonHelper.m_13930_(tank3, "item"));
                } else {
                    ing[2] = Ingredient.f_43901_;
                }

                if(tank3.has("item_count")){
                    ing_amount[2] = GsonHelper.m_13927_(tank3, "item_count");
                }

            } else {
                ing_fluid[2] = new FluidIngredient();
                ing[2] = Ingredient.f_43901_;
            }
            //-----------------------------------
            if(pJson.has("tank4")){
                JsonObject tank4 = GsonHelper.m_13930_(pJson, "tank4");

                if(tank4.has("fluid")){
                    out_fluid[0] = FluidIngredient.readJson(GsonHelper.m_13930_(tank4, "fluid"));
                }else {
                    out_fluid[0] = new FluidIngredient();
                }
                //item
                if(tank4.has("item")){
                    String out_item = GsonHelper.m_13906_(tank4, "item");
                    int amount = 1;
                    if(tank4.has("item_count"))
                    {
                        amount = GsonHelper.m_13927_(tank4, "item_count");
                    }
                    out_items[0] = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(out_item)),amount);
                } else {
                    out_items[0] = ItemStack.f_41583_;
                }

            } else {
                out_fluid[0] = new FluidIngredient();
                out_items[0] = ItemStack.f_41583_;
            }
            //-----------------------------------
            if(pJson.has("tank5")){
                JsonObject tank5 = GsonHelper.m_13930_(pJson, "tank5");

                if(tank5.has("fluid")){
                    out_fluid[1] = FluidIngredient.readJson(GsonHelper.m_13930_(tank5, "fluid"));
                }else {
                    out_fluid[1] = new FluidIngredient();
                }
                //item
                if(tank5.has("item")){
                    String out_item = GsonHelper.m_13906_(tank5, "item");
                    int amount = 1;
                    if(tank5.has("item_count"))
                    {
                        amount = GsonHelper.m_13927_(tank5, "item_count");
                    }
                    out_items[1] = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(out_item)),amount);
                } else {
                    out_items[1] = ItemStack.f_41583_;
                }


            } else {
                out_fluid[1] = new FluidIngredient();
                out_items[1] = ItemStack.f_41583_;
            }
            //-----------------------------------
            if(pJson.has("tank6")){
                JsonObject tank6 = GsonHelper.m_13930_(pJson, "tank6");

                if(tank6.has("fluid")){
                    out_fluid[2] = FluidIngredient.readJson(GsonHelper.m_13930_(tank6, "fluid"));
                }else {
                    out_fluid[2] = new FluidIngredient();
                }
                //item
                if(tank6.has("item")){
                    String out_item = GsonHelper.m_13906_(tank6, "item");
                    int amount = 1;
                    if(tank6.has("item_count"))
                    {
                        amount = GsonHelper.m_13927_(tank6, "item_count");
                    }
                    out_items[2] = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(out_item)),amount);
                } else {
                    out_items[2] = ItemStack.f_41583_;
                }

            } else {
                out_fluid[2] = new FluidIngredient();
                out_items[2] = ItemStack.f_41583_;
            }
            //-----------------------------------
            int time = GsonHelper.m_13927_(pJson, "time");

            return new ChemicalReactionRecipe(pRecipeId,ing,ing_amount,ing_fluid,out_items,out_fluid,time);
        }

        @Nullable
        @Override
        public ChemicalReactionRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {

            // The arrays are sized 3 to match the writer, which always emits exactly three tank
            // groups. The {1,1,1} start for amounts is overwritten by each readInt.
            Ingredient[] ing = new Ingredient[3];
            FluidIngredient[] ing_fluid = new FluidIngredient[3];
            FluidIngredient[] out_fluid = new FluidIngredient[3];
            int[] amts = new int[]{1,1,1};
            ItemStack[] items = new ItemStack[3];
            // Per index the order is item ingredient, item count, input fluid, output stack,
            // output fluid; time follows once after the loop. This must match m_6178_ field for
            // field.
            for(int i = 0; i < 3; i++){
                ing[i] = Ingredient.m_43940_(pBuffer);
                amts[i] = pBuffer.readInt();
                ing_fluid[i] = FluidIngredient.readBuffer(pBuffer);
                items[i] = pBuffer.m_130267_();
                out_fluid[i] = FluidIngredient.readBuffer(pBuffer);
            }
            int time = pBuffer.readInt();

            return new ChemicalReactionRecipe(pRecipeId,ing,amts,ing_fluid,items,out_fluid,time);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, ChemicalReactionRecipe pRecipe) {

            // All three positions are written regardless of content, so default ingredients and
            // empty outputs are serialized too. This relies on every array position having been
            // filled when the recipe was read.
            for(int i = 0; i < 3; i++) {
                pRecipe.ingredients[i].m_43923_(pBuffer);
                pBuffer.writeInt(pRecipe.amounts[i]);
                pRecipe.fluid_ingredients[i].writeBuffer(pBuffer);
                pBuffer.writeItemStack(pRecipe.outputs[i],true);
                pRecipe.fluid_outputs[i].writeBuffer(pBuffer);
            }
            pBuffer.writeInt(pRecipe.time);

        }
    }
}
