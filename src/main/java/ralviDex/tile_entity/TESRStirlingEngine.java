/*
 * Draws the moving parts of a Stirling engine block entity: a piston model and a bellow model,
 * looked up by resource location. The facing stored as DIRECTION on the block state chooses a
 * rotation plus a one-block shift so both parts point the way the block does. A stroke fraction
 * built from the tile's pumpLevel and powered fields, smoothed with the partial tick, moves the
 * piston by half and the bellow by a quarter of its value. The piston is drawn first, then the
 * bellow, each after its own facing transform.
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
 * Renderer for Stirling engine entities; the render method casts to TileStirlingEngine, so it must
 * only be registered for that type.
 */
public class TESRStirlingEngine<T extends TileStirlingEngine> implements BlockEntityRenderer {

    /**
     * Stirling-specific piston model; the BELLOW location matches the one the lightning and steam
     * renderers use.
     */
    public static final ResourceLocation PISTON = new ResourceLocation("small_reactors", "block/engine_stirling_dynamic");
    public static final ResourceLocation BELLOW = new ResourceLocation("small_reactors", "block/engine_bellow");

    public TESRStirlingEngine(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(BlockEntity pBlockEntity, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pCombinedLight, int pCombinedOverlay) {
        // Each render call fetches both models by location again instead of caching them.
        BakedModel piston = Minecraft.m_91087_().m_91304_().getModel(PISTON);
        BakedModel bellow = Minecraft.m_91087_().m_91304_().getModel(BELLOW);

        Direction dir = pBlockEntity.m_58900_().m_61143_(BlockEngine.DIRECTION);

        pMatrixStack.m_85836_();

        // Rotates by a half or quarter turn for the facing, then offsets by one block chosen per
        // direction. UP is not listed, so upward-facing engines get no rotation or offset.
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

        // Any other block entity type passed here fails the cast with ClassCastException.
        TileStirlingEngine tile = (TileStirlingEngine) pBlockEntity;
        float level;
        // Triangle wave: level climbs with pumpLevel to 20, then drops as pumpLevel nears 40.
        // Partial ticks apply only while powered, keeping an idle engine still between ticks.
        // Example: pumpLevel 20, unpowered, gives 40 - 20 = 20, the peak.
        if (tile.pumpLevel < 20) {
            level = tile.pumpLevel + (tile.powered ? pPartialTicks : 0f);
        } else {
            level = 40 - tile.pumpLevel - (tile.powered ? pPartialTicks : 0f);
        }
        // Maps the peak of 20 to 1.0; pumpLevel 5 unpowered gives 0.25.
        level = level / 20f;

        // Piston travel along the rotated axis is half the level, at most 0.5 block at level 1.0.
        pMatrixStack.m_85837_(0, level * 0.5f, 0);

        Minecraft.m_91087_().m_91289_().m_110937_().tesselateWithAO(pBlockEntity.m_58904_(), piston, pBlockEntity.m_58900_(), pBlockEntity.m_58899_(), pMatrixStack, pBuffer.m_6299_(RenderType.m_110463_()), true, pBlockEntity.m_58904_().m_5822_(), pBlockEntity.m_58904_().m_5822_().nextLong(), pCombinedOverlay, EmptyModelData.INSTANCE);

        pMatrixStack.m_85849_();

        pMatrixStack.m_85836_();

        // Repeats the facing transform so the bellow lines up with the piston.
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

        // The bellow sits 0.24 block lower and moves at half the piston's rate: level 0.25 gives
        // -0.24 + 0.0625 = -0.1775.
        pMatrixStack.m_85837_(0, -0.24f, 0);
        pMatrixStack.m_85837_(0, level * 0.25f, 0);
        // Shrinks the bellow to 98% along the stroke axis, leaving the other two axes unchanged.
        pMatrixStack.m_85841_(1, 49f / 50f, 1);

        Minecraft.m_91087_().m_91289_().m_110937_().tesselateWithAO(pBlockEntity.m_58904_(), bellow, pBlockEntity.m_58900_(), pBlockEntity.m_58899_(), pMatrixStack, pBuffer.m_6299_(RenderType.m_110463_()), true, pBlockEntity.m_58904_().m_5822_(), pBlockEntity.m_58904_().m_5822_().nextLong(), pCombinedOverlay, EmptyModelData.INSTANCE);

        pMatrixStack.m_85849_();
    }
}
