// Stand-in for Minecraft's Screen: a titled GUI screen sized by the host; draws nothing, records what it is asked to draw.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;

public abstract class Screen extends GuiComponent {
    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** width, height (GUI pixels) */
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) { this.f_96539_ = title; }

    /** init: the host opens the screen in a window of this GUI size. */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
    }

    /** render: a screen without widgets draws nothing of its own. */
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {}

    /** renderBackground: records "background" with values 0, 0, width, height. */
    public void m_7333_(PoseStack pose) {
        RenderSystem.record("background", pose.m_85850_().m_85861_(), null, 0, 0, f_96543_, f_96544_);
    }
}
