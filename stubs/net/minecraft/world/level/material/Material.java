// Stand-in for Minecraft's Material: what a block is made of (only its default map colour is kept).
package net.minecraft.world.level.material;

public final class Material {
    /** AIR */
    public static final Material f_76296_ = new Material("air", MaterialColor.NONE);
    /** WATER */
    public static final Material f_76305_ = new Material("water", MaterialColor.NONE);
    /** LAVA */
    public static final Material f_76307_ = new Material("lava", MaterialColor.NONE);
    /** STONE */
    public static final Material f_76278_ = new Material("stone", MaterialColor.NONE);
    /** METAL */
    public static final Material f_76279_ = new Material("metal", MaterialColor.NONE);

    private final String name;
    private final MaterialColor color;

    private Material(String name, MaterialColor color) {
        this.name = name;
        this.color = color;
    }

    /** Internal: the default map colour. */
    public MaterialColor getColor() {
        return color;
    }

    @Override
    public String toString() {
        return "Material{" + name + "}";
    }
}
