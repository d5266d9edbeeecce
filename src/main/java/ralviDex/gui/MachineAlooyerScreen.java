/*
 * Draws the alloy smelter panel centred on screen, with a rightward progress arrow, a powered icon
 * and an energy bar. It reads the menu's data in the order 0 progress, 1 process time, 2 energy.
 */
package ralviDex.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MachineAlooyerScreen extends AbstractContainerScreen<MachineAlloyerContainer> {
    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("small_reactors", "textures/gui/alloy_smelter.png");
    private MachineAlloyerContainer container;

    public MachineAlooyerScreen(MachineAlloyerContainer cont, Inventory inv, Component title)
    {
        super(cont, inv, title);
        this.container = cont;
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
            // The arrow width is progress*24/process time, so 30 of 120 gives 6 pixels; the
            // non-zero check prevents division by zero.
            int f = this.container.data.m_6413_(0)*24/this.container.data.m_6413_(1);
            this.m_93228_(poseStack, i + 101, j + 35, 176, 14, f, 17);
            // Nested inside the process-time check, so the icon appears only with a non-zero
            // process time and at least 40 energy.
            if (this.container.data.m_6413_(2) >= 40) {
                this.m_93228_(poseStack, i + 26, j + 36, 176, 0, 14, 14);
            }
        }

        //Power Bar
        int e = this.container.data.m_6413_(2)*41/32000;
        this.m_93228_(poseStack, i + 10, j + 23 + 40 - e, 177, 72 - e, 12, e);
    }

    @Override
    public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks)
    {
        this.m_7333_(matrixStack);
        super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
        this.m_7025_(matrixStack, mouseX, mouseY);
    }
}
