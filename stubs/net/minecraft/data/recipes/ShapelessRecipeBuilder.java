// Stand-in for Minecraft's ShapelessRecipeBuilder: builds a "minecraft:crafting_shapeless" recipe JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder extends RecipeBuilder {
    private final JsonArray ingredients = new JsonArray();

    private ShapelessRecipeBuilder(ItemLike result, int count) { super(result, count); }

    /** shapeless */
    public static ShapelessRecipeBuilder m_126191_(ItemLike result, int count) { return new ShapelessRecipeBuilder(result, count); }

    /** requires: one more ingredient */
    public ShapelessRecipeBuilder m_126209_(ItemLike item) { ingredients.add(item(item)); return this; }

    @Override protected String type() { return "minecraft:crafting_shapeless"; }

    @Override
    protected void body(JsonObject json, ResourceLocation id) {
        json.add("ingredients", ingredients);
        json.add("result", resultJson());
    }
}
