// Stand-in for Minecraft's RecipeType: a kind of recipe, known by its id string; the vanilla cooking types the mod uses.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    /** SMELTING */
    RecipeType<SmeltingRecipe> f_44108_ = m_44119_("smelting");
    /** BLASTING */
    RecipeType<BlastingRecipe> f_44109_ = m_44119_("blasting");
    /** SMOKING */
    RecipeType<SmokingRecipe> f_44110_ = m_44119_("smoking");

    /** register: a new recipe type whose toString is the id. */
    static <T extends Recipe<?>> RecipeType<T> m_44119_(String id) {
        // Not registered here; Minecraft registers each type.
        return new RecipeType<T>() {
            @Override public String toString() { return id; }
        };
    }
}
