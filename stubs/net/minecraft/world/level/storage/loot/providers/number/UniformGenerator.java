// Stand-in for Minecraft's UniformGenerator: a uniform random number between min and max, kept as its JSON.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonObject;

public class UniformGenerator {
    private final float min, max;

    private UniformGenerator(float min, float max) { this.min = min; this.max = max; }

    /** between */
    public static UniformGenerator m_165780_(float min, float max) { return new UniformGenerator(min, max); }

    /** Internal: {"type":"minecraft:uniform","min":..,"max":..}. */
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("type", "minecraft:uniform");
        o.addProperty("min", min);
        o.addProperty("max", max);
        return o;
    }
}
