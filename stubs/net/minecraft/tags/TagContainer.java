// Stand-in for Minecraft's TagContainer: finds a tag by registry key and id, throwing the caller's exception when no such tag exists.
package net.minecraft.tags;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class TagContainer {
    static final TagContainer INSTANCE = new TagContainer();

    private TagContainer() { }

    /** getTagOrThrow */
    @SuppressWarnings("unchecked")
    public <E extends Exception, T> Tag<T> m_144458_(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation id, Function<ResourceLocation, E> onMissing) throws E {
        // Entity type tags always throw here, unlike vanilla.
        StaticTagHelper<?> helper = switch (registryKey.m_135782_().m_135815_()) {
            case "item" -> ItemTags.HELPER;
            case "block" -> BlockTags.HELPER;
            case "fluid" -> FluidTags.HELPER;
            default -> null;
        };
        if (helper == null || !helper.exists(id)) throw onMissing.apply(id);
        return (Tag<T>) helper.bind(id);
    }
}
