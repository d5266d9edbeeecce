/*
 * Draws the Stirling engine panel centred on screen, with a progress arrow taken from synced
 * indices 0 and 1 and an energy bar from index 2, plus the usual background and tooltip passes.
 */
package ralviDex.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class EngineStirlingScreen extends AbstractContainerScreen<EngineStirlingContainer> {
    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("small_reactors", "textures/gui/engine_stirling.png");
    private EngineStirlingContainer container;

    public EngineStirlingScreen(EngineStirlingContainer container, Inventory playerInv, Component title)
    {
        super(container, playerInv, title);
        this.container = container;
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        int i = (this.f_96543_ - this.getXSize()) / 2;
        int j = (this.f_96544_ - this.getYSize()) / 2;
        this.m_93228_(poseStack, i, j, 0, 0, this.getXSize(), this.getYSize());
        // Progress arrow
        if (this.container.data.m_6413_(1) != 0)
        {
            // The non-zero check on index 1 prevents division by zero; the arrow grows upward from
            // j+43, so 7 of 14 gives 7 pixels using the texture rows just above v 13.
            int f = this.container.data.m_6413_(0)*14/this.container.data.m_6413_(1);
            this.m_93228_(poseStack, i + 62, j + 30 + 13-f, 176, 13-f, 14, f);
        }
        //Power Bar
        int e = this.container.data.m_6413_(2)*40/32000;
        this.m_93228_(poseStack, i + 82, j + 23 + 40 - e, 176, 54 - e, 12, e);
    }

    @Override
    public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks)
    {
        this.m_7333_(matrixStack);
        super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
        this.m_7025_(matrixStack, mouseX, mouseY);
    }
}
