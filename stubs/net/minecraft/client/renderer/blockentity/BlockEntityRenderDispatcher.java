// Stand-in for Minecraft's BlockEntityRenderDispatcher: renders a block entity with the renderer registered for its type.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    /** OverlayTexture.NO_OVERLAY */
    private static final int NO_OVERLAY = 10 << 16;
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    /**
     * render: a block entity in a level whose type has a renderer is drawn by it, the pose moved to
     * the block (the camera sits at the origin), at full light and with no overlay.
     */
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> void render(E blockEntity, float partialTicks, PoseStack pose, MultiBufferSource buffers) {
        BlockEntityType<?> type = blockEntity.getType();
        if (!renderers.containsKey(type)) renderers.put(type, BlockEntityRenderers.create(type));
        BlockEntityRenderer<E> renderer = (BlockEntityRenderer<E>) renderers.get(type);
        if (renderer == null || blockEntity.m_58904_() == null) return;
        BlockPos pos = blockEntity.m_58899_();
        pose.m_85836_();
        pose.m_85837_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        renderer.m_6922_(blockEntity, partialTicks, pose, buffers, LightTexture.m_109885_(15, 15), NO_OVERLAY);
        pose.m_85849_();
    }
}
