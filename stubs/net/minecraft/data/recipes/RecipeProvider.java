// Stand-in for Minecraft's RecipeProvider: collects the recipes a subclass builds and writes data/<ns>/recipes/<path>.json.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.world.level.ItemLike;

public class RecipeProvider implements DataProvider {
    protected final DataGenerator generator;

    public RecipeProvider(DataGenerator generator) { this.generator = generator; }

    @Override
    public void run() {
        Set<String> ids = new HashSet<>();
        m_176531_(recipe -> {
            if (!ids.add(recipe.getId().toString())) throw new IllegalStateException("Duplicate recipe " + recipe.getId());
            // Writes only the recipe JSON; Minecraft's also saves each recipe's advancement.
            generator.write("data/" + recipe.getId().m_135827_() + "/recipes/" + recipe.getId().m_135815_() + ".json", recipe.toJson());
        });
    }

    /** buildCraftingRecipes: the subclass hands each recipe to the consumer. */
    protected void m_176531_(Consumer<FinishedRecipe> out) {}

    /** has: the "player has this item" unlock criterion (its advancement JSON form). */
    public static JsonObject m_125977_(ItemLike item) {
        JsonArray ids = new JsonArray();
        ids.add(item.m_5456_().getRegistryName().toString());
        JsonObject predicate = new JsonObject();
        predicate.add("items", ids);
        JsonArray items = new JsonArray();
        items.add(predicate);
        JsonObject conditions = new JsonObject();
        conditions.add("items", items);
        JsonObject criterion = new JsonObject();
        criterion.addProperty("trigger", "minecraft:inventory_changed");
        criterion.add("conditions", conditions);
        return criterion;
    }
}
