// Stand-in for Minecraft's AbstractCookingRecipe: one ingredient cooked into a result, with experience and cooking time.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractCookingRecipe implements Recipe<Container> {
    protected final RecipeType<?> type;
    protected final ResourceLocation id;
    protected final String group;
    protected final Ingredient ingredient;
    protected final ItemStack result;
    protected final float experience;
    protected final int cookingTime;

    public AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, String group, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.type = type;
        this.id = id;
        this.group = group;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    /** matches: the ingredient accepts slot 0. */
    @Override public boolean m_5818_(Container container, Level level) { return ingredient.test(container.m_8020_(0)); }

    /** assemble */
    @Override public ItemStack m_5874_(Container container) { return result.m_41777_(); }

    @Override public boolean m_8004_(int width, int height) { return true; }

    /** getIngredients */
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        list.add(ingredient);
        return list;
    }

    /** getExperience */
    public float m_43750_() { return experience; }

    /** getResultItem (not a copy) */
    @Override public ItemStack m_8043_() { return result; }

    /** getCookingTime */
    public int m_43753_() { return cookingTime; }

    @Override public ResourceLocation m_6423_() { return id; }

    @Override public RecipeType<?> m_6671_() { return type; }

    /**
     * This toString is this stub's own; vanilla AbstractCookingRecipe keeps Object's.
     */
    @Override public String toString() { return type + " " + id + ": " + result; }
}
