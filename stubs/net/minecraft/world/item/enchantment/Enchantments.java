// Stand-in for Minecraft's Enchantments: the vanilla enchantments the mod names (named minecraft:<id>; no enchantment registry is kept).
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    /** BLOCK_FORTUNE */
    public static final Enchantment f_44987_ = named("fortune");

    /**
     * A plain Enchantment here; Minecraft's fortune is a LootBonusEnchantment.
     */
    private static Enchantment named(String name) {
        Enchantment e = new Enchantment();
        e.setRegistryName(new ResourceLocation("minecraft", name));
        return e;
    }
}
