/*
 * Draws the redstone furnace screen: a fixed background, a progress arrow scaled from indices 0
 * and 1, an icon when stored energy reaches a mode-dependent threshold, and an energy bar scaled
 * from index 2.
 */
package ralviDex.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MachineFurnaceScreen extends AbstractContainerScreen<MachineFurnaceContainer> 
{
	private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("small_reactors", "textures/gui/redstone_furnace.png");
	private MachineFurnaceContainer container;

	public MachineFurnaceScreen(MachineFurnaceContainer cont, Inventory inv, Component title)
    {
        super(cont, inv, title);
        container = cont;
    }

	@Override
    protected void m_7286_(PoseStack pPoseStack, float pPartialTicks, int pMouseX, int pMouseY) 
    {
    	RenderSystem.m_157456_(0, GUI_TEXTURE);
		int i = (this.f_96543_ - this.getXSize()) / 2;
		int j = (this.f_96544_ - this.getYSize()) / 2;
	    m_93228_(pPoseStack, i, j, 0, 0, this.getXSize(), this.getYSize());
	  
	    // A process_time of 0 skips the arrow and the icon, and keeps the division from dividing
	    // by zero.
	    if(container.data.m_6413_(1)!=0)
	    {
	    	int f = (container.data.m_6413_(0) * 24) / (container.data.m_6413_(1));
	    	m_93228_(pPoseStack, i+83, j+35, 176, 14, f, 17);
	    	
	    	// The threshold is 40 when mode (index 3) is positive and 20 otherwise; with 25 energy
	    	// the icon shows in mode 0 but not in mode 1.
	    	if(container.data.m_6413_(2)>=(container.data.m_6413_(3)>0?40:20))
	    		m_93228_(pPoseStack, i+62, j+54, 176, 0, 14, 14);
	    }
	    
	    // This bar uses a 16000 scale, where the crusher uses 32000; 8000 stored gives
	    // 8000*41/16000 = 20 pixels, drawn upward from j+63.
	    int e = (container.data.m_6413_(2)*41)/16000;
	    m_93228_(pPoseStack, i+10, j+23+40-e, 177, 72-e, 12, e);
    }
	
	 @Override
	 public void m_6305_(PoseStack pMatrixStack, int pMouseX, int pMouseY, float pPartialTicks) 
	 {
	     this.m_7333_(pMatrixStack);
	     super.m_6305_(pMatrixStack, pMouseX, pMouseY, pPartialTicks);
	     this.m_7025_(pMatrixStack, pMouseX, pMouseY);
	 }
}
