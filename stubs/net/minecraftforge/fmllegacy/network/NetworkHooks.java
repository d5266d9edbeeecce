// Stand-in for Forge's NetworkHooks: opens a menu on the server for a player and, as a single-player game's integrated client, the client's copy of it and its screen.
package net.minecraftforge.fmllegacy.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static int windowId;

    /**
     * Closes the player's open menu, builds the server menu from the provider and makes it the
     * player's open menu; then the client (the player's, in the level's integrated client) builds
     * its copy through the menu type's factory from the extra data and opens the screen registered
     * for that type with the provider's title; the copy gets every later broadcast of the menu.
     */
    public static synchronized void openGui(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        Consumer<FriendlyByteBuf> extraDataWriter = buf -> buf.m_130064_(pos);
        player.m_9230_();
        // Unlike Forge, which counts window ids per player, this counter is shared by all players;
        // it still cycles 1 to 100.
        windowId = windowId % 100 + 1;
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        FriendlyByteBuf sent = new FriendlyByteBuf();
        extraDataWriter.accept(sent);
        player.initMenu(menu, openOnClient(player, menu.m_6772_(), windowId, containerSupplier.m_5446_(), sent));
    }

    /** The client's side of the open-container message: its menu copy and screen, or null when the type has no screen. */
    private static <M extends AbstractContainerMenu> M openOnClient(ServerPlayer player, MenuType<M> type, int id, Component title, FriendlyByteBuf data) {
        Minecraft mc = Minecraft.m_91087_();
        if (!(player.f_19853_ instanceof ServerLevel level)) return null;
        if (mc.f_91074_ == null || mc.f_91074_.f_19853_ != level.client()) mc.f_91074_ = new Player(level.client());
        M remote = type.create(id, mc.f_91074_.m_150109_(), data);
        Screen screen = MenuScreens.create(type, remote, mc.f_91074_.m_150109_(), title);
        if (screen == null) return null;
        mc.f_91074_.f_36096_ = remote;
        mc.f_91080_ = screen;
        return remote;
    }
}
