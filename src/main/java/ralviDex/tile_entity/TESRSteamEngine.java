/*
 * Draws the moving parts of a steam engine block entity, a piston and a bellow model fetched by
 * resource location. DIRECTION on the block state picks a rotation and a one-block offset so the
 * parts line up with the block's facing. The tile's pumpLevel and powered fields, with
 * partial-tick smoothing, give a stroke fraction; the piston moves by half of it and the bellow by
 * a quarter. The two models are drawn one after the other, each with the facing transform applied
 * again.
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
 * Renderer for steam engine entities; the render method casts to TileSteamEngine, so only that
 * type may be bound to it.
 */
public class TESRSteamEngine<T extends TileSteamEngine> implements BlockEntityRenderer {
    /**
     * Piston model for this engine; the BELLOW location is shared with the lightning and Stirling
     * renderers.
     */
    public static final ResourceLocation PISTON = new ResourceLocation("small_reactors", "block/engine_steam_dynamic");
    public static final ResourceLocation BELLOW = new ResourceLocation("small_reactors", "block/engine_bellow");

    public TESRSteamEngine(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(BlockEntity pBlockEntity, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pCombinedLight, int pCombinedOverlay) {
        // Models are looked up anew on each render call, not stored in fields.
        BakedModel piston = Minecraft.m_91087_().m_91304_().getModel(PISTON);
        BakedModel bellow = Minecraft.m_91087_().m_91304_().getModel(BELLOW);

        Direction dir = pBlockEntity.m_58900_().m_61143_(BlockEngine.DIRECTION);

        pMatrixStack.m_85836_();

        // Per facing, a half or quarter turn followed by a one-block shift. There is no UP case,
        // so an upward engine keeps its default pose.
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

        // A ClassCastException results if a different block entity type is rendered here.
        TileSteamEngine tile = (TileSteamEngine) pBlockEntity;
        float level;
        // pumpLevel is folded into a triangle wave that peaks at 20. The partial tick counts only
        // while powered, so a stopped engine does not drift between ticks. Example: pumpLevel 10,
        // powered, partial 0.5 gives 10.5.
        if (tile.pumpLevel < 20) {
            level = tile.pumpLevel + (tile.powered ? pPartialTicks : 0f);
        } else {
            level = 40 - tile.pumpLevel - (tile.powered ? pPartialTicks : 0f);
        }
        // Scales the peak of 20 to 1.0; the 10.5 example becomes 0.525.
        level = level / 20f;

        // The piston shifts along the rotated axis by half the level: 0.525 gives about 0.26
        // block.
        pMatrixStack.m_85837_(0, level * 0.5f, 0);

        Minecraft.m_91087_().m_91289_().m_110937_().tesselateWithAO(pBlockEntity.m_58904_(), piston, pBlockEntity.m_58900_(), pBlockEntity.m_58899_(), pMatrixStack, pBuffer.m_6299_(RenderType.m_110463_()), true, pBlockEntity.m_58904_().m_5822_(), pBlockEntity.m_58904_().m_5822_().nextLong(), pCombinedOverlay, EmptyModelData.INSTANCE);

        pMatrixStack.m_85849_();

        pMatrixStack.m_85836_();

        // Same facing transform again so the bellow matches the piston's orientation.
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

        // Bellow offset is -0.24 plus a quarter of the level, so level 0 leaves it at -0.24 and
        // level 1.0 at 0.01.
        pMatrixStack.m_85837_(0, -0.24f, 0);
        pMatrixStack.m_85837_(0, level * 0.25f, 0);
        // Scales the bellow to 49/50, i.e. 98%, along the stroke axis.
        pMatrixStack.m_85841_(1, 49f / 50f, 1);

        Minecraft.m_91087_().m_91289_().m_110937_().tesselateWithAO(pBlockEntity.m_58904_(), bellow, pBlockEntity.m_58900_(), pBlockEntity.m_58899_(), pMatrixStack, pBuffer.m_6299_(RenderType.m_110463_()), true, pBlockEntity.m_58904_().m_5822_(), pBlockEntity.m_58904_().m_5822_().nextLong(), pCombinedOverlay, EmptyModelData.INSTANCE);

        pMatrixStack.m_85849_();
    }
}
