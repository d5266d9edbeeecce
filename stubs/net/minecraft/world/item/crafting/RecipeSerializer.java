// Stand-in for Minecraft's RecipeSerializer: reads a recipe from JSON and moves it over the network; the vanilla cooking serializers are registered under minecraft: ids when this interface initialises.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeSerializer<T extends Recipe<?>> {
    /** SMELTING_RECIPE */
    SimpleCookingSerializer<SmeltingRecipe> f_44091_ = register("smelting", new SimpleCookingSerializer<>(SmeltingRecipe::new, 200));
    /** BLASTING_RECIPE */
    SimpleCookingSerializer<BlastingRecipe> f_44092_ = register("blasting", new SimpleCookingSerializer<>(BlastingRecipe::new, 100));
    /** SMOKING_RECIPE */
    SimpleCookingSerializer<SmokingRecipe> f_44093_ = register("smoking", new SimpleCookingSerializer<>(SmokingRecipe::new, 100));

    /** fromJson */
    T m_6729_(ResourceLocation id, JsonObject json);

    /** fromNetwork */
    T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);

    /** toNetwork */
    void m_6178_(FriendlyByteBuf buffer, T recipe);

    /**
     * Only the cooking serializers exist here, so crafting and other vanilla recipe JSON is
     * skipped.
     */
    private static <S extends SimpleCookingSerializer<?>> S register(String name, S serializer) {
        serializer.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.RECIPE_SERIALIZERS.register(serializer);
        return serializer;
    }
}
