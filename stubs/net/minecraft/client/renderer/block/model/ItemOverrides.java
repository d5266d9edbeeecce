// Stand-in for Minecraft's ItemOverrides: a model's item overrides (always none here).
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {
    /** EMPTY */
    public static final ItemOverrides f_111734_ = new ItemOverrides();
}
