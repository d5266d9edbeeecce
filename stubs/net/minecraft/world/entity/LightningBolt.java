// Stand-in for Minecraft's LightningBolt: a bolt entity with an optional player cause.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private ServerPlayer cause;

    public LightningBolt(Level level) {
        super(level);
    }

    /** getCause: the player who caused the bolt (a trident), or null. */
    public ServerPlayer m_147158_() {
        return cause;
    }
}
