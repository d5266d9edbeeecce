// Stand-in for Minecraft's ShapedRecipeBuilder: builds a "minecraft:crafting_shaped" recipe JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder extends RecipeBuilder {
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, ItemLike> key = new LinkedHashMap<>();

    private ShapedRecipeBuilder(ItemLike result, int count) { super(result, count); }

    /** shaped */
    public static ShapedRecipeBuilder m_126116_(ItemLike result) { return new ShapedRecipeBuilder(result, 1); }

    /** define */
    public ShapedRecipeBuilder m_126127_(char symbol, ItemLike item) {
        if (key.containsKey(symbol)) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        if (symbol == ' ') throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        key.put(symbol, item);
        return this;
    }

    /** pattern */
    public ShapedRecipeBuilder m_126130_(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) throw new IllegalArgumentException("Pattern must be the same width on every line!");
        rows.add(row);
        return this;
    }

    @Override protected String type() { return "minecraft:crafting_shaped"; }

    @Override
    protected void body(JsonObject json, ResourceLocation id) {
        // Minecraft also rejects a pattern of one row and one character as better made shapeless,
        // which this stub lets through. Minecraft also checks the unlock criteria after these
        // pattern checks, while this stub checks them first.
        if (rows.isEmpty()) throw new IllegalStateException("No pattern is defined for shaped recipe " + id + "!");
        JsonArray pattern = new JsonArray();
        for (String row : rows) {
            pattern.add(row);
            for (char c : row.toCharArray())
                if (c != ' ' && !key.containsKey(c)) throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + c + "'");
        }
        JsonObject keys = new JsonObject();
        key.forEach((c, item) -> {
            if (rows.stream().noneMatch(r -> r.indexOf(c) >= 0)) throw new IllegalStateException("Ingredients are defined but not used in pattern for recipe " + id);
            keys.add(String.valueOf(c), item(item));
        });
        json.add("pattern", pattern);
        json.add("key", keys);
        json.add("result", resultJson());
    }
}
