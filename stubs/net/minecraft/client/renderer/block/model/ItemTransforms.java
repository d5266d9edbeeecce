// Stand-in for Minecraft's ItemTransforms: a model's display transforms (always none here).
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    /** NO_TRANSFORMS */
    public static final ItemTransforms f_111786_ = new ItemTransforms();
}
