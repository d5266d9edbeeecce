// Stand-in for Minecraft's RenderType: the named render layers the mod uses.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType CUTOUT = new RenderType("cutout");
    private final String name;

    private RenderType(String name) { this.name = name; }

    /** solid */
    public static RenderType m_110451_() { return SOLID; }

    /** cutout */
    public static RenderType m_110463_() { return CUTOUT; }

    @Override public String toString() { return name; }
}
