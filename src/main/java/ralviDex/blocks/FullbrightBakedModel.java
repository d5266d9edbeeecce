/*
 * Wraps another baked model and hands back its quads with the light value of each vertex forced to
 * full block and sky brightness, while every other query is passed through to the wrapped model.
 * Quads come from the base model's model-data overload with EmptyModelData, and the particle
 * sprite is fetched the same way.
 */
package ralviDex.blocks;

import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.EmptyModelData;

public class FullbrightBakedModel implements BakedModel {
    private final BakedModel base;
    public FullbrightBakedModel(BakedModel base) {
        this.base = base;
    }

    @Override
    public List<BakedQuad> m_6840_(BlockState blockState, Direction direction, Random random) {
        List<BakedQuad> quads = base.getQuads(blockState, direction, random, EmptyModelData.INSTANCE);
        // The list from the base model is rewritten in place by index, so the list returned is
        // that same list object.
        for (int i = 0; i < quads.size(); i++) {
            BakedQuad quad = quads.get(i);
            int[] vertexData = quad.m_111303_();
            //Modify each vertex of the quad.
            for (int i2 = 0; i2 < 4; i2++) {
                // The light is only overwritten for quads whose m_111305_ value is below 1, and
                // other quads keep their baked light.
                if (quad.m_111305_() < 1) {
                    vertexData[6 + (i2 * 8)] = LightTexture.m_109885_(15, 15); //Change light value arguments here to brightness BLOCK, brightness SKY set them to flat 15.
                }
            }

            // The vertex array was edited in place, and the new quad reuses it together with the
            // original quad's other four values.
            quads.set(i, new BakedQuad(vertexData, quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), quad.m_111307_()));
        }
        return quads;
    }

    @Override public boolean m_7541_() { return base.m_7541_(); }
    @Override public boolean m_7539_() { return base.m_7539_(); }
    @Override public boolean m_7547_() { return base.m_7547_(); }
    @Override public boolean m_7521_() { return base.m_7521_(); }
    @Override public TextureAtlasSprite m_6160_() { return base.getParticleIcon(EmptyModelData.INSTANCE); }
    @Override public ItemOverrides m_7343_() { return base.m_7343_(); }
    @Override public ItemTransforms m_7442_() { return base.m_7442_(); }
}
