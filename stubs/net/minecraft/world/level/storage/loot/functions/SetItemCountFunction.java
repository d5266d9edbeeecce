// Stand-in for Minecraft's SetItemCountFunction: the "minecraft:set_count" loot function, as JSON.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public class SetItemCountFunction {
    /** setCount */
    public static JsonObject m_165412_(UniformGenerator count) {
        JsonObject o = new JsonObject();
        o.addProperty("function", "minecraft:set_count");
        o.add("count", count.toJson());
        o.addProperty("add", false);
        return o;
    }
}
