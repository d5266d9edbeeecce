/*
 * Draws a machine screen made of a background panel, a heat gauge, a progress arrow with a flame,
 * and a tank column holding the stored fluid tiled from the block atlas under a set of tank marks.
 * m_7286_ reads three synced values from container.data: index 2 is heat, index 0 is progress and
 * index 1 is the progress total. It reads the fluid from a "tank" compound on slot 0 of
 * container.fluidTag. renderFluid binds the block atlas and tints it, so m_7286_ rebinds
 * GUI_TEXTURE afterwards, and innerBlit emits one textured quad per call.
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

public class MelterScreen extends AbstractContainerScreen<MelterContainer> 
{
	/**
	 * Texture that every m_93228_ call in this screen draws from, until renderFluid binds the block atlas.
	 */
	private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("small_reactors", "textures/gui/magma_crucible.png");
	public MelterContainer container;
	
	public MelterScreen(MelterContainer container, Inventory inv, Component title) 
	{
		super(container, inv, title);
		this.container = container;		
	}

	@Override
	protected void m_7286_(PoseStack pPoseStack, float pPartialTicks, int pMouseX, int pMouseY) 
	{
		RenderSystem.m_157456_(0, GUI_TEXTURE);
		// Centers the panel on screen, and every later offset is relative to guiLeft and guiTop.
		int guiLeft = (f_96543_ - getXSize()) / 2;
		int guiTop = (f_96544_ - getYSize()) / 2;
		m_93228_(pPoseStack, guiLeft, guiTop, 0, 0, getXSize(), getYSize());
		
		// scale heat to the height of the gauge
		int heat = container.data.m_6413_(2);
		// Maps raw heat from 0 to 32000 onto 0 to 41 pixels, rounding down: 16000 gives 656000 /
		// 32000 = 20, and any value up to 780 gives 0.
		heat = (heat * 41) / 32000;
		// The bar is anchored at guiTop + 63 and grows upward, taking the bottom slice of the
		// texture column that ends at v 72; heat 20 starts it at guiTop + 43 with v 52.
		this.m_93228_(pPoseStack, guiLeft + 10, guiTop + 23 + 40 - heat, 177, 72 - heat, 12, heat);
		
		// A zero total skips the arrow and guards the division below; otherwise the width is
		// progress scaled to 24 pixels, so 30 of 120 gives 6.
		if(container.data.m_6413_(1) != 0)
		{
			// calculate progress and render arrow
			int burnWidth = container.data.m_6413_(0) * 24 / container.data.m_6413_(1);
			m_93228_(pPoseStack, guiLeft + 83, guiTop + 35, 176, 14, burnWidth, 17);
			
			// This tests the scaled heat, so the flame shows only when the gauge has at least one
			// pixel, and only while the total is nonzero.
			if(heat > 0)
			{
				// draw the fire if we have heat
				m_93228_(pPoseStack, guiLeft + 62, guiTop + 54, 176, 0, 14, 14);
			}
		}
		
		// The check guards the read of the "tank" compound; the fluid is drawn against a fixed
		// capacity of 8000 in a 58-pixel column whose bottom sits at panel y 72.
		if(container.fluidTag.getStackInSlot(0).m_41782_())
			renderFluid(pPoseStack, FluidStack.loadFluidStackFromNBT(container.fluidTag.getStackInSlot(0).m_41783_().m_128469_("tank")), 8000, 116, 72, 58, guiLeft, guiTop);
		// Rebinding is needed because renderFluid leaves the block atlas bound; the marks come
		// last so they overlay the fluid, spanning y 14 to 72 like the fluid column.
		RenderSystem.m_157456_(0, GUI_TEXTURE);
		m_93228_(pPoseStack, guiLeft + 116, guiTop + 14, 176, 73, 16, 58); // draw tank marks
	}
	
	@Override
	public void m_6305_(PoseStack pMatrixStack, int pMouseX, int pMouseY, float pPartialTicks) 
	{
		this.m_7333_(pMatrixStack);
		// m_7333_ runs before the superclass call and m_7025_ after it, and this order is kept.
		super.m_6305_(pMatrixStack, pMouseX, pMouseY, pPartialTicks);
		this.m_7025_(pMatrixStack, pMouseX, pMouseY);
	}
	
	/**
	 * x and y are panel-relative, and y is the bottom of the column; left and top are the panel
	 * origin. An empty fluid returns before any render state changes.
	 */
	public void renderFluid(PoseStack pMatrixStack, FluidStack fluid, int capacity, int x, int y, int tank_height, int left, int top)
	{
		if(fluid.isEmpty())
		{
			return;
		}
		if(fluid.getFluid().getAttributes().isGaseous())
		{
			// A gas fills its column at one sixty-fourth the height of the same amount of liquid:
			// 8000 becomes 512000.
			capacity *= 64;
		}
		
		// Integer scaling that rounds down: 4000 of 8000 in 58 pixels gives 29.
		int height = (fluid.getAmount() * tank_height) / capacity;
		
		RenderSystem.m_157456_(0, InventoryMenu.f_39692_);
		
		TextureAtlasSprite sprite = f_96541_.m_91258_(InventoryMenu.f_39692_).apply(fluid.getFluid().getAttributes().getStillTexture());
        int color = fluid.getFluid().getAttributes().getColor(fluid);
        // Unpacks the RGB bytes of the fluid color into the tint; the top byte is ignored and
        // alpha is forced to 1.
        RenderSystem.m_157429_(((color >> 16) & 0xFF) / 255F, ((color >> 8) & 0xFF) / 255F, (color & 0xFF) / 255F, 1.0F);

        // draw full 16 pixel tiles from the bottom up
        for(; height >= 16; height -= 16)
        {  
	        // Each pass draws a 16-pixel tile whose top sits height pixels above the column
	        // bottom, then lowers height; with 29, one tile covers y-29 to y-13 and 13 remain.
	        innerBlit(pMatrixStack.m_85850_().m_85861_(), left + x, left + x + 16, top + y - height, top + y + 16 - height, this.m_93252_(), sprite.m_118409_(), sprite.m_118410_(), sprite.m_118411_(), sprite.m_118412_());
        }

        if (height > 0)
        {
	        // partial tile, cut the sprite to the remaining height
	        float v = sprite.m_118411_() + (sprite.m_118412_() - sprite.m_118411_()) * (height / 16.0F);
	        // The remainder fills from the column bottom up to the last tile and uses the first
	        // height/16 of the sprite's V range, so 13 pixels take 13/16 of it and the texture is
	        // not stretched.
	        innerBlit(pMatrixStack.m_85850_().m_85861_(), left + x, left + x + 16, top + y - height, top + y, this.m_93252_(), sprite.m_118409_(), sprite.m_118410_(), sprite.m_118411_(), v);
        }

        // Resets the tint so later draws are not colored by the fluid.
        RenderSystem.m_157429_(1, 1, 1, 1);
	}
	
   /**
    * Builds and uploads a single quad per call, with vertices running (x1,y2), (x2,y2), (x2,y1),
    * (x1,y1), minV on the y1 edge and maxV on the y2 edge.
    */
   private static void innerBlit(Matrix4f pMatrix, int pX1, int pX2, int pY1, int pY2, int pBlitOffset, float pMinU, float pMaxU, float pMinV, float pMaxV)
   {
      RenderSystem.m_157427_(GameRenderer::m_172817_);
      BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
      bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
      bufferbuilder.m_85982_(pMatrix, pX1, pY2, pBlitOffset).m_7421_(pMinU, pMaxV).m_5752_();
      bufferbuilder.m_85982_(pMatrix, pX2, pY2, pBlitOffset).m_7421_(pMaxU, pMaxV).m_5752_();
      bufferbuilder.m_85982_(pMatrix, pX2, pY1, pBlitOffset).m_7421_(pMaxU, pMinV).m_5752_();
      bufferbuilder.m_85982_(pMatrix, pX1, pY1, pBlitOffset).m_7421_(pMinU, pMinV).m_5752_();
      bufferbuilder.m_85721_();
      BufferUploader.m_85761_(bufferbuilder);
   }

}
