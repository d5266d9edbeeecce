/*
 * Draws the chemical reactor screen: the background, a cycling bubble animation while a process
 * runs, and six fluid tubes with their frames drawn on top. Progress and process time come from
 * ChemReactorContainer.data indices 0 and 1. Tank contents come from the tank0 to tank5 entries
 * that the menu writes into its fluidTag stack. renderFluid turns each FluidStack into a tinted
 * column of 16-pixel sprite tiles and draws each tile through innerBlit.
 */
package ralviDex.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.fluids.FluidStack;

public class ChemReactorScreen extends AbstractContainerScreen<ChemReactorContainer> {

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("small_reactors", "textures/gui/chem_reactor.png");
    private ChemReactorContainer container;
    /**
     * Bubble heights in pixels for the seven animation frames, from the full 29 down to 0.
     */
    private static final int[] BUBBLELENGTHS = new int[] { 29, 24, 20, 16, 11, 6, 0 };

    public ChemReactorScreen(ChemReactorContainer container, Inventory inv, Component text)
    {
        super(container, inv, text);
        this.container = container;
    }

    @Override
    protected void m_7286_(PoseStack pPoseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, GUI_TEXTURE);

        int i = (f_96543_ - this.getXSize()) / 2;
        int j = (f_96544_ - this.getYSize()) / 2;

        //Draw backboard
        this.m_93228_(pPoseStack, i, j, 0, 0, this.getXSize(), this.getYSize());

        int time = container.data.m_6413_(0);
        int total_time = container.data.m_6413_(1);
        if(total_time > 0) {
            // The frame index is (process_time - progress) / 2 modulo 7, so it advances every 2
            // units and repeats every 14; e.g. 100 and 95 give 5 / 2 = 2, a 20-pixel bubble. The
            // bubble grows upward from y 69 using the rows of the strip that end at v 47.
            int l = BUBBLELENGTHS[((total_time - time) / 2) % 7];
            this.m_93228_(pPoseStack, i + 82, j + 40 + 29 - l, 176, 47 - l, 12, l);
        }
        if (container.fluidTag.getStackInSlot(0).m_41782_()) {
            // Each tube uses its slot's x, a bottom at y 69, height 29 and capacity 8000 (64 times
            // that for gases); e.g. 4000 of a liquid fills 4000 * 29 / 8000 = 14 pixels.
            renderFluid(pPoseStack, FluidStack.loadFluidStackFromNBT(container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank0")), 8000, 26, 69, 29, i, j);
            renderFluid(pPoseStack, FluidStack.loadFluidStackFromNBT(container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank1")), 8000, 44, 69, 29, i, j);
            renderFluid(pPoseStack, FluidStack.loadFluidStackFromNBT(container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank2")), 8000, 62, 69, 29, i, j);
            renderFluid(pPoseStack, FluidStack.loadFluidStackFromNBT(container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank3")), 8000, 98, 69, 29, i, j);
            renderFluid(pPoseStack, FluidStack.loadFluidStackFromNBT(container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank4")), 8000, 116, 69, 29, i, j);
            renderFluid(pPoseStack, FluidStack.loadFluidStackFromNBT(container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank5")), 8000, 134, 69, 29, i, j);
        }
        //Draw Tube frame
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        // The GUI texture is rebound after the fluids, so each 16 by 29 frame from v 47 covers its
        // tube from y 40 to 69.
        this.m_93228_(pPoseStack, i+26, j+40, 176, 47, 16, 29);
        this.m_93228_(pPoseStack, i+44, j+40, 176, 47, 16, 29);
        this.m_93228_(pPoseStack, i+62, j+40, 176, 47, 16, 29);
        this.m_93228_(pPoseStack, i+98, j+40, 176, 47, 16, 29);
        this.m_93228_(pPoseStack, i+116, j+40, 176, 47, 16, 29);
        this.m_93228_(pPoseStack, i+134, j+40, 176, 47, 16, 29);
    }

    @Override
    public void m_6305_(PoseStack pMatrixStack, int pMouseX, int pMouseY, float pPartialTicks) {
        // Layers are drawn in a fixed order: m_7333_ first, then the base screen, then m_7025_
        // with the mouse position on top.
        this.m_7333_(pMatrixStack);
        super.m_6305_(pMatrixStack, pMouseX, pMouseY, pPartialTicks);
        this.m_7025_(pMatrixStack, pMouseX, pMouseY);
    }

    public void renderFluid(PoseStack pMatrixStack, FluidStack fluid, int capacity, int x, int y, int tank_height, int guiLeft, int guiTop) {
        // Empty stacks draw nothing and leave the tube clear.
        if (fluid.isEmpty()) return;
        if (fluid.getFluid().getAttributes().isGaseous()) capacity *= 64;
        int height = fluid.getAmount() * tank_height / capacity;
        RenderSystem.m_157456_(0, InventoryMenu.f_39692_);
        TextureAtlasSprite sprite = f_96541_.m_91258_(InventoryMenu.f_39692_).apply(fluid.getFluid().getAttributes().getStillTexture());
        int color = fluid.getFluid().getAttributes().getColor(fluid);
        // Tints with the low 24 colour bits as RGB at full alpha; the tint is reset to white after
        // drawing.
        RenderSystem.m_157429_(((color >> 16) & 255) / 255f, ((color >> 8) & 255) / 255f, (color & 255) / 255f, 1);
        // Stacks full 16-pixel tiles from the tube bottom, then draws the remainder with V cut to
        // height/16; e.g. height 14 skips the loop and draws one piece using 14/16 of the V range.
        while (height >= 16) {
            innerBlit(pMatrixStack.m_85850_().m_85861_(), guiLeft + x, guiLeft + x + 16, guiTop + y - height, guiTop + y + 16 - height, this.m_93252_(), sprite.m_118409_(), sprite.m_118410_(), sprite.m_118411_(), sprite.m_118412_());
            height -= 16;
        }
        if (height > 0) innerBlit(pMatrixStack.m_85850_().m_85861_(), guiLeft + x, guiLeft + x + 16, guiTop + y - height, guiTop + y, this.m_93252_(), sprite.m_118409_(), sprite.m_118410_(), sprite.m_118411_(), (sprite.m_118412_() - sprite.m_118411_()) * (height / 16f) + sprite.m_118411_());
        RenderSystem.m_157429_(1, 1, 1, 1);
    }

    private static void innerBlit(Matrix4f pMatrix, int pX1, int pX2, int pY1, int pY2, int pBlitOffset, float pMinU, float pMaxU, float pMinV, float pMaxV) {
        // Sets the shader, writes one quad with a position at depth pBlitOffset and a UV pair per
        // corner, and uploads it at once.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        bufferbuilder.m_85982_(pMatrix, (float)pX1, (float)pY2, (float)pBlitOffset).m_7421_(pMinU, pMaxV).m_5752_();
        bufferbuilder.m_85982_(pMatrix, (float)pX2, (float)pY2, (float)pBlitOffset).m_7421_(pMaxU, pMaxV).m_5752_();
        bufferbuilder.m_85982_(pMatrix, (float)pX2, (float)pY1, (float)pBlitOffset).m_7421_(pMaxU, pMinV).m_5752_();
        bufferbuilder.m_85982_(pMatrix, (float)pX1, (float)pY1, (float)pBlitOffset).m_7421_(pMinU, pMinV).m_5752_();
        bufferbuilder.m_85721_();
        BufferUploader.m_85761_(bufferbuilder);
    }
}
