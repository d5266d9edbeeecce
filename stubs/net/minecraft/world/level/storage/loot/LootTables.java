// Stand-in for Minecraft's LootTables: checks a table (its item entries must name registered items).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTables {
    /** validate: reports unknown items and entries without a type to the context. */
    public static void m_79202_(ValidationContext ctx, ResourceLocation id, LootTable table) {
        for (JsonElement pool : table.getPools()) checkEntries(ctx, "{" + id + "}", pool.getAsJsonObject());
    }

    private static void checkEntries(ValidationContext ctx, String path, JsonObject holder) {
        if (!holder.has("entries") && !holder.has("children")) return;
        for (JsonElement e : holder.getAsJsonArray(holder.has("entries") ? "entries" : "children")) {
            JsonObject entry = e.getAsJsonObject();
            String type = entry.has("type") ? entry.get("type").getAsString() : "";
            if (type.equals("minecraft:item")) {
                String name = entry.get("name").getAsString();
                if (!ForgeRegistries.ITEMS.containsKey(new ResourceLocation(name)))
                    ctx.reportProblem(path + ": Unknown item " + name);
            } else if (type.equals("minecraft:alternatives")) {
                checkEntries(ctx, path + ".alternatives", entry);
            } else {
                // This stub reports any other entry type as a problem, even valid ones such as tag
                // or loot_table entries, which the game accepts.
                ctx.reportProblem(path + ": Unknown entry type '" + type + "'");
            }
        }
    }
}
