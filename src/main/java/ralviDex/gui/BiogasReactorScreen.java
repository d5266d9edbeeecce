/*
 * Draws the biogas reactor screen: the background, a progress bar sized from the menu's time
 * value, and a gas column sized from its gas amount, with the tank frame drawn over it. Both
 * values come from BiogasReactorContainer.data, index 0 for time and 1 for gas. renderFluid scales
 * an amount to pixels and stacks sprite tiles tinted with the fluid's colour, and innerBlit draws
 * each tile as one quad.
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

import ralviDex.fluid.ModFluids;

public class BiogasReactorScreen extends AbstractContainerScreen<BiogasReactorContainer> {

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("small_reactors", "textures/gui/biogas_reactor.png");
    private BiogasReactorContainer container;

    public BiogasReactorScreen(BiogasReactorContainer container, Inventory inv, Component title)
    {
        super(container, inv, title);
        this.container = container;
    }

    @Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTicks, int pMouseX, int pMouseY) {
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        // i and j are the top-left corner of the GUI centred on screen.
        int i = (f_96543_ - this.getXSize()) / 2;
        int j = (f_96544_ - this.getYSize()) / 2;
        this.m_93228_(pPoseStack, i, j, 0, 0, this.getXSize(), this.getYSize());
        int k = container.data.m_6413_(0);
        if(k >= 0) {
            // Bar height grows as time falls from 200: time 200 gives 0, 100 gives 7 and 0 gives
            // the full 14. The bar is drawn bottom-up from y 31 using the last l rows of the
            // 14-pixel strip at u 176.
            int l = (200 - k) * 14 / 200;
            this.m_93228_(pPoseStack, i + 62, j + (17 + 14) - l, 176, 14 - l, 14, l);
        }
        k = container.data.m_6413_(1);
        if(k > 0) {
            // The amount is always shown as methane_still against a capacity of 1000, in a
            // 29-pixel tank whose left edge is x 98 and bottom is y 46.
            renderFluid(pPoseStack, new FluidStack(ModFluids.methane_still, k), 1000, 98, 46, 29, i, j);
        }

        // Rebound because renderFluid switched to the block atlas; the frame spans rows 17 to 46
        // (46 - 29 = 17) and is drawn over the fluid.
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        this.m_93228_(pPoseStack, i+98, j+17, 176, 47, 16, 29);
    }

    public void renderFluid(PoseStack pMatrixStack, FluidStack fluid, int capacity, int x, int y, int tank_height, int guiLeft, int guiTop) {
        if (fluid.isEmpty()) return;
        // Gaseous fluids get 64 times the capacity, so 32000 gas in a 1000 tank of height 29 fills
        // 32000 * 29 / 64000 = 14 pixels.
        if (fluid.getFluid().getAttributes().isGaseous()) capacity *= 64;
        int height = fluid.getAmount() * tank_height / capacity;
        RenderSystem.m_157456_(0, InventoryMenu.f_39692_);
        TextureAtlasSprite sprite = f_96541_.m_91258_(InventoryMenu.f_39692_).apply(fluid.getFluid().getAttributes().getStillTexture());
        int color = fluid.getFluid().getAttributes().getColor(fluid);
        // Only the low 24 colour bits are used, as red, green and blue. Alpha is forced to 1, and
        // the tint is reset to white at the end so later draws are not coloured.
        RenderSystem.m_157429_(((color >> 16) & 255) / 255f, ((color >> 8) & 255) / 255f, (color & 255) / 255f, 1);
        // Full 16-pixel tiles stack upward from the bottom, and the remainder is drawn with its V
        // range cut to height/16 of the sprite. E.g. height 20 draws one tile from y-20 to y-4,
        // then a 4-pixel piece using the first quarter of the V range.
        while (height >= 16) {
            innerBlit(pMatrixStack.m_85850_().m_85861_(), guiLeft + x, guiLeft + x + 16, guiTop + y - height, guiTop + y + 16 - height, this.m_93252_(), sprite.m_118409_(), sprite.m_118410_(), sprite.m_118411_(), sprite.m_118412_());
            height -= 16;
        }
        if (height > 0) innerBlit(pMatrixStack.m_85850_().m_85861_(), guiLeft + x, guiLeft + x + 16, guiTop + y - height, guiTop + y, this.m_93252_(), sprite.m_118409_(), sprite.m_118410_(), sprite.m_118411_(), (sprite.m_118412_() - sprite.m_118411_()) * (height / 16f) + sprite.m_118411_());
        RenderSystem.m_157429_(1, 1, 1, 1);
    }

    private static void innerBlit(Matrix4f pMatrix, int pX1, int pX2, int pY1, int pY2, int pBlitOffset, float pMinU, float pMaxU, float pMinV, float pMaxV) {
        // Each call sets the shader and fills one quad with four vertices, each with a position at
        // depth pBlitOffset and a UV pair. Corners go bottom-left, bottom-right, top-right,
        // top-left, and the quad is uploaded at once.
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
