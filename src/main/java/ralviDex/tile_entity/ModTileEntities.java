/*
 * Builds one block-entity type per machine, engine and other block of the mod as public static
 * fields, and registers them all under fixed names when the registry event for block-entity types
 * fires. The fields are built during class initialization from blocks held in ModBlocks, so those
 * blocks must already be set when this class is first touched. The event handler then names each
 * type and hands all of them to the registry in a single call. Other code reads the same static
 * fields afterwards.
 */
package ralviDex.tile_entity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ralviDex.blocks.ModBlocks;

/**
 * Puts the static handler below on the mod event bus (Bus.MOD) for mod id small_reactors, which is
 * the bus the registry event arrives on.
 */
@Mod.EventBusSubscriber(modid = "small_reactors", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModTileEntities {
    /**
     * Each field gives the builder a block-entity constructor reference and the block or blocks
     * allowed to carry it, then finishes with m_58966_(null); the ConstantConditions suppression
     * sits on every field that passes that null.
     */
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileStirlingEngine> engineStirling = BlockEntityType.Builder.m_155273_(TileStirlingEngine::new, ModBlocks.engineStirling).m_58966_(null);
    /**
     * This is the only type shared by two blocks: the basic and advanced energy cells both create
     * TileEnergyCell through this one type.
     */
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileEnergyCell> energyCell = BlockEntityType.Builder.m_155273_(TileEnergyCell::new, ModBlocks.energyCellBasic, ModBlocks.energyCellAdvanced).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileRedstoneFurnace> machineFurnace = BlockEntityType.Builder.m_155273_(TileRedstoneFurnace::new, ModBlocks.machineFurnace).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileAlloySmelter> machineAlloyer = BlockEntityType.Builder.m_155273_(TileAlloySmelter::new, ModBlocks.machineAlloyer).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileCrusher> machineCrusher = BlockEntityType.Builder.m_155273_(TileCrusher::new, ModBlocks.machineCrusher).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileWaterSource> machineSink = BlockEntityType.Builder.m_155273_(TileWaterSource::new, ModBlocks.machineSink).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileGeothermalWell> machineGeothermalWell = BlockEntityType.Builder.m_155273_(TileGeothermalWell::new, ModBlocks.machineGeothermalWell).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileSteamEngine> engineSteam = BlockEntityType.Builder.m_155273_(TileSteamEngine::new, ModBlocks.engineSteam).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileAtmosphereSifter> machineAtmoSifter = BlockEntityType.Builder.m_155273_(TileAtmosphereSifter::new, ModBlocks.machineAtmoSifter).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileChemicalReactor> machineChemicalReactor = BlockEntityType.Builder.m_155273_(TileChemicalReactor::new, ModBlocks.machineChemicalReactor).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TIleGasEngine> engineGas = BlockEntityType.Builder.m_155273_(TIleGasEngine::new, ModBlocks.engineGas).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileFuelCellEngine> engineFuelCell = BlockEntityType.Builder.m_155273_(TileFuelCellEngine::new, ModBlocks.engineFuelCell).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileLightningEngine> engineLightning = BlockEntityType.Builder.m_155273_(TileLightningEngine::new, ModBlocks.engineLightning).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileBiogasReactor> machineBioReactor = BlockEntityType.Builder.m_155273_(TileBiogasReactor::new, ModBlocks.machineBioReactor).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileWrathLantern> wrathLantern = BlockEntityType.Builder.m_155273_(TileWrathLantern::new, ModBlocks.wrathLantern).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileVent> gasVent = BlockEntityType.Builder.m_155273_(TileVent::new, ModBlocks.gasVent).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileElectrolyzer> machineElectrolyzer = BlockEntityType.Builder.m_155273_(TileElectrolyzer::new, ModBlocks.machineElectrolyzer).m_58966_(null);
    @SuppressWarnings("ConstantConditions")
    public static BlockEntityType<TileMagmaCrucible> machineMelter = BlockEntityType.Builder.m_155273_(TileMagmaCrucible::new, ModBlocks.machineMelter).m_58966_(null);

    /**
     * Any static field above that is left out of this list keeps its built type, but that type is
     * never registered.
     */
    @SubscribeEvent
    public static void registerTileEntities(RegistryEvent.Register<BlockEntityType<?>> evt) {
        // setRegistryName returns the same type instance, so naming and passing to registerAll
        // happen in one expression. Registry names do not always follow field names:
        // machineBioReactor becomes machine_biogas_reactor, machineAtmoSifter becomes
        // machine_atmosphere_sifter, and machineMelter, whose tile is TileMagmaCrucible, becomes
        // machine_melter.
        evt.getRegistry().registerAll(
                engineStirling.setRegistryName("engine_stirling"),
                energyCell.setRegistryName("energy_cell"),
                machineFurnace.setRegistryName("machine_furnace"),
                machineAlloyer.setRegistryName("machine_alloyer"),
                machineCrusher.setRegistryName("machine_crusher"),
                machineSink.setRegistryName("machine_sink"),
                machineGeothermalWell.setRegistryName("machine_geothermal_well"),
                engineSteam.setRegistryName("engine_steam"),
                machineAtmoSifter.setRegistryName("machine_atmosphere_sifter"),
                machineChemicalReactor.setRegistryName("machine_chemical_reactor"),
                engineGas.setRegistryName("engine_gas"),
                engineFuelCell.setRegistryName("engine_fuel_cell"),
                engineLightning.setRegistryName("engine_lightning"),
                machineBioReactor.setRegistryName("machine_biogas_reactor"),
                wrathLantern.setRegistryName("wrath_lantern"),
                gasVent.setRegistryName("gas_vent"),
                machineElectrolyzer.setRegistryName("machine_electrolyzer"),
                machineMelter.setRegistryName("machine_melter")
        );
    }
}
