/*
 * Draws the electrolyzer panel on the client: centred background, an energy bar and progress arrow
 * from the synced integers, and fluid columns read from the tank compounds in the hidden slot's
 * tag. Fluids are tiled from the block atlas with their tint through renderFluid, which emits raw
 * quads via innerBlit. Gauge frames are drawn afterwards over the fluid.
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

public class ElectrolyzerScreen extends AbstractContainerScreen<ElectrolyzerContainer> {

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("small_reactors", "textures/gui/electrolyzer.png");

    public ElectrolyzerContainer container;

    public ElectrolyzerScreen(ElectrolyzerContainer container, Inventory inv, Component title)
    {
        super(container, inv, title);
        this.container = container;
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        // The panel's left edge is half the spare screen width, which centres it; j does the same
        // vertically.
        int i = (this.f_96543_ - this.getXSize()) / 2;
        int j = (this.f_96544_ - this.getYSize()) / 2;
        this.m_93228_(poseStack, i, j, 0, 0, this.getXSize(), this.getYSize());

        //Power Bar
        int e = this.container.data.m_6413_(0)*41/32000;
        this.m_93228_(poseStack, i + 10, j + 23 + 40 - e, 195, 41 - e, 12, e);
        // Progress arrow
        if (this.container.data.m_6413_(2) != 0)
        {
            // Index 2 was checked non-zero, so this never divides by zero; for progress 50 of 100
            // the arrow is 7 pixels tall, drawn downward.
            int f = this.container.data.m_6413_(1)*14/this.container.data.m_6413_(2);
            this.m_93228_(poseStack, i + 80, j + 13, 208, 0, 14, f);
        }

        // The tag is absent until the server's first tank write arrives, so no fluid is drawn
        // before then.
        if (this.container.fluidTag.getStackInSlot(0).m_41782_()) {
            // Tank 0 fills two adjacent 16-wide columns, as does tank 3 lower down; tanks 1 and 2
            // are single 29-pixel columns, and all use a capacity of 8000.
            this.renderFluid(poseStack, FluidStack.loadFluidStackFromNBT(this.container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank0")), 8000, 72, 46, 16, i, j);
            this.renderFluid(poseStack, FluidStack.loadFluidStackFromNBT(this.container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank0")), 8000, 88, 46, 16, i, j);
            this.renderFluid(poseStack, FluidStack.loadFluidStackFromNBT(this.container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank1")), 8000, 44, 46, 29, i, j);
            this.renderFluid(poseStack, FluidStack.loadFluidStackFromNBT(this.container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank2")), 8000, 116, 46, 29, i, j);
            this.renderFluid(poseStack, FluidStack.loadFluidStackFromNBT(this.container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank3")), 8000, 63, 69, 16, i, j);
            this.renderFluid(poseStack, FluidStack.loadFluidStackFromNBT(this.container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank3")), 8000, 79, 69, 16, i, j);
        }
        // renderFluid leaves the block atlas bound, so the panel texture is rebound before the
        // frames are drawn over the fluid.
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        this.m_93228_(poseStack, i+72, j+30, 176, 47, 16, 16);
        this.m_93228_(poseStack, i+72+16, j+30, 192, 47, 16, 16);
        this.m_93228_(poseStack, i+44, j+17, 176, 47, 16, 29);
        this.m_93228_(poseStack, i+116, j+17, 192, 47, 16, 29);
        this.m_93228_(poseStack, i+63, j+53, 176, 47, 16, 16);
        this.m_93228_(poseStack, i+63+16, j+53, 192, 77, 16, 16);
    }

    @Override
    public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks)
    {
        // The background goes first so it lies behind the menu, and tooltips go last so they stay
        // on top.
        this.m_7333_(matrixStack);
        super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
        this.m_7025_(matrixStack, mouseX, mouseY);
    }

    /**
     * Fills from the bottom edge y upward by amount*tank_height/capacity pixels; for example, 4000
     * of 8000 in a 16-pixel tank gives 8.
     */
    public void renderFluid(PoseStack matrixStack, FluidStack fluid, int capacity, int x, int y, int tank_height, int guiLeft, int guiTop)
    {
        if (fluid.isEmpty()) return;
        // Gases get 64 times the capacity, so 4000 of a gas in a 16-pixel tank rounds down to 0
        // pixels.
        if (fluid.getFluid().getAttributes().isGaseous()) capacity*=64;
        int height = fluid.getAmount()*tank_height/capacity;

        RenderSystem.m_157456_(0, InventoryMenu.f_39692_);
        TextureAtlasSprite sprite = this.f_96541_.m_91258_(InventoryMenu.f_39692_).apply(fluid.getFluid().getAttributes().getStillTexture());
        int c = fluid.getFluid().getAttributes().getColor(fluid);
        // The colour's low 24 bits split into red, green and blue, with alpha forced to 1.
        RenderSystem.m_157429_((float) (c >> 16 & 255) / 255.0F, (float) (c >> 8 & 255) / 255.0F, (float) (c & 255) / 255.0F, 1.0F);
        // Whole 16-pixel tiles run downward from the top of the fill; with a height of 20, one
        // tile spans y-20 to y-4 and leaves 4.
        while (height >= 16)
        {
            this.innerBlit(matrixStack.m_85850_().m_85861_(),guiLeft+x, guiLeft + x + 16, guiTop + y - height, guiTop + y + 16-height, this.m_93252_(), sprite.m_118409_(), sprite.m_118410_(), sprite.m_118411_(), sprite.m_118412_());
            height -= 16;
        }
        if (height > 0)
        {
            // The remaining strip ends at y, and its V coordinate stops at height/16 of the
            // sprite, so a height of 4 shows the top quarter unsquashed.
            this.innerBlit(matrixStack.m_85850_().m_85861_(),guiLeft+x, guiLeft + x + 16, guiTop + y - height, guiTop + y, this.m_93252_(), sprite.m_118409_(), sprite.m_118410_(), sprite.m_118411_(), (sprite.m_118412_()-sprite.m_118411_())*(height/16f)+sprite.m_118411_());
        }
        // The tint is reset to white so later blits are not coloured.
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);
    }

    /**
     * Emits one textured quad with the position-texture shader, using vertices in the order
     * bottom-left, bottom-right, top-right, top-left, then finishes the buffer and hands it to the
     * uploader to draw.
     */
    private static void innerBlit(Matrix4f matrix, int x1, int x2, int y1, int y2, int blitOffset, float minU, float maxU, float minV, float maxV) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        bufferbuilder.m_85982_(matrix, (float) x1, (float) y2, (float) blitOffset).m_7421_(minU, maxV).m_5752_();
        bufferbuilder.m_85982_(matrix, (float) x2, (float) y2, (float) blitOffset).m_7421_(maxU, maxV).m_5752_();
        bufferbuilder.m_85982_(matrix, (float) x2, (float) y1, (float) blitOffset).m_7421_(maxU, minV).m_5752_();
        bufferbuilder.m_85982_(matrix, (float) x1, (float) y1, (float) blitOffset).m_7421_(minU, minV).m_5752_();
        bufferbuilder.m_85721_();
        BufferUploader.m_85761_(bufferbuilder);
    }
}
