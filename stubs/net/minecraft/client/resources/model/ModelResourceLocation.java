// Stand-in for Minecraft's ModelResourceLocation: a model id with a variant, "ns:path#variant".
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(ResourceLocation id, String variant) {
        super(id.m_135827_(), id.m_135815_());
        // The variant is stored as given here, while Minecraft lower-cases it.
        this.variant = variant;
    }

    @Override public String toString() { return super.toString() + "#" + variant; }

    @Override public boolean equals(Object o) {
        return o instanceof ModelResourceLocation m && super.equals(m) && variant.equals(m.variant);
    }

    @Override public int hashCode() { return 31 * super.hashCode() + variant.hashCode(); }
}
