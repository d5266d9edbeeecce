// Stand-in for Mojang's BufferBuilder: collects the vertices of a batch (moved by their matrix) for BufferUploader to record.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import com.mojang.math.Matrix4f;

public class BufferBuilder implements VertexConsumer {
    private final List<Float> vertices = new ArrayList<>();

    /** begin: a fresh batch. */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices.clear(); }

    @Override public VertexConsumer m_85982_(Matrix4f matrix, float x, float y, float z) {
        for (float f : matrix.transform(x, y, z)) vertices.add(f);
        return this;
    }

    @Override public VertexConsumer m_7421_(float u, float v) {
        vertices.add(u);
        vertices.add(v);
        return this;
    }

    @Override public void m_5752_() {}

    /** end */
    public void m_85721_() {}

    /** Internal: the batch's numbers (x, y, z, u, v per vertex), leaving it empty. */
    public float[] takeVertices() {
        float[] out = new float[vertices.size()];
        for (int n = 0; n < out.length; n++) out[n] = vertices.get(n);
        vertices.clear();
        return out;
    }
}
