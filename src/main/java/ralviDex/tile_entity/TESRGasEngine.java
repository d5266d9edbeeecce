/*
 * Renders the gas engine's animated parts the same way as the fuel-cell renderer: the
 * engine_gas_dynamic piston and the shared engine_bellow model. Each is rotated to the block's
 * DIRECTION and offset by a level built from the TIleGasEngine's pumpLevel and powered fields.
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
 * T is unused; the renderer keeps only the two model locations, and BELLOW names the same model as
 * TESRFuelCellEngine.BELLOW.
 */
public class TESRGasEngine<T extends TIleGasEngine> implements BlockEntityRenderer {
    public static final ResourceLocation PISTON = new ResourceLocation("small_reactors", "block/engine_gas_dynamic");
    public static final ResourceLocation BELLOW = new ResourceLocation("small_reactors", "block/engine_bellow");

    public TESRGasEngine(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(BlockEntity pBlockEntity, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pCombinedLight, int pCombinedOverlay) {
        BakedModel piston = Minecraft.m_91087_().m_91304_().getModel(PISTON);
        BakedModel bellow = Minecraft.m_91087_().m_91304_().getModel(BELLOW);
        // Reads DIRECTION from the block state, so the block behind this entity must carry that
        // BlockEngine property.
        Direction dir = pBlockEntity.m_58900_().m_61143_(BlockEngine.DIRECTION);
        pMatrixStack.m_85836_();
        // The default branch is never reached with Direction's six constants. UP leaves the pose
        // alone, and each other case rotates by π or ±π/2 and then applies a -1 step along one or
        // two axes.
        switch (dir) {
            case UP : break;
            case DOWN:
                pMatrixStack.m_85845_(Quaternion.m_175228_((float) Math.PI, 0f, 0f));
                pMatrixStack.m_85837_(0, -1, -1); break;
            case NORTH:
                pMatrixStack.m_85845_(Quaternion.m_175228_((float) -Math.PI / 2f, 0f, 0f));
                pMatrixStack.m_85837_(0f, -1, 0f); break;
            case SOUTH:
                pMatrixStack.m_85845_(Quaternion.m_175228_((float) Math.PI / 2f, 0f, 0f));
                pMatrixStack.m_85837_(0, 0, -1); break;
            case WEST:
                pMatrixStack.m_85845_(Quaternion.m_175228_(0, 0, (float) Math.PI / 2f));
                pMatrixStack.m_85837_(0, -1, 0f); break;
            case EAST:
                pMatrixStack.m_85845_(Quaternion.m_175228_(0, 0, (float) -Math.PI / 2f));
                pMatrixStack.m_85837_(-1, 0f, 0f); break;
            default: break;
        }
        float level;
        // This renderer must be bound only to TIleGasEngine entities; for any other block entity
        // the cast throws ClassCastException.
        TIleGasEngine tile = (TIleGasEngine) pBlockEntity;
        // The level follows a triangle shape: below 20 it climbs with pumpLevel, and from 20 on it
        // is 40 minus pumpLevel. For example, pumpLevel 25, powered, at partial 0.25 gives 40 - 25
        // - 0.25 = 14.75, which is 0.7375 after the division by 20. When unpowered, partial ticks
        // are ignored.
        if (tile.pumpLevel < 20) {
            level = tile.pumpLevel + (tile.powered ? pPartialTicks : 0);
        } else {
            level = 40 - tile.pumpLevel - (tile.powered ? pPartialTicks : 0);
        }
        level /= 20;
        // The piston offset is level * 0.5, so a level of 0.7375 gives 0.36875.
        pMatrixStack.m_85837_(0, level * 0.5f, 0);
        Minecraft.m_91087_().m_91289_().m_110937_().tesselateWithAO(pBlockEntity.m_58904_(), piston, pBlockEntity.m_58900_(), pBlockEntity.m_58899_(),
                pMatrixStack, pBuffer.m_6299_(RenderType.m_110463_()), true, pBlockEntity.m_58904_().m_5822_(), pBlockEntity.m_58904_().m_5822_().nextLong(), pCombinedOverlay, EmptyModelData.INSTANCE);
        pMatrixStack.m_85849_();
        pMatrixStack.m_85836_();
        // The second pass repeats the facing setup for the bellow and reuses the level computed
        // above.
        switch (dir) {
            case UP : break;
            case DOWN:
                pMatrixStack.m_85845_(Quaternion.m_175228_((float) Math.PI, 0f, 0f));
                pMatrixStack.m_85837_(0, -1, -1); break;
            case NORTH:
                pMatrixStack.m_85845_(Quaternion.m_175228_((float) -Math.PI / 2f, 0f, 0f));
                pMatrixStack.m_85837_(0f, -1, 0f); break;
            case SOUTH:
                pMatrixStack.m_85845_(Quaternion.m_175228_((float) Math.PI / 2f, 0f, 0f));
                pMatrixStack.m_85837_(0, 0, -1); break;
            case WEST:
                pMatrixStack.m_85845_(Quaternion.m_175228_(0, 0, (float) Math.PI / 2f));
                pMatrixStack.m_85837_(0, -1, 0); break;
            case EAST:
                pMatrixStack.m_85845_(Quaternion.m_175228_(0, 0, (float) -Math.PI / 2f));
                pMatrixStack.m_85837_(-1, 0f, 0f); break;
        }
        // The bellow offset is -0.24 plus level * 0.25 (0.184375 for level 0.7375), after which
        // m_85841_ gets 0.98 as its middle argument.
        pMatrixStack.m_85837_(0f, -0.24f, 0f);
        pMatrixStack.m_85837_(0f, level * 0.25f, 0f);
        pMatrixStack.m_85841_(1f, 0.98f, 1f);
        Minecraft.m_91087_().m_91289_().m_110937_().tesselateWithAO(pBlockEntity.m_58904_(), bellow, pBlockEntity.m_58900_(), pBlockEntity.m_58899_(),
                pMatrixStack, pBuffer.m_6299_(RenderType.m_110463_()), true, pBlockEntity.m_58904_().m_5822_(), pBlockEntity.m_58904_().m_5822_().nextLong(), pCombinedOverlay, EmptyModelData.INSTANCE);
        pMatrixStack.m_85849_();
    }
}
