/*
 * Draws the moving parts of the fuel-cell engine each frame: a piston model and a bellow model.
 * Both are turned to match the block's DIRECTION property and offset by an animation level derived
 * from the tile's pumpLevel and powered fields. The facing transform is applied twice, once before
 * each model, and the one computed level feeds both offsets.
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
 * Holds no state: the constructor ignores its context, and the drawing method does not use T but
 * casts the block entity itself.
 */
public class TESRFuelCellEngine<T extends TileFuelCellEngine> implements BlockEntityRenderer {
    public static final ResourceLocation PISTON = new ResourceLocation("small_reactors", "block/engine_fuel_cell_dynamic");
    public static final ResourceLocation BELLOW = new ResourceLocation("small_reactors", "block/engine_bellow");

    public TESRFuelCellEngine(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(BlockEntity pBlockEntity, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pCombinedLight, int pCombinedOverlay) {
        // Both models are looked up by ResourceLocation on every frame, so PISTON and BELLOW must
        // name models the model manager has loaded for the right shapes to appear.
        BakedModel piston = Minecraft.m_91087_().m_91304_().getModel(PISTON);
        BakedModel bellow = Minecraft.m_91087_().m_91304_().getModel(BELLOW);
        Direction dir = pBlockEntity.m_58900_().m_61143_(BlockEngine.DIRECTION);
        pMatrixStack.m_85836_();

        // UP leaves the pose unchanged. Every other facing gets a rotation of π or ±π/2 from
        // Quaternion.m_175228_, paired with a -1 step on one or two axes.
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
        }
        float level;
        // The cast requires this renderer to be bound only to TileFuelCellEngine entities; any
        // other block entity throws ClassCastException here.
        TileFuelCellEngine tile = (TileFuelCellEngine) pBlockEntity;
        // level rises with pumpLevel below 20 and falls back from 20 on. While powered at partial
        // tick 0.5, pumpLevel 10 gives 10.5, pumpLevel 30 gives 40 - 30 - 0.5 = 9.5, and pumpLevel
        // 20 gives 20. Partial ticks are added only while powered, so an unpowered engine draws
        // exactly at its stored pumpLevel.
        if (tile.pumpLevel < 20) {
            level = tile.pumpLevel + (tile.powered ? pPartialTicks : 0);
        } else {
            level = 40 - tile.pumpLevel - (tile.powered ? pPartialTicks : 0);
        }
        // Dividing by 20 maps pumpLevel 20 to 1, so 10.5 becomes 0.525 and the piston offset below
        // is 0.2625.
        level /= 20;
        pMatrixStack.m_85837_(0, level * 0.5f, 0);
        Minecraft.m_91087_().m_91289_().m_110937_().tesselateWithAO(pBlockEntity.m_58904_(), piston, pBlockEntity.m_58900_(), pBlockEntity.m_58899_(),
                pMatrixStack, pBuffer.m_6299_(RenderType.m_110463_()), true, pBlockEntity.m_58904_().m_5822_(), pBlockEntity.m_58904_().m_5822_().nextLong(), pCombinedOverlay, EmptyModelData.INSTANCE);
        pMatrixStack.m_85849_();
        pMatrixStack.m_85836_();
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
        // The bellow starts 0.24 lower and moves half as far as the piston (level * 0.25, so 0.125
        // at level 0.5). Its m_85841_ call then gets 0.98 as the middle factor.
        pMatrixStack.m_85837_(0f, -0.24f, 0f);
        pMatrixStack.m_85837_(0f, level * 0.25f, 0f);
        pMatrixStack.m_85841_(1f, 0.98f, 1f);
        Minecraft.m_91087_().m_91289_().m_110937_().tesselateWithAO(pBlockEntity.m_58904_(), bellow, pBlockEntity.m_58900_(), pBlockEntity.m_58899_(),
                pMatrixStack, pBuffer.m_6299_(RenderType.m_110463_()), true, pBlockEntity.m_58904_().m_5822_(), pBlockEntity.m_58904_().m_5822_().nextLong(), pCombinedOverlay, EmptyModelData.INSTANCE);
        pMatrixStack.m_85849_();
    }
}
