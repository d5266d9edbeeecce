/*
 * Builds every block of the mod once, as static fields created when the class loads, and hands
 * them to the game through two mod-bus event handlers. registerBlocks gives each block its
 * registry name and registers it during the block registry event. datagen runs only in a
 * data-generation run and writes JSON for the same blocks: block tags on the server side and
 * simple block states and models on the client side. Both handlers read the same static instances,
 * so a new block needs a field, a registerAll entry and, where wanted, entries in the tag lists
 * and model list.
 */
package ralviDex.blocks;

import net.minecraft.data.tags.BlockTagsProvider;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.OreBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;

@Mod.EventBusSubscriber(modid = "small_reactors", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModBlocks {

    // Core blocks
    public static OreBlock oreSilver = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_));
    public static OreBlock oreZinc = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_));
    public static OreBlock oreBismuth = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_));
    public static OreBlock oreAluminium = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_));
    /**
     * The four deep ores take their properties from Blocks.f_152468_, while their plain
     * counterparts above use Blocks.f_49996_; the same pairing holds for every deep/plain ore pair
     * in this list.
     */
    public static OreBlock oreDeepSilver = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152468_));
    public static OreBlock oreDeepZinc = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152468_));
    public static OreBlock oreDeepBismuth = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152468_));
    public static OreBlock oreDeepAluminium = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152468_));
    /**
     * Unlike the metal ores, the apatite ores use OreBlock's two-argument constructor and pass a
     * UniformInt built from 2 and 5 as the second argument.
     */
    public static OreBlock oreApatite = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_), UniformInt.m_146622_(2,5));
    public static OreBlock oreDeepApatite = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152468_), UniformInt.m_146622_(2,5));
    /**
     * Sulfur has no deep variant and is the only ore whose properties come from Blocks.f_50331_;
     * its UniformInt is built from 0 and 2.
     */
    public static OreBlock oreSulfur = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50331_), UniformInt.m_146622_(0,2));
    public static OreBlock oreUranium = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_));
    public static OreBlock oreThorium = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_));
    public static OreBlock oreDeepUranium = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152468_));
    public static OreBlock oreDeepThorium = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152468_));
    public static OreBlock oreLithium= new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_));
    public static OreBlock oreDeepLithium = new OreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152468_));
    /**
     * Every raw block, including rawUranium and rawThorium further down, takes its properties from
     * the same Blocks.f_152598_.
     */
    public static Block rawSilver = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152598_));
    public static Block rawZinc = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152598_));
    public static Block rawBismuth = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152598_));
    public static Block rawAluminium = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152598_));
    /**
     * The seven metal storage blocks down to blockBismuthBrass share Blocks.f_50075_ as their
     * property source.
     */
    public static Block blockSilver = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_));
    public static Block blockZinc = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_));
    public static Block blockBismuth = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_));
    public static Block blockPigIron = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_));
    public static Block blockSteel = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_));
    public static Block blockHepatizon = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_));
    public static Block blockBismuthBrass = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_));
    /**
     * blockApatite, blockSulfur and blockSpodumene share Blocks.f_50060_, while blockRockSalt uses
     * Blocks.f_50069_.
     */
    public static Block blockApatite = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50060_));
    public static Block blockRockSalt = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_));
    public static Block rawUranium = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152598_));
    public static Block rawThorium = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152598_));
    public static Block blockSulfur = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50060_));
    public static Block blockSpodumene = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50060_));

    // Machines
    public static BlockEngine engineStirling = new BlockStirlingEngine(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    /**
     * The energy cell builds its properties with an explicit chain instead of a source block; the
     * trailing 1 goes to the BlockEnergyCell constructor and is the only thing that differs from
     * energyCellAdvanced.
     */
    public static BlockEnergyCell energyCellBasic = new BlockEnergyCell(BlockBehaviour.Properties.m_60944_(Material.f_76279_, MaterialColor.f_76364_).m_60999_().m_60978_(3F).m_155956_(6F).m_60918_(SoundType.f_56743_), 1);
    /**
     * machineFurnace uses the same chain and numbers as the energy cells, but with
     * Material.f_76278_ and SoundType.f_56742_ in place of f_76279_ and f_56743_.
     */
    public static BlockRedstoneFurnace machineFurnace = new BlockRedstoneFurnace(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76364_).m_60999_().m_60978_(3F).m_155956_(6F).m_60918_(SoundType.f_56742_));
    /**
     * Properties are taken from the machineFurnace instance, so this field must stay declared
     * after machineFurnace; Java rejects a forward reference by simple name in a static
     * initializer.
     */
    public static BlockAlloySmelter machineAlloyer = new BlockAlloySmelter(BlockBehaviour.Properties.m_60926_(machineFurnace));
    /**
     * Most machines and engines, from here to the gas vent, take their properties from
     * Blocks.f_50332_, as engineStirling does.
     */
    public static BlockCrusher machineCrusher = new BlockCrusher(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    public static BlockWaterSource machineSink = new BlockWaterSource(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    public static BlockGeothermalWell machineGeothermalWell = new BlockGeothermalWell(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    public static BlockSteamEngine engineSteam = new BlockSteamEngine(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    public static BlockAtmosphereSifter machineAtmoSifter = new BlockAtmosphereSifter(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    public static BlockChemicalReactor machineChemicalReactor = new BlockChemicalReactor(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    public static BlockGasEngine engineGas = new BlockGasEngine(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    public static BlockFuelCellEngine engineFuelCell = new BlockFuelCellEngine(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    public static BlockLightningEngine engineLightning = new BlockLightningEngine(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    /**
     * Identical to energyCellBasic except that 16 is passed to BlockEnergyCell instead of 1.
     */
    public static BlockEnergyCell energyCellAdvanced = new BlockEnergyCell(BlockBehaviour.Properties.m_60944_(Material.f_76279_, MaterialColor.f_76364_).m_60999_().m_60978_(3F).m_155956_(6F).m_60918_(SoundType.f_56743_), 16);
    public static BlockBiogasReactor machineBioReactor = new BlockBiogasReactor(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    /**
     * The lambda given to m_60953_ ignores its state and returns 7 for every state of the lantern.
     */
    public static BlockWrathLantern wrathLantern = new BlockWrathLantern(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60999_().m_60978_(3.5F).m_60918_(SoundType.f_56762_).m_60953_(state -> 7).m_60955_());
    public static BlockVent gasVent = new BlockVent(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    public static BlockElectrolyzer machineElectrolyzer = new BlockElectrolyzer(BlockBehaviour.Properties.m_60926_(Blocks.f_50332_));
    /**
     * Like machineAlloyer, this takes its properties from machineFurnace and depends on that field
     * being initialized first.
     */
    public static BlockMagmaCrucible machineMelter = new BlockMagmaCrucible(BlockBehaviour.Properties.m_60926_(machineFurnace));

    // Fluids
    public static BlockDestabilizedRedstone fluid_redstone = new BlockDestabilizedRedstone();


    /**
     * Must stay static: the class-level subscriber annotation registers only static methods. It
     * runs once, when the block registry event fires on the mod bus.
     */
    @SubscribeEvent
    public static void registerBlocks(final RegistryEvent.Register<Block> blockRegisterEvent){
        // setRegistryName returns the block itself, so each name is set and the block passed to
        // the varargs registerAll in one expression. All 54 static block fields appear exactly
        // once. Some registry names differ from field names, such as blockRockSalt as "rock_salt"
        // and fluid_redstone as "destabilized_redstone"; the data providers below rely on these
        // names.
        blockRegisterEvent.getRegistry().registerAll(
                oreSilver.setRegistryName("ore_silver"),
                oreZinc.setRegistryName("ore_zinc"),
                oreBismuth.setRegistryName("ore_bismuth"),
                oreAluminium.setRegistryName("ore_aluminium"),
                oreDeepAluminium.setRegistryName("ore_deep_aluminium"),
                oreDeepBismuth.setRegistryName("ore_deep_bismuth"),
                oreDeepSilver.setRegistryName("ore_deep_silver"),
                oreDeepZinc.setRegistryName("ore_deep_zinc"),
                rawSilver.setRegistryName("raw_silver"),
                rawZinc.setRegistryName("raw_zinc"),
                rawBismuth.setRegistryName("raw_bismuth"),
                rawAluminium.setRegistryName("raw_aluminium"),
                engineStirling.setRegistryName("engine_stirling"),
                energyCellBasic.setRegistryName("energy_cell_basic"),
                machineFurnace.setRegistryName("machine_furnace"),
                machineAlloyer.setRegistryName("machine_alloyer"),
                blockSilver.setRegistryName("block_silver"),
                blockZinc.setRegistryName("block_zinc"),
                blockBismuth.setRegistryName("block_bismuth"),
                blockPigIron.setRegistryName("block_pig_iron"),
                blockSteel.setRegistryName("block_steel"),
                blockHepatizon.setRegistryName("block_hepatizon"),
                blockBismuthBrass.setRegistryName("block_bismuth_brass"),
                machineCrusher.setRegistryName("machine_crusher"),
                machineSink.setRegistryName("machine_sink"),
                machineGeothermalWell.setRegistryName("machine_geothermal_well"),
                engineSteam.setRegistryName("engine_steam"),
                machineAtmoSifter.setRegistryName("machine_atmosphere_sifter"),
                machineChemicalReactor.setRegistryName("machine_chemical_reactor"),
                engineGas.setRegistryName("engine_gas"),
                engineFuelCell.setRegistryName("engine_fuel_cell"),
                engineLightning.setRegistryName("engine_lightning"),
                fluid_redstone.setRegistryName("destabilized_redstone"),
                energyCellAdvanced.setRegistryName("energy_cell_advanced"),
                machineBioReactor.setRegistryName("machine_biogas_reactor"),
                oreApatite.setRegistryName("ore_apatite"),
                oreDeepApatite.setRegistryName("ore_deep_apatite"),
                oreSulfur.setRegistryName("ore_sulfur"),
                blockApatite.setRegistryName("block_apatite"),
                wrathLantern.setRegistryName("wrath_lantern"),
                gasVent.setRegistryName("gas_vent"),
                machineElectrolyzer.setRegistryName("machine_electrolyzer"),
                blockRockSalt.setRegistryName("rock_salt"),
                oreUranium.setRegistryName("ore_uranium"),
                oreThorium.setRegistryName("ore_thorium"),
                oreDeepUranium.setRegistryName("ore_deep_uranium"),
                oreDeepThorium.setRegistryName("ore_deep_thorium"),
                rawUranium.setRegistryName("raw_uranium"),
                rawThorium.setRegistryName("raw_thorium"),
                oreLithium.setRegistryName("ore_lithium"),
                oreDeepLithium.setRegistryName("ore_deep_lithium"),
                blockSulfur.setRegistryName("block_sulfur"),
                blockSpodumene.setRegistryName("block_spodumene"),
                machineMelter.setRegistryName("machine_melter")
                );
    }

    /**
     * Runs only when the game is started for data generation. Each provider added to the generator
     * writes its files when the generator runs after this handler returns.
     */
    @SubscribeEvent
    public static void datagen(GatherDataEvent event){
        // Tags are server data, so the tag provider is added only when the run asks for server
        // output.
        if(event.includeServer()){
            // The anonymous subclass overrides m_6577_ to fill tags under the "small_reactors"
            // namespace; the existing-file helper lets the provider check references against files
            // already on disk.
            event.getGenerator().m_123914_(new BlockTagsProvider(event.getGenerator(), "small_reactors", event.getExistingFileHelper()) {
                @Override
                protected void m_6577_() {
                    // This first list holds 53 blocks, every block registered above except
                    // fluid_redstone.
                    this.m_126548_(BlockTags.f_144282_).m_126584_(new Block[]{oreAluminium, oreZinc, oreBismuth, oreSilver, oreDeepAluminium, oreDeepZinc, oreDeepBismuth, oreDeepSilver, rawAluminium, rawBismuth, rawZinc, rawSilver, energyCellBasic, engineStirling, machineFurnace, machineAlloyer, blockSilver, blockZinc, blockBismuth, blockPigIron, blockSteel, blockHepatizon, blockBismuthBrass, machineCrusher, machineSink, machineGeothermalWell, engineSteam, machineAtmoSifter, machineChemicalReactor, engineGas, engineFuelCell, engineLightning, energyCellAdvanced, machineBioReactor, oreApatite, oreDeepApatite, oreSulfur, blockApatite, wrathLantern, gasVent, machineElectrolyzer, blockRockSalt, oreUranium, oreThorium, oreDeepThorium, oreDeepUranium, rawUranium, rawThorium, oreLithium, oreDeepLithium, blockSulfur, blockSpodumene, machineMelter});
                    // This list (32 blocks) and the next (21 blocks) split the first list exactly:
                    // each of its 53 blocks appears in one of the two and none appears in both, so
                    // a new block added to the first list also needs a place in one of these.
                    this.m_126548_(BlockTags.f_144285_).m_126584_(new Block[]{oreAluminium, oreSilver, oreDeepAluminium, oreDeepSilver, rawSilver, rawAluminium, blockSilver, blockPigIron, blockSteel, blockHepatizon, blockBismuthBrass, machineCrusher, machineGeothermalWell, engineStirling, engineSteam, engineGas, machineAtmoSifter, machineChemicalReactor, engineFuelCell, engineLightning, machineBioReactor, wrathLantern, machineElectrolyzer, oreUranium, oreThorium, oreDeepThorium, oreDeepUranium, rawUranium, rawThorium, oreLithium, oreDeepLithium, blockSpodumene});
                    // Holds the zinc and bismuth ores and blocks, the energy cells, the furnace,
                    // alloyer, sink and melter, the apatite and sulfur blocks, the gas vent and
                    // rock salt.
                    this.m_126548_(BlockTags.f_144286_).m_126584_(new Block[]{oreBismuth, oreZinc, oreDeepBismuth, oreDeepZinc, rawZinc, rawBismuth, energyCellBasic, machineFurnace, machineAlloyer, blockZinc, blockBismuth, machineSink, energyCellAdvanced, oreApatite, oreDeepApatite, oreSulfur, blockApatite, gasVent, blockRockSalt, blockSulfur, machineMelter});
                }
            });
        }
        // Block states and models are client assets, so this provider is added only when the run
        // asks for client output.
        if(event.includeClient()){
            // Writes files under the same "small_reactors" namespace as the tag provider, using
            // the registry names set in registerBlocks.
            event.getGenerator().m_123914_(new BlockStateProvider(event.getGenerator(), "small_reactors", event.getExistingFileHelper()) {
                @Override
                protected void registerStatesAndModels() {
                    // simpleBlock writes a block state with one cube model textured on all sides.
                    // The model and texture paths come from the block's registry name, so
                    // oreAluminium yields entries named "ore_aluminium".
                    simpleBlock(oreAluminium);
                    simpleBlock(oreDeepAluminium);
                    simpleBlock(oreDeepBismuth);
                    simpleBlock(oreDeepSilver);
                    simpleBlock(oreDeepZinc);
                    simpleBlock(oreBismuth);
                    simpleBlock(oreSilver);
                    simpleBlock(oreZinc);
                    simpleBlock(rawSilver);
                    simpleBlock(rawZinc);
                    simpleBlock(rawBismuth);
                    simpleBlock(rawAluminium);
                    simpleBlock(blockSilver);
                    simpleBlock(blockZinc);
                    simpleBlock(blockBismuth);
                    simpleBlock(blockPigIron);
                    simpleBlock(blockSteel);
                    simpleBlock(blockHepatizon);
                    simpleBlock(blockBismuthBrass);
                    simpleBlock(oreApatite);
                    simpleBlock(oreDeepApatite);
                    simpleBlock(oreSulfur);
                    simpleBlock(blockApatite);
                    // gasVent is the only machine-type block given a model here; the other
                    // machines and engines, and fluid_redstone, get no entry from this provider.
                    simpleBlock(gasVent);
                    simpleBlock(blockRockSalt);
                    // Raw uranium and thorium get models here, but the uranium and thorium ores,
                    // plain and deep, are not passed to simpleBlock.
                    simpleBlock(rawThorium);
                    simpleBlock(rawUranium);
                    // Lithium is the only ore pair added after the raw uranium and thorium blocks,
                    // in both its plain and deep forms.
                    simpleBlock(oreLithium);
                    simpleBlock(oreDeepLithium);
                    simpleBlock(blockSulfur);
                    // blockSpodumene is the last of 31 blocks handled here; calls only add
                    // entries, so their order does not change the generated files.
                    simpleBlock(blockSpodumene);

                }
            });

        }
    }
}
