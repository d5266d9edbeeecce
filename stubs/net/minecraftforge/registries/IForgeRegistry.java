// Stand-in for Forge's IForgeRegistry: a registry of named objects.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    void register(T value);

    @SuppressWarnings("unchecked")
    void registerAll(T... values);

    T getValue(ResourceLocation key);

    ResourceLocation getKey(T value);

    Collection<T> getValues();

    boolean containsKey(ResourceLocation key);
}
