// Stand-in for Minecraft's LootTable: a built table (parameter set and pools), kept as the JSON the game loads.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTable {
    private final LootContextParamSet paramSet;
    private final JsonArray pools;

    LootTable(LootContextParamSet paramSet, JsonArray pools) {
        this.paramSet = paramSet;
        this.pools = pools;
    }

    /** Internal: the pools (each {"rolls","bonus_rolls","entries",["conditions"]}). */
    public JsonArray getPools() { return pools; }

    /** Internal: {"type":<param set>,"pools":[...]}. */
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        if (paramSet != null) o.addProperty("type", paramSet.getId().toString());
        o.add("pools", pools.deepCopy());
        return o;
    }

    public static class Builder {
        private final JsonArray pools = new JsonArray();
        private LootContextParamSet paramSet;

        /** Internal: adds a pool rolled once with these entries and pool conditions. */
        public Builder withPool(JsonArray entries, JsonArray conditions) {
            JsonObject pool = new JsonObject();
            pool.addProperty("rolls", 1.0);
            pool.addProperty("bonus_rolls", 0.0);
            pool.add("entries", entries);
            if (conditions != null && conditions.size() > 0) pool.add("conditions", conditions);
            pools.add(pool);
            return this;
        }

        /** Internal: setParamSet */
        public Builder setParamSet(LootContextParamSet set) { this.paramSet = set; return this; }

        /** Internal: build */
        public LootTable build() { return new LootTable(paramSet, pools.deepCopy()); }
    }
}
