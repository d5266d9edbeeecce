// Stand-in for Minecraft's VerticalAnchor: a height, absolute or above the world bottom, readable as text.
package net.minecraft.world.level.levelgen;

public class VerticalAnchor {
    private final String kind;
    private final int value;

    private VerticalAnchor(String kind, int value) { this.kind = kind; this.value = value; }

    /** bottom: the lowest Y of the world. */
    public static VerticalAnchor m_158921_() { return new VerticalAnchor("above_bottom", 0); }

    /** absolute */
    public static VerticalAnchor m_158922_(int y) { return new VerticalAnchor("absolute", y); }

    @Override public String toString() { return kind + " " + value; }
}
