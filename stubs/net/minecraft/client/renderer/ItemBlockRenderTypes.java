// Stand-in for Minecraft's ItemBlockRenderTypes: keeps the render layer set for each block.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    /** Internal: the layer set for each block (a block not in it draws solid). */
    public static final Map<Block, RenderType> layers = new HashMap<>();

    /** setRenderLayer (Forge) */
    public static void setRenderLayer(Block block, RenderType type) { layers.put(block, type); }
}
