// Stand-in for Minecraft's LootItem: a single-item loot entry; its builder keeps the functions and conditions as JSON.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.ItemLike;

public class LootItem {
    /** lootTableItem */
    public static Builder m_79579_(ItemLike item) { return new Builder(item.m_5456_().getRegistryName().toString()); }

    public static class Builder {
        private final String name;
        private final JsonArray functions = new JsonArray();
        private final JsonArray conditions = new JsonArray();

        Builder(String name) { this.name = name; }

        /** apply: adds a loot function (the JSON from SetItemCountFunction, ApplyBonusCount...). */
        public Builder m_5577_(JsonObject function) { functions.add(function); return this; }

        /** Internal: adds a condition. */
        public Builder when(JsonObject condition) { conditions.add(condition); return this; }

        /** Internal: {"type":"minecraft:item",["conditions"],["functions"],"name"}. */
        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("type", "minecraft:item");
            if (conditions.size() > 0) o.add("conditions", conditions);
            if (functions.size() > 0) o.add("functions", functions);
            o.addProperty("name", name);
            return o;
        }
    }
}
