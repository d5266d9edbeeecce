/*
 * Defines and registers the menu types for eight machine screens. Each type wraps a factory that
 * builds its container from the window id, a value read from the extra data buffer with m_130135_,
 * and the player inventory. The fields are built when the class loads. registerContainers runs on
 * the mod event bus for the menu registry event, names each type and registers all of them in one
 * call.
 */
package ralviDex.gui;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "small_reactors", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModContainers 
{
	/**
	 * Every factory passes its arguments as (id, buffer value, inventory), so this order must
	 * match each container's constructor.
	 */
	public static MenuType<EngineStirlingContainer> engineStirling = IForgeContainerType.create((id, inv, data) -> new EngineStirlingContainer(id, data.m_130135_(), inv));
	public static MenuType<MachineFurnaceContainer> machineFurnace = IForgeContainerType.create((id, inv, data) -> new MachineFurnaceContainer(id, data.m_130135_(), inv));
	public static MenuType<MachineAlloyerContainer> machineAlloyer = IForgeContainerType.create((id, inv, data) -> new MachineAlloyerContainer(id, data.m_130135_(), inv));
	public static MenuType<MachineCrusherContainer> machineCrusher = IForgeContainerType.create((id, inv, data) -> new MachineCrusherContainer(id, data.m_130135_(), inv));
	
	public static MenuType<ChemReactorContainer> machineChemReactor = IForgeContainerType.create((id, inv, data) -> new ChemReactorContainer(id, data.m_130135_(), inv));
	public static MenuType<BiogasReactorContainer> machineBiogasReactor = IForgeContainerType.create((id, inv, data) -> new BiogasReactorContainer(id, data.m_130135_(), inv));
	public static MenuType<ElectrolyzerContainer> machineElectrolyzer = IForgeContainerType.create((id, inv, data) -> new ElectrolyzerContainer(id, data.m_130135_(), inv));
	public static MenuType<MelterContainer> machineMelter = IForgeContainerType.create((id, inv, data) -> new MelterContainer(id, data.m_130135_(), inv));
	
	/**
	 * The fields already exist when this runs, so only naming and registration happen here.
	 */
	@SubscribeEvent
	public static void registerContainers(RegistryEvent.Register<MenuType<?>> event)
	{
		// setRegistryName returns the menu type itself, so each type is named inline inside the
		// registerAll argument list; these strings are the ids the types are registered under.
		event.getRegistry().registerAll
		(
			engineStirling.setRegistryName("engine_stirling"),
			machineFurnace.setRegistryName("machine_furnace"),
			machineAlloyer.setRegistryName("machine_alloyer"),
			machineCrusher.setRegistryName("machine_crusher"),
			machineChemReactor.setRegistryName("machine_chem_reactor"),
			machineBiogasReactor.setRegistryName("machine_biogas_reactor"),
			machineElectrolyzer.setRegistryName("machine_electrolyzer"),
			machineMelter.setRegistryName("machine_melter")
		);
	}
}
