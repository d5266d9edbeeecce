// Stand-in for Forge's NetworkHooks: opens a menu on the server for a player and writes the extra data a client would get.
package net.minecraftforge.fmllegacy.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int windowId;

    /** Internal: the extra data (the block position) of the last menu opened, as the client's MenuType.create would read it. */
    public static FriendlyByteBuf lastExtraData;

    /** Builds the server menu from the provider and makes it the player's open menu. */
    public static synchronized void openGui(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        windowId = windowId % 100 + 1;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraData.m_130064_(pos);
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        lastExtraData = extraData;
        player.f_36096_ = menu;
    }
}
