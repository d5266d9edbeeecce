/*
 * Draws the moving parts of a lightning engine block entity: a piston model and a bellow model,
 * both looked up by resource location. The block state's DIRECTION value selects a rotation and a
 * one-block shift so both parts face the way the block faces. The tile's pumpLevel and powered
 * fields, smoothed by the partial tick, become a stroke fraction that lifts the piston by half of
 * it and the bellow by a quarter. Each model is drawn in its own pass, with the direction
 * transform applied afresh for each.
 */
package ralviDex.tile_entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Quaternion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.model.data.EmptyModelData;

import ralviDex.blocks.BlockEngine;

/**
 * Renderer for lightning engine entities; the render method casts its argument to
 * TileLightningEngine, so it must only be bound to that type.
 */
public class TESRLightningEngine<T extends TileLightningEngine> implements BlockEntityRenderer {
    /**
     * Piston model specific to this engine; BELLOW below is the same location the steam and
     * Stirling renderers use.
     */
    public static final ResourceLocation PISTON = new ResourceLocation("small_reactors", "block/engine_lightning_dynamic");
    public static final ResourceLocation BELLOW = new ResourceLocation("small_reactors", "block/engine_bellow");

    public TESRLightningEngine(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(BlockEntity pBlockEntity, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pCombinedLight, int pCombinedOverlay) {
        // Both models are resolved by location on every render call rather than held in fields.
        BakedModel piston = Minecraft.m_91087_().m_91304_().getModel(PISTON);
        BakedModel bellow = Minecraft.m_91087_().m_91304_().getModel(BELLOW);

        Direction dir = pBlockEntity.m_58900_().m_61143_(BlockEngine.DIRECTION);

        pMatrixStack.m_85836_();

        // Turns the model from its default pose by a half or quarter turn, then applies a
        // one-block shift chosen per direction. UP has no case, so an upward-facing engine is
        // drawn with no turn or shift.
        switch (dir) {
            case DOWN:
                pMatrixStack.m_85845_(Quaternion.m_175228_((float) Math.PI, 0, 0));
                pMatrixStack.m_85837_(0, -1, -1);
                break;
            case NORTH:
                pMatrixStack.m_85845_(Quaternion.m_175228_(-(float) Math.PI / 2, 0, 0));
                pMatrixStack.m_85837_(0, -1, 0);
                break;
            case SOUTH:
                pMatrixStack.m_85845_(Quaternion.m_175228_((float) Math.PI / 2, 0, 0));
                pMatrixStack.m_85837_(0, 0, -1);
                break;
            case WEST:
                pMatrixStack.m_85845_(Quaternion.m_175228_(0, 0, (float) Math.PI / 2));
                pMatrixStack.m_85837_(0, -1, 0);
                break;
            case EAST:
                pMatrixStack.m_85845_(Quaternion.m_175228_(0, 0, -(float) Math.PI / 2));
                pMatrixStack.m_85837_(-1, 0, 0);
                break;
        }

        // Throws ClassCastException if any other block entity type reaches this renderer.
        TileLightningEngine tile = (TileLightningEngine) pBlockEntity;
        float level;
        // Triangle wave over pumpLevel: it rises up to 20, then falls back as pumpLevel goes from
        // 20 toward 40. Partial ticks are added only while powered, so an unpowered engine holds
        // still between ticks. Example: pumpLevel 30, powered, partial 0.5 gives 40 - 30 - 0.5 =
        // 9.5.
        if (tile.pumpLevel < 20) {
            level = tile.pumpLevel + (tile.powered ? pPartialTicks : 0f);
        } else {
            level = 40 - tile.pumpLevel - (tile.powered ? pPartialTicks : 0f);
        }
        // Normalised so pumpLevel 20 maps to 1.0; the 9.5 example becomes 0.475.
        level = level / 20f;

        // Moves the piston along the rotated stroke axis by half the level, so level 0.475 puts it
        // about 0.24 block out.
        pMatrixStack.m_85837_(0, level * 0.5f, 0);

        Minecraft.m_91087_().m_91289_().m_110937_().tesselateWithAO(pBlockEntity.m_58904_(), piston, pBlockEntity.m_58900_(), pBlockEntity.m_58899_(), pMatrixStack, pBuffer.m_6299_(RenderType.m_110463_()), true, pBlockEntity.m_58904_().m_5822_(), pBlockEntity.m_58904_().m_5822_().nextLong(), pCombinedOverlay, EmptyModelData.INSTANCE);

        pMatrixStack.m_85849_();

        pMatrixStack.m_85836_();

        // Repeats the piston's orientation so the bellow faces the same way.
        switch (dir) {
            case DOWN:
                pMatrixStack.m_85845_(Quaternion.m_175228_((float) Math.PI, 0, 0));
                pMatrixStack.m_85837_(0, -1, -1);
                break;
            case NORTH:
                pMatrixStack.m_85845_(Quaternion.m_175228_(-(float) Math.PI / 2, 0, 0));
                pMatrixStack.m_85837_(0, -1, 0);
                break;
            case SOUTH:
                pMatrixStack.m_85845_(Quaternion.m_175228_((float) Math.PI / 2, 0, 0));
                pMatrixStack.m_85837_(0, 0, -1);
                break;
            case WEST:
                pMatrixStack.m_85845_(Quaternion.m_175228_(0, 0, (float) Math.PI / 2));
                pMatrixStack.m_85837_(0, -1, 0);
                break;
            case EAST:
                pMatrixStack.m_85845_(Quaternion.m_175228_(0, 0, -(float) Math.PI / 2));
                pMatrixStack.m_85837_(-1, 0, 0);
                break;
        }

        // The bellow starts 0.24 block lower and rises at half the piston's rate: level 1.0 gives
        // -0.24 + 0.25 = 0.01.
        pMatrixStack.m_85837_(0, -0.24f, 0);
        pMatrixStack.m_85837_(0, level * 0.25f, 0);
        // Squashes the bellow to 98% along the stroke axis only.
        pMatrixStack.m_85841_(1, 49f / 50f, 1);

        Minecraft.m_91087_().m_91289_().m_110937_().tesselateWithAO(pBlockEntity.m_58904_(), bellow, pBlockEntity.m_58900_(), pBlockEntity.m_58899_(), pMatrixStack, pBuffer.m_6299_(RenderType.m_110463_()), true, pBlockEntity.m_58904_().m_5822_(), pBlockEntity.m_58904_().m_5822_().nextLong(), pCombinedOverlay, EmptyModelData.INSTANCE);

        pMatrixStack.m_85849_();
    }
}
