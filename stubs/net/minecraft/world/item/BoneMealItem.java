// Stand-in for Minecraft's BoneMealItem: the fertilizer item type (growing plants is not modelled).
package net.minecraft.world.item;

public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties properties) {
        super(properties);
    }
}
