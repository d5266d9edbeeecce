// Stand-in for Minecraft's Tag: a set of registry entries (items, blocks, fluids) that can be asked whether it contains one.
package net.minecraft.tags;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public interface Tag<T> {
    /** contains */
    boolean m_8110_(T value);

    /** getValues */
    List<T> m_6497_();

    interface Named<T> extends Tag<T> {
        /** getName */
        ResourceLocation m_6979_();
    }
}
