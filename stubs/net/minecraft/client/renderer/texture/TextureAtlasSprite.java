// Stand-in for Minecraft's TextureAtlasSprite: a named sprite covering the whole atlas (uv 0..1); no image is loaded.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation name) { this.name = name; }

    /** getU0 */
    public float m_118409_() { return 0; }

    /** getU1 */
    public float m_118410_() { return 1; }

    /** getV0 */
    public float m_118411_() { return 0; }

    /** getV1 */
    public float m_118412_() { return 1; }

    @Override public String toString() { return "sprite " + name; }
}
