// Stand-in for Minecraft's ServerLevel: the server side's level (not client side).
package net.minecraft.server.level;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(RecipeManager recipes) {
        super(false, recipes);
    }
}
