/*
 * Draws a column of drill_pipe models below the geothermal well block, one copy per unit of the
 * block position's m_123342_ value, stepping down one block between copies.
 */
package ralviDex.tile_entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.model.data.EmptyModelData;

public class TESRGeothermalWell<T extends TileGeothermalWell> implements BlockEntityRenderer {
    public static final ResourceLocation PIPE = new ResourceLocation("small_reactors", "block/drill_pipe");

    public TESRGeothermalWell(BlockEntityRendererProvider.Context context) {}

    /**
     * Returns true for every block entity it is given, without inspecting it.
     */
    public boolean m_5932_(BlockEntity pTe) {
        return true;
    }

    @Override
    public void m_6922_(BlockEntity pBlockEntity, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pCombinedLight, int pCombinedOverlay) {
        BakedModel pipe = Minecraft.m_91087_().m_91304_().getModel(PIPE);
        pMatrixStack.m_85836_();
        // The first copy sits 0.5 below the block's origin and each later one a further 1 lower. A
        // value of 3 draws copies at -0.5, -1.5 and -2.5; zero or a negative value draws nothing.
        pMatrixStack.m_85837_(0, -0.5, 0);
        int height = pBlockEntity.m_58899_().m_123342_();
        for (int i = height; i > 0; i--) {
            pMatrixStack.m_85836_();
            // Each pipe copy goes to the buffer from RenderType.m_110451_, unlike the engine
            // renderers, which use m_110463_.
            Minecraft.m_91087_().m_91289_().m_110937_().tesselateWithAO(pBlockEntity.m_58904_(), pipe, pBlockEntity.m_58900_(), pBlockEntity.m_58899_(),
                    pMatrixStack, pBuffer.m_6299_(RenderType.m_110451_()), true, pBlockEntity.m_58904_().m_5822_(), pBlockEntity.m_58904_().m_5822_().nextLong(), pCombinedOverlay, EmptyModelData.INSTANCE);
            pMatrixStack.m_85849_();
            pMatrixStack.m_85837_(0, -1, 0);
        }
        pMatrixStack.m_85849_();
    }
}
