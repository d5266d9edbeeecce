// Stand-in for Minecraft's ClientLevel: the client's copy of a level, applying the block changes and block-entity data the server sends.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final Connection connection = new Connection();

    public ClientLevel(RecipeManager recipes) {
        super(true, recipes);
    }

    /** Internal (setKnownState): a block state the server sent; its block entity is made or kept in step as on the server. */
    public void setKnownState(BlockPos pos, BlockState state) {
        m_7731_(pos, state, 19);
    }

    /** Internal (a chunk's block entity as a chunk load sends it): the block entity there reads the server's update tag. */
    public void handleUpdateTag(BlockPos pos, CompoundTag tag) {
        BlockEntity be = m_7702_(pos);
        if (be != null) be.handleUpdateTag(tag);
    }

    /** Internal (handleBlockEntityData): the block entity at the packet's position receives it. */
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity be = m_7702_(packet.m_131703_());
        if (be != null) be.onDataPacket(connection, packet);
    }
}
