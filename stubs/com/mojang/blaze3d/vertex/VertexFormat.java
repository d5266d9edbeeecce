// Stand-in for Mojang's VertexFormat: a vertex layout (only named; nothing is uploaded).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }
}
