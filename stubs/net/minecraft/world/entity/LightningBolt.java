// Stand-in for Minecraft's LightningBolt: a bolt entity; no player causes one here.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(Level level) {
        super(level);
    }

    /** getCause: the player who caused the bolt (a trident); no bolt here has one. */
    public ServerPlayer m_147158_() {
        // Always null here, unlike vanilla.
        return null;
    }
}
