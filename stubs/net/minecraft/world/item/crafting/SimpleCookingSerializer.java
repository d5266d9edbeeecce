// Stand-in for Minecraft's SimpleCookingSerializer: reads the vanilla cooking recipe JSON (group, ingredient, result, experience, cookingtime).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class SimpleCookingSerializer<T extends AbstractCookingRecipe> extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<T> {
    private final CookieBaker<T> factory;
    private final int defaultCookingTime;

    public SimpleCookingSerializer(CookieBaker<T> factory, int defaultCookingTime) {
        this.factory = factory;
        this.defaultCookingTime = defaultCookingTime;
    }

    @Override
    public T m_6729_(ResourceLocation id, JsonObject json) {
        String group = json.has("group") ? GsonHelper.m_13906_(json, "group") : "";
        JsonElement ingredientJson = json.has("ingredient") && json.get("ingredient").isJsonArray()
                ? GsonHelper.m_13933_(json, "ingredient") : GsonHelper.m_13930_(json, "ingredient");
        Ingredient ingredient = Ingredient.m_43917_(ingredientJson);
        if (!json.has("result")) throw new JsonSyntaxException("Missing result, expected to find a string or object");
        ItemStack result;
        if (json.get("result").isJsonObject()) {
            JsonObject r = json.getAsJsonObject("result");
            result = new ItemStack(Ingredient.item(GsonHelper.m_13906_(r, "item")), r.has("count") ? GsonHelper.m_13927_(r, "count") : 1);
        } else {
            result = new ItemStack(Ingredient.item(GsonHelper.m_13906_(json, "result")));
        }
        float experience = json.has("experience") ? GsonHelper.m_13915_(json, "experience") : 0f;
        int time = json.has("cookingtime") ? GsonHelper.m_13927_(json, "cookingtime") : defaultCookingTime;
        return factory.m_44352_(id, group, ingredient, result, experience, time);
    }

    @Override
    public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        String group = buffer.m_130277_();
        Ingredient ingredient = Ingredient.m_43940_(buffer);
        ItemStack result = buffer.m_130267_();
        float experience = buffer.readFloat();
        // Read as a fixed four-byte int here; Minecraft reads a VarInt, so the bytes differ from a
        // real packet.
        int time = buffer.readInt();
        return factory.m_44352_(id, group, ingredient, result, experience, time);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, T recipe) {
        buffer.m_130070_(recipe.group);
        recipe.ingredient.m_43923_(buffer);
        buffer.m_130055_(recipe.result);
        buffer.writeFloat(recipe.experience);
        // Written as a fixed int to match the read; Minecraft writes a VarInt.
        buffer.writeInt(recipe.cookingTime);
    }

    public interface CookieBaker<T extends AbstractCookingRecipe> {
        /** create */
        T m_44352_(ResourceLocation id, String group, Ingredient ingredient, ItemStack result, float experience, int cookingTime);
    }
}
