// Stand-in for Minecraft's SerializationTags: gives the current tag container.
package net.minecraft.tags;

public class SerializationTags {
    /** getInstance */
    public static TagContainer m_13199_() {
        // FluidTags holds builtin water/lava content; make sure it is set up before a lookup.
        FluidTags.f_13131_.m_6979_();
        return TagContainer.INSTANCE;
    }
}
