/*
 * Runs the mod's data generators through the loader into a temporary folder, then reads chosen
 * values from the JSON written. These cover language names, block state and model links, block
 * tags, loot tables for raw blocks and ores, and smelting, blasting and crafting recipes. A second
 * test checks that asking for one side writes only that side's folder.
 */
package ralviDex.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraftforge.fml.loading.ModLauncher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A data run writes the mod's lang, models, block states, tags, loot tables and recipes. */
class DataGenTest {
    @TempDir
    Path out;

    /**
     * Parses the file under out and walks path step by step: an Integer indexes an array, a String
     * picks an object key, and "" is allowed as a key. A primitive comes back as its text and
     * anything else as compact JSON, so callers can search it with contains.
     */
    private String at(String file, Object... path) throws IOException {
        JsonElement e = JsonParser.parseString(Files.readString(out.resolve(file)));
        for (Object p : path) e = p instanceof Integer i ? e.getAsJsonArray().get(i) : e.getAsJsonObject().get((String) p);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    @Test
    void dataRunWritesEveryProvider() throws IOException {
        // The two flags of runData select the data folder and the assets folder; the second test
        // checks each one alone.
        ModLauncher.runData(out, true, true);
        String a = "assets/small_reactors/", loot = "data/small_reactors/loot_tables/blocks/", r = "data/minecraft/recipes/";
        assertEquals("Bauxite", at(a + "lang/en_us.json", "item.small_reactors.chunk_aluminium"));
        assertEquals("Raw Uranium Block", at(a + "lang/en_us.json", "block.small_reactors.raw_uranium"));
        assertEquals("small_reactors:block/raw_uranium", at(a + "blockstates/raw_uranium.json", "variants", "", "model"));
        assertEquals("small_reactors:block/raw_uranium", at(a + "models/block/raw_uranium.json", "textures", "all"));
        assertEquals("small_reactors:block/ore_sulfur", at(a + "models/item/ore_sulfur.json", "parent"));
        assertEquals("small_reactors:item/salt", at(a + "models/item/gypsum.json", "textures", "layer0"));
        assertTrue(at("data/minecraft/tags/blocks/needs_stone_tool.json", "values").contains("\"small_reactors:machine_furnace\""));
        assertTrue(at("data/minecraft/tags/blocks/mineable/pickaxe.json", "values").contains("\"small_reactors:machine_melter\""));

        // A raw block's loot drops the block itself under the survives_explosion condition.
        assertEquals("small_reactors:raw_silver", at(loot + "raw_silver.json", "pools", 0, "entries", 0, "name"));
        assertEquals("minecraft:survives_explosion", at(loot + "raw_silver.json", "pools", 0, "conditions", 0, "condition"));
        // The ore's children mention the silk touch check and the ore block itself, while child 1
        // drops the chunk with the ore_drops formula.
        String ore = at(loot + "ore_deep_silver.json", "pools", 0, "entries", 0, "children");
        assertTrue(ore.contains("minecraft:silk_touch") && ore.contains("small_reactors:ore_deep_silver"));
        assertEquals("small_reactors:chunk_silver", at(loot + "ore_deep_silver.json", "pools", 0, "entries", 0, "children", 1, "name"));
        assertEquals("minecraft:ore_drops", at(loot + "ore_deep_silver.json", "pools", 0, "entries", 0, "children", 1, "functions", 0, "formula"));
        // Apatite's chunk count is a uniform 4 to 9 before ore_drops; rock salt's is 3 to 5 with
        // uniform_bonus_count.
        String apatite = at(loot + "ore_apatite.json", "pools", 0, "entries", 0, "children", 1, "functions");
        assertTrue(apatite.contains("\"min\":4.0,\"max\":9.0") && apatite.contains("minecraft:ore_drops"), apatite);
        String salt = at(loot + "rock_salt.json", "pools", 0, "entries", 0, "children", 1, "functions");
        assertTrue(salt.contains("\"min\":3.0,\"max\":5.0") && salt.contains("minecraft:uniform_bonus_count"), salt);

        // The smelting recipe is compared as whole compact JSON, so key order and number format
        // matter too.
        assertEquals("{\"type\":\"minecraft:smelting\",\"group\":\"silver_ingot\",\"ingredient\":{\"item\":\"small_reactors:ore_deep_silver\"},"
                + "\"result\":\"small_reactors:ingot_silver\",\"experience\":1.0,\"cookingtime\":200}", at(r + "ingot_silver_from_smelting_ore_deep_silver.json"));
        assertEquals("minecraft:blasting", at(r + "alloy_steel_from_blasting_alloy_pig_iron.json", "type"));
        assertEquals("200", at(r + "alloy_steel_from_blasting_alloy_pig_iron.json", "cookingtime"));
        assertEquals("minecraft:iron_ingot", at(r + "iron_ingot_from_smelting_dust_iron.json", "result"));
        // Nine chunks in a 3 by 3 pattern make the raw uranium block, and that block crafts back
        // into 9 chunks.
        assertEquals("small_reactors:chunk_uranium", at(r + "raw_uranium.json", "key", "#", "item"));
        assertEquals("[\"###\",\"###\",\"###\"]", at(r + "raw_uranium.json", "pattern"));
        assertEquals("{\"item\":\"small_reactors:chunk_uranium\",\"count\":9}", at(r + "chunk_uranium.json", "result"));
        assertEquals("small_reactors:raw_uranium", at(r + "chunk_uranium.json", "ingredients", 0, "item"));
    }

    @Test
    void onlyTheSidesAskedForAreWritten() {
        // With only the first flag the output has data but no assets, and with only the second it
        // is the other way round.
        ModLauncher.runData(out.resolve("server"), true, false);
        ModLauncher.runData(out.resolve("client"), false, true);
        assertTrue(Files.exists(out.resolve("server/data/small_reactors/loot_tables/blocks/ore_zinc.json")));
        assertFalse(Files.exists(out.resolve("server/assets")));
        assertTrue(Files.exists(out.resolve("client/assets/small_reactors/lang/en_us.json")));
        assertFalse(Files.exists(out.resolve("client/data")));
    }
}
