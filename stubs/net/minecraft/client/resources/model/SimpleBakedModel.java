// Stand-in for Minecraft's SimpleBakedModel: a plain baked unit cube (one untinted quad per face) standing in for a loaded model.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleBakedModel implements BakedModel {
    private static final float[][] UV = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
    private final List<BakedQuad> quads = new ArrayList<>();
    private final TextureAtlasSprite sprite;

    /** Internal: a cube whose sprite is named after the model. */
    public SimpleBakedModel(ResourceLocation name) {
        sprite = new TextureAtlasSprite(name);
        for (Direction side : Direction.values()) quads.add(new BakedQuad(face(side.ordinal()), -1, side, sprite, true));
    }

    /** Face n in Direction order (down, up, north, south, west, east): on axis y, z or x, at 0 or 1. */
    private static int[] face(int n) {
        int axis = n < 2 ? 1 : n < 4 ? 2 : 0, side = n % 2;
        int[] normal = new int[3];
        normal[axis] = side == 1 ? 127 : -127;
        int[] data = new int[32];
        for (int v = 0; v < 4; v++) {
            float[] pos = new float[3];
            pos[axis] = side;
            pos[(axis + 1) % 3] = UV[v][0];
            pos[(axis + 2) % 3] = UV[v][1];
            for (int c = 0; c < 3; c++) data[v * 8 + c] = Float.floatToRawIntBits(pos[c]);
            data[v * 8 + 3] = -1; // white; the light at offset 6 stays 0 (none baked)
            data[v * 8 + 4] = Float.floatToRawIntBits(UV[v][0]);
            data[v * 8 + 5] = Float.floatToRawIntBits(UV[v][1]);
            data[v * 8 + 7] = (normal[0] & 255) | (normal[1] & 255) << 8 | (normal[2] & 255) << 16;
        }
        return data;
    }

    @Override public List<BakedQuad> m_6840_(BlockState state, Direction side, Random random) {
        List<BakedQuad> out = new ArrayList<>();
        // Every quad is filed under its own side, so a null side gives an empty list; Minecraft's
        // returns the unculled quads.
        for (BakedQuad quad : quads) if (quad.m_111306_() == side) out.add(quad);
        return out;
    }

    @Override public boolean m_7541_() { return true; }
    @Override public boolean m_7539_() { return true; }
    @Override public boolean m_7547_() { return true; }
    @Override public boolean m_7521_() { return false; }
    @Override public TextureAtlasSprite m_6160_() { return sprite; }
    @Override public ItemOverrides m_7343_() { return ItemOverrides.f_111734_; }
    @Override public ItemTransforms m_7442_() { return ItemTransforms.f_111786_; }
}
