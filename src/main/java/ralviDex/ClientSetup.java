/*
 * Wires the mod's client-side rendering into Forge's mod event bus, on the client distribution
 * only. Client setup does three things: it gives nine blocks a render type, binds renderer
 * factories to six block entity types, and binds screens to eight menu types. The model registry
 * event queues the extra part models that those renderers draw. The later bake event replaces the
 * baked models of uranium and thorium blocks and items with FullbrightBakedModel wrappers, using
 * two helpers that share the same replace-once check.
 */
package ralviDex;

import com.google.common.collect.UnmodifiableIterator;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import ralviDex.blocks.FullbrightBakedModel;
import ralviDex.blocks.ModBlocks;
import ralviDex.gui.BiogasReactorScreen;
import ralviDex.gui.ChemReactorScreen;
import ralviDex.gui.ElectrolyzerScreen;
import ralviDex.gui.EngineStirlingScreen;
import ralviDex.gui.MachineAlooyerScreen;
import ralviDex.gui.MachineCrusherScreen;
import ralviDex.gui.MachineFurnaceScreen;
import ralviDex.gui.MelterScreen;
import ralviDex.gui.ModContainers;
import ralviDex.items.ModItems;
import ralviDex.tile_entity.ModTileEntities;
import ralviDex.tile_entity.TESRFuelCellEngine;
import ralviDex.tile_entity.TESRGasEngine;
import ralviDex.tile_entity.TESRGeothermalWell;
import ralviDex.tile_entity.TESRLightningEngine;
import ralviDex.tile_entity.TESRSteamEngine;
import ralviDex.tile_entity.TESRStirlingEngine;

