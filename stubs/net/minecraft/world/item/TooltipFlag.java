// Stand-in for Minecraft's TooltipFlag: the tooltip options a tooltip is built with.
package net.minecraft.world.item;

public interface TooltipFlag {
    enum Default implements TooltipFlag {
        /**
         * Only NORMAL is defined here, whereas Minecraft also has ADVANCED.
         */
        NORMAL
    }
}
