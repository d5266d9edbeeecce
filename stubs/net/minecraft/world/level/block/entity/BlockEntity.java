// Stand-in for Minecraft's BlockEntity: data and behaviour attached to one block in a level; saved to and loaded from NBT; a Forge capability provider.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public abstract class BlockEntity implements ICapabilityProvider {
    private final BlockEntityType<?> type;
    /** level */
    @Nullable
    protected Level f_58857_;
    private final BlockPos worldPosition;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    /** Internal: the type this block entity was made with. */
    public BlockEntityType<?> getType() {
        return type;
    }

    /** getLevel */
    @Nullable
    public Level m_58904_() {
        return f_58857_;
    }

    /** setLevel (the level calls it when the block entity is added) */
    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    /** getBlockPos */
    public BlockPos m_58899_() {
        return worldPosition;
    }

    /** getBlockState */
    public BlockState m_58900_() {
        return blockState;
    }

    /** setBlockState (the level keeps it in step with the block) */
    public void m_155250_(BlockState state) {
        this.blockState = state;
    }

    /** setChanged: marks the data as needing a save (nothing is saved here). */
    public void m_6596_() {
    }

    /** setRemoved: the block entity left the level (subclasses drop their capabilities). */
    public void m_7651_() {
    }

    /** load: reads the block entity's data. */
    public void m_142466_(CompoundTag tag) {
    }

    /** save: writes the position (and subclasses their data) into tag and returns it. */
    public CompoundTag m_6945_(CompoundTag tag) {
        // Vanilla also writes the type's registry id under "id"; this stub writes only x, y and z.
        tag.m_128405_("x", worldPosition.m_123341_());
        tag.m_128405_("y", worldPosition.m_123342_());
        tag.m_128405_("z", worldPosition.m_123343_());
        return tag;
    }

    /** getUpdateTag: the data sent to clients; the full save by default. */
    public CompoundTag m_5995_() {
        return m_6945_(new CompoundTag());
    }

    /** getUpdatePacket: none by default. */
    @Nullable
    public ClientboundBlockEntityDataPacket m_7033_() {
        return null;
    }

    /** Forge: a client receives the update tag. */
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    /** Forge: a client receives the update packet. */
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
    }

    /** Forge: runs once the block entity is in its level. */
    public void onLoad() {
    }

    /** Forge: the box a renderer draws in; the block's cube by default. */
    public AABB getRenderBoundingBox() {
        return new AABB(worldPosition, worldPosition.m_142082_(1, 1, 1));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + worldPosition + "}";
    }
}
