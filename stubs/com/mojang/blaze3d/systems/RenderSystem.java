// Stand-in for Mojang's RenderSystem: draws nothing; keeps the bound texture and colour, and the list of everything asked to be drawn.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.math.Matrix4f;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    /**
     * One thing asked to be drawn: kind ("blit", "quad", "model", "text", "item", "tooltip",
     * "background"), the texture bound and the shader colour at the time, a copy of the pose matrix,
     * the thing drawn (model, text, stack) and its numbers (see each caller).
     */
    public record Drawn(String kind, ResourceLocation texture, float[] color, Matrix4f pose, Object subject, float[] values) {}

    /** Internal: everything drawn so far, in order (a test reads and clears it). */
    public static final List<Drawn> drawn = new ArrayList<>();
    private static ResourceLocation texture;
    private static float[] color = {1, 1, 1, 1};

    /** setShaderTexture (only unit 0 is kept) */
    public static void m_157456_(int unit, ResourceLocation tex) {
        if (unit == 0) texture = tex;
    }

    /** setShaderColor */
    public static void m_157429_(float r, float g, float b, float a) { color = new float[]{r, g, b, a}; }

    /** setShader: there is no shader to bind. */
    public static void m_157427_(Supplier<ShaderInstance> shader) {}

    /** Internal: records one draw with the current texture and colour. */
    public static void record(String kind, Matrix4f pose, Object subject, float... values) {
        drawn.add(new Drawn(kind, texture, color, pose == null ? null : new Matrix4f(pose), subject, values));
    }
}
