// Stand-in for Minecraft's SimpleCookingRecipeBuilder: builds a cooking recipe JSON typed by its serializer (smelting, blasting...).
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.SimpleCookingSerializer;
import net.minecraft.world.level.ItemLike;

/**
 * Writes no "group" key, unlike the real builder, which adds one when a group is set.
 */
public class SimpleCookingRecipeBuilder extends RecipeBuilder {
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    private final SimpleCookingSerializer<?> serializer;

    private SimpleCookingRecipeBuilder(ItemLike result, Ingredient ingredient, float experience, int cookingTime, SimpleCookingSerializer<?> serializer) {
        super(result, 1);
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
        this.serializer = serializer;
    }

    /** cooking */
    public static SimpleCookingRecipeBuilder m_126248_(Ingredient ingredient, ItemLike result, float experience, int cookingTime, SimpleCookingSerializer<?> serializer) {
        return new SimpleCookingRecipeBuilder(result, ingredient, experience, cookingTime, serializer);
    }

    @Override protected String type() { return serializer.getRegistryName().toString(); }

    @Override
    protected void body(JsonObject json, ResourceLocation id) {
        json.add("ingredient", ingredient.m_43942_());
        json.addProperty("result", result.getRegistryName().toString());
        json.addProperty("experience", experience);
        json.addProperty("cookingtime", cookingTime);
    }
}
