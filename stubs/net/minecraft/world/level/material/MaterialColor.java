// Stand-in for Minecraft's MaterialColor: a block's colour on maps (plain value).
package net.minecraft.world.level.material;

public final class MaterialColor {
    /** Internal: no colour. */
    static final MaterialColor NONE = new MaterialColor(0);
    /** The colour the mod gives its energy cells and furnace. */
    public static final MaterialColor f_76364_ = new MaterialColor(28);

    private final int id;

    private MaterialColor(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "MaterialColor{" + id + "}";
    }
}
