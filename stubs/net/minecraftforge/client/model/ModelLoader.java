// Stand-in for Forge's ModelLoader: keeps the extra models to bake that no block state points to.
package net.minecraftforge.client.model;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ModelLoader {
    /** Internal: the special models, in the order added (baked by Minecraft.startClient). */
    public static final Set<ResourceLocation> specialModels = new LinkedHashSet<>();

    public static void addSpecialModel(ResourceLocation location) { specialModels.add(location); }
}
