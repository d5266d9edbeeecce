// Stand-in for Mojang's VertexConsumer: takes vertices (position through a matrix, then uv).
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;

public interface VertexConsumer {
    /** vertex */
    VertexConsumer m_85982_(Matrix4f matrix, float x, float y, float z);

    /** uv */
    VertexConsumer m_7421_(float u, float v);

    /** endVertex */
    void m_5752_();
}
