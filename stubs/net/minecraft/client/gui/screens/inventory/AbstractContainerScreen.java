// Stand-in for Minecraft's AbstractContainerScreen: a menu's screen centred in the window; render records background, slot items and labels.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** menu */
    protected final T f_97732_;
    /** playerInventoryTitle */
    protected final Component f_169604_;
    /** imageWidth, imageHeight */
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    /** leftPos, topPos: the panel's top-left corner, set when the screen opens */
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory inv, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = new TranslatableComponent("container.inventory");
    }

    @Override public void m_6575_(Minecraft minecraft, int width, int height) {
        super.m_6575_(minecraft, width, height);
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    /** renderBg */
    protected abstract void m_7286_(PoseStack pose, float partialTicks, int mouseX, int mouseY);

    /** hoveredSlot: the active slot under the mouse at the last render, or null */
    protected Slot f_97734_;

    /**
     * render: the background, then each active slot's stack ("item", values = x, y on screen),
     * then the two labels ("text", values = x, y); notes the slot under the mouse.
     */
    @Override public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
        m_7286_(pose, partialTicks, mouseX, mouseY);
        super.m_6305_(pose, mouseX, mouseY, partialTicks);
        f_97734_ = null;
        for (Slot slot : f_97732_.f_38839_) {
            if (!slot.m_6659_()) continue;
            int x = f_97735_ + slot.f_40220_, y = f_97736_ + slot.f_40221_;
            if (slot.m_6657_()) RenderSystem.record("item", pose.m_85850_().m_85861_(), slot.m_7993_(), x, y);
            if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) f_97734_ = slot;
        }
        RenderSystem.record("text", pose.m_85850_().m_85861_(), f_96539_, f_97735_ + 8, f_97736_ + 6);
        RenderSystem.record("text", pose.m_85850_().m_85861_(), f_169604_, f_97735_ + 8, f_97736_ + f_97727_ - 94);
    }

    /** renderTooltip: for a hovered slot with a stack, records "tooltip" with the stack and values mouseX, mouseY. */
    protected void m_7025_(PoseStack pose, int mouseX, int mouseY) {
        if (f_97734_ != null && f_97734_.m_6657_())
            RenderSystem.record("tooltip", pose.m_85850_().m_85861_(), f_97734_.m_7993_(), mouseX, mouseY);
    }

    public int getXSize() { return f_97726_; }

    public int getYSize() { return f_97727_; }
}
