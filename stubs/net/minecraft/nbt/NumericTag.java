// Stand-in for Minecraft's NumericTag: base of the number tags, readable as any number type.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    /** getAsNumber */
    public abstract Number m_8103_();

    /** getAsInt */
    public int m_7047_() { return m_8103_().intValue(); }

    /** getAsByte */
    public byte m_7063_() { return m_8103_().byteValue(); }

    /** getAsFloat */
    public float m_7057_() { return m_8103_().floatValue(); }

    /**
     * Float.equals makes NaN equal to NaN and 0.0f unequal to -0.0f, unlike the real FloatTag's
     * ==.
     */
    @Override public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).m_8103_().equals(m_8103_());
    }

    @Override public int hashCode() { return m_8103_().hashCode(); }

    @Override public String toString() { return m_8103_().toString(); }
}
