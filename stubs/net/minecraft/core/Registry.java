// Stand-in for Minecraft's Registry: named objects by id; the item registry reads Forge's item registry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

public class Registry<T> {
    /** FLUID_REGISTRY: the key of the fluid registry. */
    public static final ResourceKey<Registry<Fluid>> f_122899_ = ResourceKey.m_135788_(new ResourceLocation("fluid"));

    /** ITEM: the item registry (a view of ForgeRegistries.ITEMS). */
    public static final Registry<Item> f_122827_ = new Registry<>() {
        @Override public ResourceLocation m_7981_(Item value) { return ForgeRegistries.ITEMS.getKey(value); }
    };

    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    /** Internal: an empty registry (BuiltinRegistries makes its registries with this). */
    public Registry() {
    }

    /** register: stores value under id and returns it. */
    public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        if (registry.entries.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        registry.entries.put(id, value);
        return value;
    }

    /** getKey: the id of value, or null. */
    public ResourceLocation m_7981_(T value) {
        for (Map.Entry<ResourceLocation, T> e : entries.entrySet()) {
            if (e.getValue() == value) return e.getKey();
        }
        return null;
    }
}
