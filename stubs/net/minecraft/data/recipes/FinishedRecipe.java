// Stand-in for Minecraft's FinishedRecipe: a built recipe, its id and its JSON as the recipe serializers read it.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public interface FinishedRecipe {
    /** Internal: the recipe id (the file is data/<ns>/recipes/<path>.json). */
    ResourceLocation getId();

    /** Internal: the recipe JSON. */
    JsonObject toJson();
}
