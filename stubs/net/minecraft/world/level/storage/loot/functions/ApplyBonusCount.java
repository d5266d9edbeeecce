// Stand-in for Minecraft's ApplyBonusCount: the "minecraft:apply_bonus" loot function (enchantment bonus), as JSON.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.item.enchantment.Enchantment;

public class ApplyBonusCount {
    /** addOreBonusCount: the ore_drops formula. */
    public static JsonObject m_79915_(Enchantment enchantment) { return bonus(enchantment, "minecraft:ore_drops"); }

    /** addUniformBonusCount: 0..level extra items. */
    public static JsonObject m_79939_(Enchantment enchantment) {
        JsonObject o = bonus(enchantment, "minecraft:uniform_bonus_count");
        JsonObject p = new JsonObject();
        p.addProperty("bonusMultiplier", 1);
        o.add("parameters", p);
        return o;
    }

    private static JsonObject bonus(Enchantment enchantment, String formula) {
        JsonObject o = new JsonObject();
        o.addProperty("function", "minecraft:apply_bonus");
        o.addProperty("enchantment", enchantment.getRegistryName().toString());
        o.addProperty("formula", formula);
        return o;
    }
}
