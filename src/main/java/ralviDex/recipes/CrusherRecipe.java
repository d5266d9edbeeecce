/*
 * Defines the crusher recipe: one input ingredient turned into a primary item and an optional
 * secondary item, each with a float amount. It also holds a time, an advanced flag and a fluid
 * amount read from JSON only for advanced recipes. getRecipe picks the first loaded
 * CRUSHING_RECIPE whose advanced flag equals the caller's and whose ingredient matches slot 0 of
 * the given handler. The nested Serializer reads JSON or the network and writes the network form,
 * deciding from the amount whether a secondary output exists.
 */
package ralviDex.recipes;

import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class CrusherRecipe implements Recipe<Container> {
    public static final ResourceLocation CRUSHING = new ResourceLocation("small_reactors","crushing");
    public static final RecipeType<CrusherRecipe> CRUSHING_RECIPE = RecipeType.m_44119_(CRUSHING.toString());
    public static final CrusherRecipe.Serializer SERIALIZER = new CrusherRecipe.Serializer();
    public final ResourceLocation id;

    public Ingredient input;
    public Item primary;
    public Item secondary;
    /**
     * secondary_amount also controls network transfer: a value of 0 or less drops the secondary
     * item from the packet.
     */
    public float primary_amount;
    public float secondary_amount;
    public int time;
    public boolean advanced;
    public int fluid_amount;

    public CrusherRecipe(ResourceLocation id, Ingredient input, Item main, Item sec,float ma, float sa,int time, boolean advanced, int fluid_amount){
        this.id = id;
        this.input = input;
        this.primary = main;
        this.secondary = sec;
        this.primary_amount = ma;
        this.secondary_amount = sa;
        this.time = time;
        this.advanced = advanced;
        this.fluid_amount = fluid_amount;

    }

    /**
     * advanced splits recipes into two disjoint sets, so a request with advanced true never
     * returns a recipe marked false, and the reverse. Only slot 0 of inv is tested, and null means
     * no match.
     */
    public static CrusherRecipe getRecipe(IItemHandler inv, Level level, boolean advanced){
        List<CrusherRecipe> recipes = level.m_7465_().m_44013_(CRUSHING_RECIPE);
        for (CrusherRecipe r : recipes){
            if(r.advanced == advanced && r.input.test(inv.getStackInSlot(0))) {
                return r;
            }
        }
        return null;
    }


    @Override
    public boolean m_5818_(Container pInv, Level pLevel) {
        return false;
    }

    @Override
    public ItemStack m_5874_(Container pInv) {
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
        return CRUSHING_RECIPE;
    }

    public static class Serializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<CrusherRecipe> {
        @Override
        public CrusherRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pJson) {


            Ingredient in = Ingredient.m_43917_(GsonHelper.m_13930_(pJson,"ingredient"));
            String prim = GsonHelper.m_13906_(pJson, "primary");
            float prim_a = GsonHelper.m_13915_(pJson,"primary_amount");

            // When "secondary" is absent, the id "null" is looked up and sec_a stays 0, so the
            // network writer later omits the secondary.
            String sec = "null";
            float sec_a = 0.0f;
            if(pJson.has("secondary")) {
                 sec = GsonHelper.m_13906_(pJson, "secondary");
                 sec_a = GsonHelper.m_13915_(pJson,"secondary_amount");
            }
            boolean adv = GsonHelper.m_13912_(pJson,"advanced");

            // A non-advanced JSON recipe may omit fluid_amount, which then stays 0.
            int fluid_amount = 0;
            if(adv)
            {
                fluid_amount = GsonHelper.m_13927_(pJson,"fluid_amount");
            }

            int time = GsonHelper.m_13927_(pJson, "time");
            return new CrusherRecipe(pRecipeId,in,
                    ForgeRegistries.ITEMS.getValue(new ResourceLocation(prim)),
                    ForgeRegistries.ITEMS.getValue(new ResourceLocation(sec)),
                    prim_a,sec_a,time,adv,fluid_amount);
        }
        @Nullable
        @Override
        public CrusherRecipe m_8005_( ResourceLocation pRecipeId,  FriendlyByteBuf pBuffer) {

            // Mirrors m_6178_: ingredient, primary as a stack, primary amount, secondary flag,
            // optional secondary stack and amount, advanced, fluid_amount, time.
            Ingredient in = Ingredient.m_43940_(pBuffer);
            Item prim = pBuffer.m_130267_().m_41720_();
            float prim_a = pBuffer.readFloat();
            boolean has_sec = pBuffer.readBoolean();
            // Without the flag, the reading side gets Items.f_41852_ and amount 0, not whatever
            // the JSON reader looked up for the secondary.
            Item sec = Items.f_41852_;
            float sec_a = 0f;
            if(has_sec){
                sec =  pBuffer.m_130267_().m_41720_();
                 sec_a = pBuffer.readFloat();
            }
            boolean adv = pBuffer.readBoolean();
            int fluid_amount = pBuffer.readInt();

            int time = pBuffer.readInt();
            return new CrusherRecipe(pRecipeId,in,prim,sec,prim_a,sec_a,time, adv,fluid_amount);
        }

        @Override
        public void m_6178_( FriendlyByteBuf pBuffer, CrusherRecipe pRecipe) {
            pRecipe.input.m_43923_(pBuffer);
            pBuffer.m_130055_(new ItemStack(pRecipe.primary));
            pBuffer.writeFloat(pRecipe.primary_amount);
            // Presence is derived from the amount, not from the item. A JSON recipe with
            // secondary_amount 0 sends no secondary, and the reader substitutes Items.f_41852_.
            // Example: amount 0.5 writes true, then the stack, then 0.5.
            boolean has_sec = pRecipe.secondary_amount > 0;
            pBuffer.writeBoolean(has_sec);
            if(has_sec){
                pBuffer.m_130055_(new ItemStack(pRecipe.secondary));
                pBuffer.writeFloat(pRecipe.secondary_amount);
            }
            pBuffer.writeBoolean(pRecipe.advanced);
            // fluid_amount is written even for non-advanced recipes, where it is 0, because the
            // reader always expects this int.
            pBuffer.writeInt(pRecipe.fluid_amount);
            pBuffer.writeInt(pRecipe.time);

        }
    }

}
