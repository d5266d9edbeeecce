// Stand-in for Minecraft's LevelReader: a readable level (what fluids ask for their tick delay).
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
