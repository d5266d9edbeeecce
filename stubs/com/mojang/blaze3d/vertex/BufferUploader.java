// Stand-in for Mojang's BufferUploader: records the finished batch as a "quad" draw instead of uploading it.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class BufferUploader {
    /** end: values are x, y, z, u, v of each vertex, in the order given. */
    public static void m_85761_(BufferBuilder builder) { RenderSystem.record("quad", null, null, builder.takeVertices()); }
}