@Mod.EventBusSubscriber(value = Dist.CLIENT,modid=RalviDex.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientSetup {
	
	/**
	 * Suppresses deprecation warnings for the calls below. The four uranium and thorium ores given
	 * a render type here are also wrapped as full-bright in onModelBake, so they get both
	 * treatments.
	 */
	@SuppressWarnings("deprecation")
	@SubscribeEvent
	public static void init(final FMLClientSetupEvent event) {
		ItemBlockRenderTypes.setRenderLayer(ModBlocks.energyCellBasic, RenderType.m_110463_());
		ItemBlockRenderTypes.setRenderLayer(ModBlocks.machineSink, RenderType.m_110463_());
		ItemBlockRenderTypes.setRenderLayer(ModBlocks.energyCellAdvanced, RenderType.m_110463_());
		ItemBlockRenderTypes.setRenderLayer(ModBlocks.wrathLantern, RenderType.m_110463_());
		ItemBlockRenderTypes.setRenderLayer(ModBlocks.gasVent, RenderType.m_110463_());
		ItemBlockRenderTypes.setRenderLayer(ModBlocks.oreUranium, RenderType.m_110463_());
		ItemBlockRenderTypes.setRenderLayer(ModBlocks.oreThorium, RenderType.m_110463_());
		ItemBlockRenderTypes.setRenderLayer(ModBlocks.oreDeepUranium, RenderType.m_110463_());
		ItemBlockRenderTypes.setRenderLayer(ModBlocks.oreDeepThorium, RenderType.m_110463_());
		
		// Each call stores only a factory; the renderer objects are built later from the
		// constructor reference, and the part models they draw are the ones queued in
		// registerModel.
		BlockEntityRenderers.m_173590_(ModTileEntities.engineStirling, TESRStirlingEngine::new);
		BlockEntityRenderers.m_173590_(ModTileEntities.engineSteam, TESRSteamEngine::new);
		BlockEntityRenderers.m_173590_(ModTileEntities.engineGas, TESRGasEngine::new);
		BlockEntityRenderers.m_173590_(ModTileEntities.machineGeothermalWell, TESRGeothermalWell::new);
		BlockEntityRenderers.m_173590_(ModTileEntities.engineFuelCell, TESRFuelCellEngine::new);
		BlockEntityRenderers.m_173590_(ModTileEntities.engineLightning, TESRLightningEngine::new);
		
		MenuScreens.m_96206_(ModContainers.engineStirling, EngineStirlingScreen::new);
		MenuScreens.m_96206_(ModContainers.machineFurnace, MachineFurnaceScreen::new);
		MenuScreens.m_96206_(ModContainers.machineAlloyer, MachineAlooyerScreen::new);
		MenuScreens.m_96206_(ModContainers.machineCrusher, MachineCrusherScreen::new);
		MenuScreens.m_96206_(ModContainers.machineChemReactor, ChemReactorScreen::new);
		MenuScreens.m_96206_(ModContainers.machineBiogasReactor, BiogasReactorScreen::new);
		MenuScreens.m_96206_(ModContainers.machineElectrolyzer, ElectrolyzerScreen::new);
		MenuScreens.m_96206_(ModContainers.machineMelter, MelterScreen::new);
	}
	
	/**
	 * The part models named here belong to no block state, so without this queueing the bake would
	 * not load them and the renderers would find no model for them.
	 */
	@SubscribeEvent
	public static void registerModel(ModelRegistryEvent event)
	{
		ModelLoader.addSpecialModel(TESRStirlingEngine.PISTON);
		ModelLoader.addSpecialModel(TESRStirlingEngine.BELLOW);
		ModelLoader.addSpecialModel(TESRSteamEngine.PISTON);
		ModelLoader.addSpecialModel(TESRGasEngine.PISTON);
		ModelLoader.addSpecialModel(TESRGeothermalWell.PIPE);
		ModelLoader.addSpecialModel(TESRFuelCellEngine.PISTON);
		ModelLoader.addSpecialModel(TESRLightningEngine.PISTON);
	}
	
	/**
	 * Blocks and items are handled separately because a block state key and an item's inventory
	 * key are different registry entries. Chunks and ingots appear only as items, and an item left
	 * out here keeps its ordinary model even when its block glows.
	 */
	@SubscribeEvent
	public static void onModelBake(ModelBakeEvent event){
		makeEmissive(ModBlocks.oreUranium, event);
		makeItemEmissive(ModItems.oreUranium, event);
		makeEmissive(ModBlocks.oreThorium, event);
		makeItemEmissive(ModItems.oreThorium, event);
		makeEmissive(ModBlocks.oreDeepUranium, event);
		makeItemEmissive(ModItems.oreDeepUranium, event);
		makeEmissive(ModBlocks.oreDeepThorium, event);
		makeItemEmissive(ModItems.oreDeepThorium, event);
		makeEmissive(ModBlocks.rawUranium, event);
		makeEmissive(ModBlocks.rawThorium, event);
		makeItemEmissive(ModItems.rawThorium, event);
		makeItemEmissive(ModItems.rawUranium, event);
		makeItemEmissive(ModItems.chunkUranium, event);
		makeItemEmissive(ModItems.chunkThorium, event);
		makeItemEmissive(ModItems.ingotUranium, event);
		makeItemEmissive(ModItems.ingotThorium, event);
	}
    
    /**
     * Specially rendered block will be full bright
     */
    private static void makeEmissive(Block block, ModelBakeEvent event)
    {
    	// Walks every state the block can take, so each variant key gets its own wrapper; skipping
    	// one would leave that variant rendered normally.
    	UnmodifiableIterator<BlockState> stateIterator = block.m_49965_().m_61056_().iterator();

		while (stateIterator.hasNext())
		{
			BlockState state = stateIterator.next();
			ModelResourceLocation mrl = BlockModelShaper.m_110895_(state);
			BakedModel origModel = event.getModelRegistry().get(mrl);
			
			// A missing entry is only reported, so no null model enters the registry. An entry
			// that is already wrapped is left alone, so running this twice for one block does not
			// stack wrappers.
			if(origModel == null) {
				System.out.println("Did not find the expected vanilla baked model(s) for" + block.toString() + "in registry");
			} else if(origModel instanceof FullbrightBakedModel) {
				System.out.println("Tried to replace FullbrightModel twice");
			} else {
				// The wrapper keeps the original model and is stored under the same key, replacing
				// the entry that gets rendered.
				FullbrightBakedModel customModel = new FullbrightBakedModel(origModel);
				event.getModelRegistry().put(mrl, customModel);
			}
		}
    }
    
    private static void makeItemEmissive(Item item, ModelBakeEvent event) {
		// Items are looked up by their registry name with the inventory variant; the null and
		// already-wrapped cases are handled exactly as in makeEmissive.
		ModelResourceLocation mrl = new ModelResourceLocation(item.getRegistryName(), "inventory");
		BakedModel origModel = event.getModelRegistry().get(mrl);
	
	    if(origModel == null) {
	        System.out.println("Did not find the expected vanilla baked model(s) for" + item.toString() + "in registry");
	    } else if(origModel instanceof FullbrightBakedModel) {
	        System.out.println("Tried to replace FullbrightModel twice");
	    } else {
	        FullbrightBakedModel customModel = new FullbrightBakedModel(origModel);
	        event.getModelRegistry().put(mrl, customModel);
	    }
    }
}
