// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: carries a block entity's sync tag (position, type code, tag).
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class ClientboundBlockEntityDataPacket {
    private final BlockPos pos;
    private final int type;
    private final CompoundTag tag;

    public ClientboundBlockEntityDataPacket(BlockPos pos, int type, CompoundTag tag) {
        this.pos = pos;
        this.type = type;
        this.tag = tag;
    }

    /** getPos */
    public BlockPos m_131703_() { return pos; }

    /** getTag */
    public CompoundTag m_131708_() { return tag; }
}
