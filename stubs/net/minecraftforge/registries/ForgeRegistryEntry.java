// Stand-in for Forge's ForgeRegistryEntry: the registry name of a registrable object, namespaced by the mod being loaded.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.ModLauncher;

public abstract class ForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    /** "name" becomes "<active namespace>:name"; a name with its own namespace keeps it. */
    public final V setRegistryName(String name) {
        return setRegistryName(name.indexOf(':') >= 0 ? new ResourceLocation(name) : new ResourceLocation(ModLauncher.activeNamespace, name));
    }

    @SuppressWarnings("unchecked")
    public final V setRegistryName(ResourceLocation name) {
        if (registryName != null) {
            throw new IllegalStateException("Attempted to set registry name " + name + " on an entry already named " + registryName);
        }
        registryName = name;
        return (V) this;
    }

    public final ResourceLocation getRegistryName() {
        return registryName;
    }
}
