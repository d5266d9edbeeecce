// Stand-in for Minecraft's Enchantment: an enchantment type, known by its registry name (loot data names it).
package net.minecraft.world.item.enchantment;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Enchantment extends ForgeRegistryEntry<Enchantment> {
    /**
     * Minecraft's constructor also takes rarity, category and slots.
     */
    protected Enchantment() { }

    @Override public String toString() { return "Enchantment[" + getRegistryName() + "]"; }
}
