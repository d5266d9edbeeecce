// Stand-in for Minecraft's RecipeBuilder: the group/unlock/save steps shared by the recipe builders.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeBuilder {
    protected final Item result;
    protected final int count;
    protected String group;
    protected final Map<String, JsonObject> criteria = new LinkedHashMap<>();

    protected RecipeBuilder(ItemLike result, int count) {
        this.result = result.m_5456_();
        this.count = count;
    }

    /** group */
    public RecipeBuilder m_142409_(String group) { this.group = group; return this; }

    /** unlockedBy: the criterion comes from RecipeProvider.m_125977_. */
    public RecipeBuilder m_142284_(String name, JsonObject criterion) { criteria.put(name, criterion); return this; }

    /** save under the given id. */
    public void m_142700_(Consumer<FinishedRecipe> out, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        JsonObject json = new JsonObject();
        json.addProperty("type", type());
        if (group != null && !group.isEmpty()) json.addProperty("group", group);
        body(json, id);
        // No recipe advancement is made; Minecraft's builders also build one from these criteria.
        out.accept(new FinishedRecipe() {
            public ResourceLocation getId() { return id; }
            public JsonObject toJson() { return json; }
        });
    }

    /** save under an id given as a string (a bare path lands in "minecraft"); it must differ from the result's id. */
    public void m_176500_(Consumer<FinishedRecipe> out, String id) {
        ResourceLocation rl = new ResourceLocation(id);
        if (rl.equals(result.getRegistryName())) throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument");
        m_142700_(out, rl);
    }

    protected abstract String type();

    /** Fills the type-specific keys. */
    protected abstract void body(JsonObject json, ResourceLocation id);

    static JsonObject item(ItemLike item) {
        JsonObject o = new JsonObject();
        o.addProperty("item", item.m_5456_().getRegistryName().toString());
        return o;
    }

    JsonObject resultJson() {
        JsonObject o = item(result);
        if (count > 1) o.addProperty("count", count);
        return o;
    }
}
