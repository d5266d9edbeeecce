// Stand-in for Minecraft's ServerLevel: the server side's level (not client side); with an integrated client, sends it the blocks updated each tick; ticks its players after its blocks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private ClientLevel client;
    private final Set<BlockPos> changed = new LinkedHashSet<>();

    public ServerLevel(RecipeManager recipes) {
        super(false, recipes);
    }

    /**
     * Internal: the integrated client's copy of this level, made on the first call as a chunk load
     * sends it (blocks, then each block entity's update tag). From then on the blocks updated in a
     * tick (sendBlockUpdated) reach it at the end of the tick, as their state and their block
     * entity's update packet, and the client level ticks after the server.
     */
    public ClientLevel client() {
        if (client == null) {
            client = new ClientLevel(m_7465_());
            for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) client.setKnownState(e.getKey(), e.getValue());
            for (BlockEntity be : blockEntities.values()) client.handleUpdateTag(be.m_58899_(), be.m_5995_());
        }
        return client;
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (client != null) changed.add(pos);
    }

    /** Internal: the players in this level (each ServerPlayer joins the level it is made in). */
    public final List<ServerPlayer> players = new ArrayList<>();

    @Override
    public void tick() {
        super.tick();
        for (ServerPlayer player : new ArrayList<>(players)) player.m_8119_();
        if (client == null) return;
        for (BlockPos pos : changed) {
            client.setKnownState(pos, m_8055_(pos));
            BlockEntity be = m_7702_(pos);
            ClientboundBlockEntityDataPacket packet = be == null ? null : be.m_7033_();
            if (packet != null) client.handleBlockEntityData(packet);
        }
        changed.clear();
        client.tick();
    }
}
