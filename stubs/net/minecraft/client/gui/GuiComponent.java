// Stand-in for Minecraft's GuiComponent: blit draws nothing but records the rectangle it was asked for.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent {
    /** blit: records "blit" with values x, y, u, v, width, height (bound texture and pose kept). */
    public void m_93228_(PoseStack pose, int x, int y, int u, int v, int width, int height) {
        RenderSystem.record("blit", pose.m_85850_().m_85861_(), null, x, y, u, v, width, height);
    }

    /** getBlitOffset: GUI drawing stays at z level 0. */
    public int m_93252_() { return 0; }
}
