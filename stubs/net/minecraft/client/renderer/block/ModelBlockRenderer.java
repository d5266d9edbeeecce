// Stand-in for Minecraft's ModelBlockRenderer: draws nothing; records each model it is asked to draw with its pose.
package net.minecraft.client.renderer.block;

import java.util.Random;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.IModelData;

public class ModelBlockRenderer {
    /** tesselateWithAO (Forge): records "model" with the model, the pose and values x, y, z of the block. */
    public boolean tesselateWithAO(Level level, BakedModel model, BlockState state, BlockPos pos, PoseStack pose, VertexConsumer buffer,
            boolean checkSides, Random random, long seed, int packedOverlay, IModelData modelData) {
        RenderSystem.record("model", pose.m_85850_().m_85861_(), model, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        return true;
    }
}
