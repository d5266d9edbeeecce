// Stand-in for Minecraft's SoundType: the sound set of a block (plain value; nothing is played).
package net.minecraft.world.level.block;

public final class SoundType {
    /** STONE */
    public static final SoundType f_56742_ = new SoundType("stone");
    /** METAL */
    public static final SoundType f_56743_ = new SoundType("metal");
    /** LANTERN */
    public static final SoundType f_56762_ = new SoundType("lantern");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SoundType{" + name + "}";
    }
}
