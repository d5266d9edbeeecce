// Stand-in for Minecraft's UniformInt: an int range [min, max] (the xp an ore drops; not used here).
package net.minecraft.util.valueproviders;

public class UniformInt {
    /** of */
    public static UniformInt m_146622_(int min, int max) {
        // Min and max are dropped; vanilla keeps them.
        return new UniformInt();
    }
}
