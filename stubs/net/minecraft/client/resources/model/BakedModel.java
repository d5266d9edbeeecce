// Stand-in for Minecraft's BakedModel: a model ready to draw, as quads per face (with Forge's model-data defaults).
package net.minecraft.client.resources.model;

import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.IModelData;

public interface BakedModel {
    /** getQuads: the quads culled by that face (null: the unculled ones). */
    List<BakedQuad> m_6840_(BlockState state, Direction side, Random random);

    /** useAmbientOcclusion */
    boolean m_7541_();

    /** isGui3d */
    boolean m_7539_();

    /** usesBlockLight */
    boolean m_7547_();

    /** isCustomRenderer */
    boolean m_7521_();

    /** getParticleIcon */
    TextureAtlasSprite m_6160_();

    /** getOverrides */
    ItemOverrides m_7343_();

    /** getTransforms */
    ItemTransforms m_7442_();

    default List<BakedQuad> getQuads(BlockState state, Direction side, Random random, IModelData data) {
        return m_6840_(state, side, random);
    }

    default TextureAtlasSprite getParticleIcon(IModelData data) { return m_6160_(); }
}
