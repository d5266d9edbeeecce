// Stand-in for Minecraft's ServerPlayer: a player on the server side, in its level's player list; its open menu syncs to the client's copy as it ticks, and closes.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;

public class ServerPlayer extends Player {
    /** Internal: the client's copy of the open menu (single player: on the integrated client), or null. */
    public AbstractContainerMenu remoteMenu;

    public ServerPlayer(ServerLevel level) {
        super(level);
        level.players.add(this);
    }

    /** Internal (initMenu): every broadcast of menu from now on reaches the client's copy, starting with its whole state. */
    public void initMenu(AbstractContainerMenu menu, AbstractContainerMenu remote) {
        remoteMenu = remote;
        if (remote != null) menu.m_38893_(ContainerListener.copyingTo(remote));
    }

    /** tick: the open menu broadcasts its changes, then is closed if it is no longer stillValid. */
    public void m_8119_() {
        if (f_36096_ == null) return;
        f_36096_.m_38946_();
        if (!f_36096_.m_6875_(this)) m_6915_();
    }

    /** closeContainer: closes the open menu, and on the client its copy and screen (the close packet). */
    public void m_6915_() {
        m_9230_();
        Minecraft mc = Minecraft.m_91087_();
        if (remoteMenu != null && mc.f_91074_ != null && mc.f_91074_.f_36096_ == remoteMenu) {
            mc.f_91074_.f_36096_ = null;
            mc.f_91080_ = null;
        }
        remoteMenu = null;
    }

    /** doCloseContainer: the player has no menu open any more (server side only). */
    public void m_9230_() {
        // Leaves no menu open and skips removed(); the real player calls removed() and falls back
        // to its inventory menu.
        f_36096_ = null;
    }
}
