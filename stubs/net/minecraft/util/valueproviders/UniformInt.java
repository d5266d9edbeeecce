// Stand-in for Minecraft's UniformInt: an int range [min, max] (the xp an ore drops).
package net.minecraft.util.valueproviders;

public class UniformInt {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** of */
    public static UniformInt m_146622_(int min, int max) {
        if (max < min) throw new IllegalArgumentException("max " + max + " below min " + min);
        return new UniformInt(min, max);
    }

    @Override public String toString() { return "[" + min + "-" + max + "]"; }
}
