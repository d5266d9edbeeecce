// Stand-in for Minecraft's Rarity: item rarity (name colour).
package net.minecraft.world.item;

/**
 * Only two of Minecraft's four rarities are defined here; RARE and EPIC are absent.
 */
public enum Rarity {
    COMMON,
    UNCOMMON
}
