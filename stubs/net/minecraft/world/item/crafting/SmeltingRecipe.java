// Stand-in for Minecraft's SmeltingRecipe: a smelting recipe (cooking recipe of type minecraft:smelting).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe extends AbstractCookingRecipe {
    public SmeltingRecipe(ResourceLocation id, String group, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        super(RecipeType.f_44108_, id, group, ingredient, result, experience, cookingTime);
    }

    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44091_; }
}
