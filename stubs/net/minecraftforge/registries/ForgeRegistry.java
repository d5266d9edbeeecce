// Stand-in for Forge's ForgeRegistry: registers entries under their registry names, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final ResourceLocation name;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    /** defaultKey (may be null): the entry getValue answers for an unknown name, as Forge's defaulted registries do. */
    public ForgeRegistry(ResourceLocation name, ResourceLocation defaultKey) {
        this.name = name;
        this.defaultKey = defaultKey;
    }

    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public synchronized void register(T value) {
        ResourceLocation key = ((ForgeRegistryEntry<?>) value).getRegistryName();
        if (key == null) {
            throw new IllegalStateException("Can't register " + value + " in " + name + " without a registry name");
        }
        T old = byName.put(key, value);
        if (old != null && old != value) {
            byValue.remove(old);
        }
        byValue.put(value, key);
    }

    @SafeVarargs
    @Override
    public final void registerAll(T... values) {
        for (T value : values) {
            register(value);
        }
    }

    @Override
    public synchronized T getValue(ResourceLocation key) {
        T value = byName.get(key);
        return value != null || defaultKey == null ? value : byName.get(defaultKey);
    }

    @Override
    public synchronized ResourceLocation getKey(T value) {
        // For an unregistered value, Forge answers the registry's default key. This stub gives
        // null even when a default key is set.
        return byValue.get(value);
    }

    @Override
    public synchronized Collection<T> getValues() {
        return Collections.unmodifiableCollection(new java.util.ArrayList<>(byName.values()));
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) {
        return byName.containsKey(key);
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
