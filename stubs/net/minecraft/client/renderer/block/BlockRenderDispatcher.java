// Stand-in for Minecraft's BlockRenderDispatcher: holds the model block renderer.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    /** getModelRenderer */
    public ModelBlockRenderer m_110937_() { return modelRenderer; }
}
