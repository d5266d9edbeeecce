// Stand-in for Minecraft's ModelManager: serves the baked models by location.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft, an absent model gives null here, not the missing model.
 */
public class ModelManager {
    /** Internal: the baked models (filled by Minecraft.startClient, then changed by ModelBakeEvent handlers). */
    public final Map<ResourceLocation, BakedModel> models = new HashMap<>();

    /** getModel (Forge); null when nothing was baked there */
    public BakedModel getModel(ResourceLocation location) { return models.get(location); }
}
