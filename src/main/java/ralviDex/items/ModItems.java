/*
 * Creates, registers and describes the items of the small_reactors mod. Static fields build every
 * item object when the class initialises. Plain ingredients come through ModItem, and placeable
 * blocks through ModBlockItem, which wraps the Block objects held in ModBlocks. There is also one
 * BoneMealItem and one BucketItem whose fluid comes from ModFluids. registerItems runs on the mod
 * event bus and gives each of those fields a registry name before registering it, and datagen
 * later turns those registry names into item model files during a data run. The creative tab
 * SMALL_REACTORS is shared state: both helper classes attach it by default, so it has to exist
 * before any item field is built.
 */
package ralviDex.items;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;

import ralviDex.blocks.ModBlocks;
import ralviDex.fluid.ModFluids;

/**
 * Registering on the MOD bus with this modid makes Forge subscribe the class itself, so both
 * handlers below are static and work only with the static fields. The item registry event and
 * GatherDataEvent both arrive on this bus. The same "small_reactors" string is the tab label and
 * the namespace of every model and texture location written in datagen.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "small_reactors")
public class ModItems
{
    /** Creative tab
     * args: tabName
     */
    public static CreativeModeTab SMALL_REACTORS = new CreativeModeTab("small_reactors")
    {
        // Creative Tab icon
        @Override
        public ItemStack m_6976_()
        {
            // The icon stack is built each time this method is called, not when the tab object is
            // constructed. That is why the tab can be declared first, while oreUranium is still
            // unassigned further down the class. A new one-item stack is returned on every call,
            // so callers never share a stack.
            return new ItemStack(oreUranium);
        }
    };

    /** Item register.
     */
    //Raw/smelting ingredients
    public static ModItem chunkSilver = new ModItem();
    /**
     * Java runs static initialisers in the order they appear, and the no-argument ModItem
     * constructor reads ModItems.SMALL_REACTORS. The tab field must therefore stay declared above
     * every item field; an item moved above it would pass null to m_41491_. Each field holds the
     * single instance that registerItems later names and registers.
     */
    public static ModItem chunkZinc = new ModItem();
    public static ModItem chunkBismuth = new ModItem();
    public static ModItem chunkAluminium = new ModItem();
    /**
     * Ingots, like the chunks above and nuggets below, get a handheld model in datagen whose
     * texture path repeats the registry name. For example, ingotBismuth is registered as
     * "ingot_bismuth" and reads item/ingot_bismuth.
     */
    public static ModItem ingotSilver = new ModItem();
    public static ModItem ingotZinc = new ModItem();
    public static ModItem ingotBismuth = new ModItem();
    public static ModItem ingotAluminium = new ModItem();
    /**
     * Nuggets are registered between the chunks and ingots in registerItems. The order of
     * registerAll arguments does not need to match field order, since each entry carries its own
     * name.
     */
    public static ModItem nuggetSilver = new ModItem();
    public static ModItem nuggetZinc = new ModItem();
    public static ModItem nuggetBismuth = new ModItem();
    public static ModItem nuggetAluminium = new ModItem();
    //Items
    public static ModItem gearSilver = new ModItem();
    /**
     * Field names are not registry names: each item's name comes from the literal passed to
     * setRegistryName in registerItems. Renaming a field therefore leaves the registry name and
     * every datagen model name derived from it unchanged, while editing that literal changes both.
     * Here the field and the literal happen to match.
     */
    public static ModItem redstone_coil = new ModItem();
    public static ModItem gearIron = new ModItem();
    public static ModItem gearCopper = new ModItem();
    //Alloyer outputs and inputs
    public static ModItem alloyPigIron = new ModItem();
    /**
     * These four alloy fields use the default constructor, so they carry only the tab.
     * registerItems gives them the alloy_ prefix pattern; for example, alloyBismuthBrass is
     * registered as "alloy_bismuth_brass".
     */
    public static ModItem alloyBismuthBrass = new ModItem();
    public static ModItem alloyHepatizon = new ModItem();
    public static ModItem alloySteel = new ModItem();
    public static ModItem gearSteel = new ModItem();
    /**
     * Registered as "sturdy_machine_frame", not under its field name, so the model datagen writes
     * for it is named sturdy_machine_frame.
     */
    public static ModItem frame_sturdy = new ModItem();
    /**
     * Registered as "hardy_machine_frame"; the word order in the id is the reverse of the field
     * name, like its sturdy counterpart.
     */
    public static ModItem frame_hardy = new ModItem();
    /**
     * Registered as "item_silverfish", while datagen points its layer0 at the texture
     * item/silverfish. The model name follows the registry name, but the texture path is a
     * separate literal, so the two differ and each must be checked on its own when either is
     * renamed.
     */
    public static ModItem silverFish = new ModItem();
    public static ModItem gearBismuthBrass = new ModItem();
    //Dusts and chemistry
    public static ModItem dust_iron = new ModItem();
    public static ModItem dust_gold = new ModItem();
    public static ModItem dust_copper = new ModItem();
    public static ModItem dust_silver = new ModItem();
    public static ModItem dust_zinc = new ModItem();
    public static ModItem dust_bismuth = new ModItem();
    public static ModItem dust_nickel = new ModItem();
    public static ModItem dust_platinum = new ModItem();
    public static ModItem ingot_nickel = new ModItem();
    public static ModItem ingot_platinum = new ModItem();
    public static ModItem alloy_weak_steel = new ModItem();
    public static ModItem alloy_black_steel = new ModItem();
    public static ModItem gearNickel = new ModItem();
    public static ModItem gearBlackSteel = new ModItem();
    //Uncommon alloys
    public static ModItem alloy_enderium = new ModItem(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41491_(ModItems.SMALL_REACTORS));
    public static ModItem alloy_signalum = new ModItem(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41491_(ModItems.SMALL_REACTORS));
    /**
     * Weak red steel keeps the default Properties, so unlike alloy_red_steel it gets no
     * Rarity.UNCOMMON argument. Datagen gives both the same alloy_red_steel texture, so the two
     * differ in registry name and properties rather than in look.
     */
    public static ModItem alloy_weak_red_steel = new ModItem();
    public static ModItem alloy_red_steel = new ModItem(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41491_(ModItems.SMALL_REACTORS));
    /**
     * Same split as the red pair: the weak blue steel uses default Properties, and only
     * alloy_blue_steel is given Rarity.UNCOMMON.
     */
    public static ModItem alloy_weak_blue_steel = new ModItem();
    public static ModItem alloy_blue_steel = new ModItem(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41491_(ModItems.SMALL_REACTORS));
    //Fertilizer groundwork
    public static ModItem apatite = new ModItem();
    /**
     * Chemistry intermediates are plain default items whose registry names equal their field
     * names. For example, sulfur is registered as "sulfur" and monoammonium_phosphate as
     * "monoammonium_phosphate".
     */
    public static ModItem sulfur = new ModItem();
    public static ModItem ammonium_nitrate = new ModItem();
    public static ModItem phosphoric_acid = new ModItem();
    public static ModItem gypsum = new ModItem();
    public static ModItem monoammonium_phosphate = new ModItem();
    public static ModItem salt = new ModItem();
    public static ModItem cryolite = new ModItem();

    //Nuclear Line
    public static ModItem chunkUranium = new ModItem();
    /**
     * Nuclear ingredients mix camelCase fields such as chunkThorium with snake_case fields such as
     * dust_thorium. registerItems maps both styles to lower snake_case ids, here "chunk_thorium"
     * and "dust_thorium".
     */
    public static ModItem chunkThorium = new ModItem();
    public static ModItem ingotUranium = new ModItem();
    public static ModItem ingotThorium = new ModItem();
    public static ModItem spodumene = new ModItem();
    public static ModItem ingotLithium = new ModItem();
    public static ModItem dust_thorium = new ModItem();
    public static ModItem dust_uranium = new ModItem();
    /**
     * Although grouped with the nuclear line, gear_signalum is registered in the same registerAll
     * call as every other plain item. The field grouping in this class has no effect on
     * registration.
     */
    public static ModItem gear_signalum = new ModItem();
    public static ModItem lithium_sulfate = new ModItem();
    public static ModItem lithium_hydroxide = new ModItem();
    public static ModItem lithium_chloride = new ModItem();
    public static ModItem sodium_hydroxide = new ModItem();
    public static ModItem sodium_sulfate = new ModItem();
    public static ModItem dust_obsidian = new ModItem();
    public static ModItem alloy_alumite = new ModItem();

    //Upgrades
    public static ModItem upgradeTrivection = new ModItem();
    /**
     * The five upgrade items are default ModItem instances. This class gives them nothing beyond a
     * tab entry, a registry name and a handheld model.
     */
    public static ModItem upgradeArcFurnace = new ModItem();
    public static ModItem upgradeEnzymeCrusher = new ModItem();
    public static ModItem upgradeCombinedCycle = new ModItem();
    public static ModItem upgradeProtonMode = new ModItem();
    /**
     * wrench is a default ModItem as well, registered as "wrench" and modelled from item/wrench.
     * ModItem adds no overrides, so it behaves as a plain Item here.
     */
    public static ModItem wrench = new ModItem();
    // Bone meal behaviour for the fertilizer
    public static BoneMealItem fertilizer = new BoneMealItem(
            new Item.Properties()
                    .m_41491_(ModItems.SMALL_REACTORS));

    //Block items
        //Ores
    public static ModBlockItem oreSilver = new ModBlockItem(ModBlocks.oreSilver);
    /**
     * Each ModBlockItem takes whatever Block object ModBlocks holds at the moment this initialiser
     * runs, so those ModBlocks fields must be assigned by then. Reading ModBlocks.oreZinc also
     * makes Java initialise ModBlocks first if it has not been initialised already.
     */
    public static ModBlockItem oreZinc = new ModBlockItem(ModBlocks.oreZinc);
    public static ModBlockItem oreBismuth = new ModBlockItem(ModBlocks.oreBismuth);
    public static ModBlockItem oreAluminium = new ModBlockItem(ModBlocks.oreAluminium);
    public static ModBlockItem oreDeepSilver = new ModBlockItem(ModBlocks.oreDeepSilver);
    public static ModBlockItem oreDeepZinc = new ModBlockItem(ModBlocks.oreDeepZinc);
    public static ModBlockItem oreDeepBismuth = new ModBlockItem(ModBlocks.oreDeepBismuth);
    public static ModBlockItem oreDeepAluminium = new ModBlockItem(ModBlocks.oreDeepAluminium);
        //Ore blocks
    public static ModBlockItem rawSilver = new ModBlockItem(ModBlocks.rawSilver);
    /**
     * Raw storage blocks use the one-argument ModBlockItem constructor. registerItems names them
     * "raw_<metal>", the same words datagen uses in their block/raw_<metal> parent paths.
     */
    public static ModBlockItem rawZinc = new ModBlockItem(ModBlocks.rawZinc);
    public static ModBlockItem rawBismuth = new ModBlockItem(ModBlocks.rawBismuth);
    public static ModBlockItem rawAluminium = new ModBlockItem(ModBlocks.rawAluminium);

    /**
     * In datagen, each storage-block item gets a model whose parent is the block model of the same
     * name. For example, blockPigIron is registered as "block_pig_iron" and parents
     * small_reactors:block/block_pig_iron.
     */
    public static ModBlockItem blockSilver = new ModBlockItem(ModBlocks.blockSilver);
    public static ModBlockItem blockZinc = new ModBlockItem(ModBlocks.blockZinc);
    public static ModBlockItem blockBismuth = new ModBlockItem(ModBlocks.blockBismuth);
    public static ModBlockItem blockPigIron = new ModBlockItem(ModBlocks.blockPigIron);
    public static ModBlockItem blockSteel = new ModBlockItem(ModBlocks.blockSteel);
    public static ModBlockItem blockHepatizon = new ModBlockItem(ModBlocks.blockHepatizon);
    public static ModBlockItem blockBismuthBrass = new ModBlockItem(ModBlocks.blockBismuthBrass);
    public static ModBlockItem oreApatite = new ModBlockItem(ModBlocks.oreApatite);
    public static ModBlockItem oreDeepApatite = new ModBlockItem(ModBlocks.oreDeepApatite);
    public static ModBlockItem oreSulfur = new ModBlockItem(ModBlocks.oreSulfur);
    public static ModBlockItem blockApatite = new ModBlockItem(ModBlocks.blockApatite);
    /**
     * Registered as "rock_salt", without the block_ prefix the other storage blocks use. Datagen's
     * parent literal is block/rock_salt to match, but that path is written separately and not
     * derived from this name.
     */
    public static ModBlockItem blockRockSalt = new ModBlockItem(ModBlocks.blockRockSalt);
    //Blocks
    public static ModBlockItem oreUranium = new ModBlockItem(ModBlocks.oreUranium);
    public static ModBlockItem oreThorium = new ModBlockItem(ModBlocks.oreThorium);
    public static ModBlockItem oreDeepUranium = new ModBlockItem(ModBlocks.oreDeepUranium);
    public static ModBlockItem oreDeepThorium = new ModBlockItem(ModBlocks.oreDeepThorium);
    //Ore blocks
    public static ModBlockItem rawUranium = new ModBlockItem(ModBlocks.rawUranium);
    public static ModBlockItem rawThorium = new ModBlockItem(ModBlocks.rawThorium);

    /**
     * The lithium ores use the default constructor and are registered together with the other
     * nuclear block items, as "ore_lithium" and "ore_deep_lithium".
     */
    public static ModBlockItem oreLithium = new ModBlockItem(ModBlocks.oreLithium);
    public static ModBlockItem oreDeepLithium = new ModBlockItem(ModBlocks.oreDeepLithium);
    //Block blocks
    public static ModBlockItem blockSulfur = new ModBlockItem(ModBlocks.blockSulfur);
    public static ModBlockItem blockSpodumene = new ModBlockItem(ModBlocks.blockSpodumene);

        //Machines and engines
    public static ModBlockItem engineStirling = new ModBlockItem(ModBlocks.engineStirling);
    /**
     * The basic energy cell supplies its own Properties, passing 1 to m_41487_ and SMALL_REACTORS
     * to m_41491_. The tab call is repeated because this constructor skips the default Properties
     * that the one-argument ModBlockItem would build.
     */
    public static ModBlockItem energyCellBasic = new ModBlockItem(ModBlocks.energyCellBasic, new Item.Properties().m_41487_(1).m_41491_(ModItems.SMALL_REACTORS));
    public static ModBlockItem machineFurnace = new ModBlockItem(ModBlocks.machineFurnace);
    public static ModBlockItem machineAlloyer = new ModBlockItem(ModBlocks.machineAlloyer);
    public static ModBlockItem machineCrusher = new ModBlockItem(ModBlocks.machineCrusher);
    public static ModBlockItem machineSink = new ModBlockItem(ModBlocks.machineSink);
    public static ModBlockItem engineSteam = new ModBlockItem(ModBlocks.engineSteam);
    public static ModBlockItem machineGeothermalWell = new ModBlockItem(ModBlocks.machineGeothermalWell);
    /**
     * Registered as "machine_atmosphere_sifter", so the item id spells out the word the field name
     * abbreviates.
     */
    public static ModBlockItem machineAtmoSifter = new ModBlockItem(ModBlocks.machineAtmoSifter);
    public static ModBlockItem machineChemicalReactor = new ModBlockItem(ModBlocks.machineChemicalReactor);
    public static ModBlockItem engineGas = new ModBlockItem(ModBlocks.engineGas);
    public static ModBlockItem engineFuelCell = new ModBlockItem(ModBlocks.engineFuelCell);
    public static ModBlockItem engineLightning = new ModBlockItem(ModBlocks.engineLightning);
    /**
     * Same pattern as energyCellBasic, with Rarity.UNCOMMON added through m_41497_. The three
     * chained calls build one Properties object that fully replaces the default.
     */
    public static ModBlockItem energyCellAdvanced = new ModBlockItem(ModBlocks.energyCellAdvanced, new Item.Properties()
            .m_41487_(1)
            .m_41497_(Rarity.UNCOMMON)
            .m_41491_(ModItems.SMALL_REACTORS));
    /**
     * Registered as "machine_biogas_reactor", a longer id than the field name suggests.
     */
    public static ModBlockItem machineBioReactor = new ModBlockItem(ModBlocks.machineBioReactor);
    public static ModBlockItem wrathLantern = new ModBlockItem(ModBlocks.wrathLantern);
    /**
     * gasVent is the only item in this machine and engine group that datagen gives a model; its
     * parent is block/gas_vent.
     */
    public static ModBlockItem gasVent = new ModBlockItem(ModBlocks.gasVent);
    public static ModBlockItem machineElectrolyzer = new ModBlockItem(ModBlocks.machineElectrolyzer);
    /**
     * registerItems registers all nineteen machine and engine fields in a third registerAll call,
     * separate from the ores and storage blocks. All three calls feed the same item registry.
     */
    public static ModBlockItem machineMelter = new ModBlockItem(ModBlocks.machineMelter);

    //Buckets
    public static BucketItem bucketRedstone = new BucketItem(() -> ModFluids.redstone_still,
            new Item.Properties()
                .m_41487_(1)
                .m_41495_(Items.f_42446_)
                    .m_41497_(Rarity.UNCOMMON)
            .m_41491_(ModItems.SMALL_REACTORS));


    /** Item registry
     * Items should be registered here
     * TODO: Make addition of new items easier
     */
    @SubscribeEvent
    public static void registerItems(final RegistryEvent.Register<Item> event)
    {
        /** Crafting components (ingredients) */
        event.getRegistry().registerAll(
                //Ingredients
                chunkAluminium.setRegistryName("chunk_aluminium"),
                chunkZinc.setRegistryName("chunk_zinc"),
                chunkBismuth.setRegistryName("chunk_bismuth"),
                chunkSilver.setRegistryName("chunk_silver"),
                nuggetSilver.setRegistryName("nugget_silver"),
                nuggetZinc.setRegistryName("nugget_zinc"),
                nuggetBismuth.setRegistryName("nugget_bismuth"),
                nuggetAluminium.setRegistryName("nugget_aluminium"),
                ingotAluminium.setRegistryName("ingot_aluminium"),
                ingotSilver.setRegistryName("ingot_silver"),
                ingotZinc.setRegistryName("ingot_zinc"),
                ingotBismuth.setRegistryName("ingot_bismuth"),

                //Crafting components
                gearSilver.setRegistryName("gear_silver"),
                redstone_coil.setRegistryName("redstone_coil"),
                upgradeTrivection.setRegistryName("upgrade_trivection"),
                upgradeArcFurnace.setRegistryName("upgrade_arc_furnace"),

                gearCopper.setRegistryName("gear_copper"),
                gearIron.setRegistryName("gear_iron"),

                //Alloys
                alloyPigIron.setRegistryName("alloy_pig_iron"),
                alloySteel.setRegistryName("alloy_steel"),
                alloyHepatizon.setRegistryName("alloy_hepatizon"),
                alloyBismuthBrass.setRegistryName("alloy_bismuth_brass"),

                //Guff
                gearSteel.setRegistryName("gear_steel"),
                frame_sturdy.setRegistryName("sturdy_machine_frame"),
                frame_hardy.setRegistryName("hardy_machine_frame"),
                silverFish.setRegistryName("item_silverfish"),
                upgradeEnzymeCrusher.setRegistryName("upgrade_enzyme_crusher"),

                gearBismuthBrass.setRegistryName("gear_bismuth_brass"),
                dust_iron.setRegistryName("dust_iron"),
                dust_copper.setRegistryName("dust_copper"),
                dust_gold.setRegistryName("dust_gold"),
                dust_silver.setRegistryName("dust_silver"),
                dust_zinc.setRegistryName("dust_zinc"),
                dust_bismuth.setRegistryName("dust_bismuth"),
                dust_nickel.setRegistryName("dust_nickel"),
                ingot_nickel.setRegistryName("ingot_nickel"),
                dust_platinum.setRegistryName("dust_platinum"),
                ingot_platinum.setRegistryName("ingot_platinum"),
                alloy_weak_steel.setRegistryName("alloy_weak_steel"),
                alloy_black_steel.setRegistryName("alloy_black_steel"),
                upgradeCombinedCycle.setRegistryName("upgrade_combined_cycle"),
                gearNickel.setRegistryName("gear_nickel"),
                gearBlackSteel.setRegistryName("gear_black_steel"),
                upgradeProtonMode.setRegistryName("upgrade_proton_mode"),
                wrench.setRegistryName("wrench"),

                alloy_enderium.setRegistryName("alloy_enderium"),
                alloy_signalum.setRegistryName("alloy_signalum"),
                alloy_weak_red_steel.setRegistryName("alloy_weak_red_steel"),
                alloy_red_steel.setRegistryName("alloy_red_steel"),
                alloy_weak_blue_steel.setRegistryName("alloy_weak_blue_steel"),
                alloy_blue_steel.setRegistryName("alloy_blue_steel"),
                apatite.setRegistryName("apatite"),
                sulfur.setRegistryName("sulfur"),
                ammonium_nitrate.setRegistryName("ammonium_nitrate"),
                phosphoric_acid.setRegistryName("phosphoric_acid"),
                gypsum.setRegistryName("gypsum"),
                monoammonium_phosphate.setRegistryName("monoammonium_phosphate"),
                fertilizer.setRegistryName("fertilizer"),
                salt.setRegistryName("salt"),
                cryolite.setRegistryName("cryolite"),

                //Nuclear Chem
                chunkUranium.setRegistryName("chunk_uranium"),
                chunkThorium.setRegistryName("chunk_thorium"),
                ingotUranium.setRegistryName("ingot_uranium"),
                ingotThorium.setRegistryName("ingot_thorium"),
                spodumene.setRegistryName("spodumene"),
                ingotLithium.setRegistryName("ingot_lithium"),
                dust_thorium.setRegistryName("dust_thorium"),
                dust_uranium.setRegistryName("dust_uranium"),
                gear_signalum.setRegistryName("gear_signalum"),
                lithium_sulfate.setRegistryName("lithium_sulfate"),
                lithium_hydroxide.setRegistryName("lithium_hydroxide"),
                lithium_chloride.setRegistryName("lithium_chloride"),
                sodium_hydroxide.setRegistryName("sodium_hydroxide"),
                sodium_sulfate.setRegistryName("sodium_sulfate"),
                dust_obsidian.setRegistryName("dust_obsidian"),
                alloy_alumite.setRegistryName("alloy_alumite")
        );

        /** BlockItems */
        event.getRegistry().registerAll(
                //raw ores
                oreAluminium.setRegistryName("ore_aluminium"),
                oreBismuth.setRegistryName("ore_bismuth"),
                oreZinc.setRegistryName("ore_zinc"),
                oreSilver.setRegistryName("ore_silver"),
                oreDeepAluminium.setRegistryName("ore_deep_aluminium"),
                oreDeepBismuth.setRegistryName("ore_deep_bismuth"),
                oreDeepZinc.setRegistryName("ore_deep_zinc"),
                oreDeepSilver.setRegistryName("ore_deep_silver"),
                //ore blocks
                rawSilver.setRegistryName("raw_silver"),
                rawZinc.setRegistryName("raw_zinc"),
                rawBismuth.setRegistryName("raw_bismuth"),
                rawAluminium.setRegistryName("raw_aluminium"),

                blockSilver.setRegistryName("block_silver"),
                blockZinc.setRegistryName("block_zinc"),
                blockBismuth.setRegistryName("block_bismuth"),
                blockPigIron.setRegistryName("block_pig_iron"),
                blockSteel.setRegistryName("block_steel"),
                blockHepatizon.setRegistryName("block_hepatizon"),
                blockBismuthBrass.setRegistryName("block_bismuth_brass"),
                oreApatite.setRegistryName("ore_apatite"),
                oreDeepApatite.setRegistryName("ore_deep_apatite"),
                oreSulfur.setRegistryName("ore_sulfur"),
                blockApatite.setRegistryName("block_apatite"),
                blockRockSalt.setRegistryName("rock_salt"),

                //nuclear
                oreUranium.setRegistryName("ore_uranium"),
                oreThorium.setRegistryName("ore_thorium"),
                oreDeepUranium.setRegistryName("ore_deep_uranium"),
                oreDeepThorium.setRegistryName("ore_deep_thorium"),
                //ore blocks
                rawUranium.setRegistryName("raw_uranium"),
                rawThorium.setRegistryName("raw_thorium"),

                oreLithium.setRegistryName("ore_lithium"),
                oreDeepLithium.setRegistryName("ore_deep_lithium"),

                blockSulfur.setRegistryName("block_sulfur"),
                blockSpodumene.setRegistryName("block_spodumene")
        );

        /** Machine registry
         * Machine blocks should be registered here
         * TODO: Make addition of machine blocks easier
         */
        event.getRegistry().registerAll(
                //Machines and engines
                engineStirling.setRegistryName("engine_stirling"),
                energyCellBasic.setRegistryName("energy_cell_basic"),
                machineFurnace.setRegistryName("machine_furnace"),
                machineAlloyer.setRegistryName("machine_alloyer"),
                machineCrusher.setRegistryName("machine_crusher"),
                machineSink.setRegistryName("machine_sink"),
                engineSteam.setRegistryName("engine_steam"),
                machineGeothermalWell.setRegistryName("machine_geothermal_well"),
                machineAtmoSifter.setRegistryName("machine_atmosphere_sifter"),
                machineChemicalReactor.setRegistryName("machine_chemical_reactor"),
                engineGas.setRegistryName("engine_gas"),
                engineFuelCell.setRegistryName("engine_fuel_cell"),
                engineLightning.setRegistryName("engine_lightning"),
                energyCellAdvanced.setRegistryName("energy_cell_advanced"),
                machineBioReactor.setRegistryName("machine_biogas_reactor"),
                wrathLantern.setRegistryName("wrath_lantern"),
                gasVent.setRegistryName("gas_vent"),
                machineElectrolyzer.setRegistryName("machine_electrolyzer"),
                machineMelter.setRegistryName("machine_melter")
        );

        /** Buckets registry */
        event.getRegistry().registerAll(
                bucketRedstone.setRegistryName("bucket_redstone")
        );
    }

    /**
     * Builds item model JSON during a data-generation run. Each model's file name is read from
     * getRegistryName(), so this relies on registerItems having already named every item it
     * touches. The parent and texture paths, by contrast, are written as literals and are not
     * checked against those names.
     */
    @SubscribeEvent
    public static void datagen(GatherDataEvent event) {
        // Item models are client assets, so they are generated only when the run asks for client
        // data; a run without client output adds nothing here.
        if(event.includeClient())
        {
            // Creates an anonymous ItemModelProvider with the same generator, the "small_reactors"
            // namespace and the run's existing-file helper, then hands it to the generator through
            // m_123914_. The helper is what lets the provider accept parent models and textures
            // that already exist on disk rather than ones produced in this run.
            event.getGenerator().m_123914_(new ItemModelProvider(event.getGenerator(), "small_reactors", event.getExistingFileHelper()) {
                // The provider calls registerModels when the generator runs it. Each
                // withExistingParent or singleTexture call below adds one item model named by its
                // first argument.
                @Override
                protected void registerModels()
                {
                    // Ores
                    withExistingParent(ModItems.oreAluminium.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_aluminium"));
                    // withExistingParent writes a model that only names a parent, and for block
                    // items that parent is the block's own model, so the item shows the block. For
                    // oreBismuth the model is named ore_bismuth and its parent
                    // small_reactors:block/ore_bismuth must be findable by the existing-file
                    // helper.
                    withExistingParent(ModItems.oreBismuth.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_bismuth"));
                    // Deep ore variants use their own block models. For example,
                    // ore_deep_aluminium parents block/ore_deep_aluminium, not the surface ore's
                    // model.
                    withExistingParent(ModItems.oreDeepAluminium.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_deep_aluminium"));
                    withExistingParent(ModItems.oreDeepBismuth.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_deep_bismuth"));
                    withExistingParent(ModItems.oreDeepSilver.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_deep_silver"));
                    withExistingParent(ModItems.oreSilver.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_silver"));
                    withExistingParent(ModItems.oreZinc.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_zinc"));
                    withExistingParent(ModItems.oreDeepZinc.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_deep_zinc"));
                    withExistingParent(ModItems.oreApatite.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_apatite"));
                    withExistingParent(ModItems.oreDeepApatite.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_deep_apatite"));
                    withExistingParent(ModItems.oreSulfur.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_sulfur"));
                    // Raw storage
                    withExistingParent(ModItems.rawSilver.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/raw_silver"));
                    // The six raw storage items are collected here, including uranium and thorium,
                    // even though registerItems lists those two in its nuclear group.
                    withExistingParent(ModItems.rawZinc.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/raw_zinc"));
                    withExistingParent(ModItems.rawBismuth.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/raw_bismuth"));
                    withExistingParent(ModItems.rawAluminium.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/raw_aluminium"));
                    withExistingParent(ModItems.rawUranium.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/raw_uranium"));
                    withExistingParent(ModItems.rawThorium.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/raw_thorium"));
                    // Storage Blocks
                    withExistingParent(ModItems.blockSilver.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/block_silver"));
                    // Storage blocks follow the same rule: the parent literal repeats the registry
                    // name after block/, as in block_zinc and block/block_zinc.
                    withExistingParent(ModItems.blockZinc.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/block_zinc"));
                    withExistingParent(ModItems.blockBismuth.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/block_bismuth"));
                    withExistingParent(ModItems.blockPigIron.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/block_pig_iron"));
                    withExistingParent(ModItems.blockSteel.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/block_steel"));
                    withExistingParent(ModItems.blockHepatizon.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/block_hepatizon"));
                    withExistingParent(ModItems.blockBismuthBrass.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/block_bismuth_brass"));
                    withExistingParent(ModItems.blockApatite.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/block_apatite"));
                    // Vents
                    withExistingParent(ModItems.gasVent.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/gas_vent"));
                    // rock_salt sits under the vents heading but is an ordinary block-item model.
                    // Its parent block/rock_salt matches its registry name.
                    withExistingParent(ModItems.blockRockSalt.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/rock_salt"));
                    //Nuclear
                    withExistingParent(ModItems.oreLithium.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_lithium"));
                    // Lithium ores and the sulfur and spodumene storage blocks close the
                    // block-item models, each parenting the block model with its own registry
                    // name.
                    withExistingParent(ModItems.oreDeepLithium.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/ore_deep_lithium"));
                    withExistingParent(ModItems.blockSulfur.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/block_sulfur"));
                    withExistingParent(ModItems.blockSpodumene.getRegistryName().m_135815_(), new ResourceLocation("small_reactors", "block/block_spodumene"));

                    // singleTexture writes a model whose parent is item/handheld, which falls in
                    // the minecraft namespace because none is given. It has one texture slot,
                    // layer0, set to the given small_reactors texture. For ingotSilver that gives
                    // a model named ingot_silver whose layer0 is small_reactors:item/ingot_silver.
                    singleTexture(ModItems.ingotSilver.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/ingot_silver"));
                    singleTexture(ModItems.ingotAluminium.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/ingot_aluminium"));
                    singleTexture(ModItems.ingotBismuth.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/ingot_bismuth"));
                    singleTexture(ModItems.ingotZinc.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/ingot_zinc"));
                    singleTexture(ModItems.nuggetSilver.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/nugget_silver"));
                    singleTexture(ModItems.nuggetAluminium.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/nugget_aluminium"));
                    singleTexture(ModItems.nuggetBismuth.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/nugget_bismuth"));
                    singleTexture(ModItems.nuggetZinc.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/nugget_zinc"));
                    singleTexture(ModItems.chunkSilver.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/chunk_silver"));
                    singleTexture(ModItems.chunkAluminium.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/chunk_aluminium"));
                    singleTexture(ModItems.chunkBismuth.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/chunk_bismuth"));
                    singleTexture(ModItems.chunkZinc.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/chunk_zinc"));
                    //Fertilizer pathway
                    singleTexture(ModItems.apatite.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/apatite"));
                    // The fertilizer-chain ingredients are flat handheld models like the ingots,
                    // each keyed by its registry name, such as sulfur and phosphoric_acid.
                    singleTexture(ModItems.sulfur.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/sulfur"));
                    singleTexture(ModItems.ammonium_nitrate.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/ammonium_nitrate"));
                    singleTexture(ModItems.phosphoric_acid.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/phosphoric_acid"));
                    singleTexture(ModItems.gypsum.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/salt"));
                    singleTexture(ModItems.monoammonium_phosphate.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/monoammonium_phosphate"));
                    // fertilizer is the BoneMealItem, not a ModItem, but the provider needs only
                    // its registry name. It is therefore modelled the same way as the plain items.
                    singleTexture(ModItems.fertilizer.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/fertilizer"));

                    //Sodium chloride
                    singleTexture(ModItems.salt.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/salt"));

                    singleTexture(ModItems.cryolite.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/cryolite"));

                    //Nuclear
                    singleTexture(ModItems.chunkUranium.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/chunk_uranium"));
                    // Nuclear ingredient textures follow the registry names one for one. For
                    // example, chunkThorium is registered as "chunk_thorium" and reads
                    // item/chunk_thorium.
                    singleTexture(ModItems.chunkThorium.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/chunk_thorium"));
                    singleTexture(ModItems.ingotUranium.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/ingot_uranium"));
                    singleTexture(ModItems.ingotThorium.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/ingot_thorium"));
                    singleTexture(ModItems.spodumene.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/spodumene"));
                    singleTexture(ModItems.ingotLithium.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/ingot_lithium"));
                    singleTexture(ModItems.lithium_sulfate.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/lithium_sulfate"));
                    singleTexture(ModItems.lithium_hydroxide.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/lithium_hydroxide"));
                    singleTexture(ModItems.lithium_chloride.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/lithium_chloride"));

                    singleTexture(ModItems.sodium_hydroxide.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/salt"));
                    singleTexture(ModItems.sodium_sulfate.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/sodium_sulfate"));
                    singleTexture(ModItems.dust_obsidian.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/dust_obsidian"));
                    // The gear models start here; each gear texture path repeats its registry
                    // name, such as gear_silver, gear_copper and gear_iron.
                    singleTexture(ModItems.gearSilver.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/gear_silver"));
                    singleTexture(ModItems.gearCopper.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/gear_copper"));
                    singleTexture(ModItems.gearIron.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/gear_iron"));
                    singleTexture(ModItems.redstone_coil.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/redstone_coil"));
                    singleTexture(ModItems.gearSteel.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/gear_steel"));
                    // The frames' model names come from their registry names, sturdy_machine_frame
                    // and hardy_machine_frame, and the texture literals repeat those words rather
                    // than the field names.
                    singleTexture(ModItems.frame_sturdy.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/sturdy_machine_frame"));
                    singleTexture(ModItems.frame_hardy.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/hardy_machine_frame"));
                    singleTexture(ModItems.gearBismuthBrass.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/gear_bismuth_brass"));
                    singleTexture(ModItems.gearNickel.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/gear_nickel"));
                    singleTexture(ModItems.gearBlackSteel.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/gear_black_steel"));
                    singleTexture(ModItems.gear_signalum.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/gear_signalum"));
                    // Upgrade models use the same handheld parent as ingredients; for example,
                    // upgradeArcFurnace is named upgrade_arc_furnace and reads
                    // item/upgrade_arc_furnace.
                    singleTexture(ModItems.upgradeTrivection.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/upgrade_trivection"));
                    singleTexture(ModItems.upgradeArcFurnace.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/upgrade_arc_furnace"));
                    singleTexture(ModItems.upgradeEnzymeCrusher.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/upgrade_enzyme_crusher"));
                    singleTexture(ModItems.upgradeCombinedCycle.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/upgrade_combined_cycle"));
                    singleTexture(ModItems.upgradeProtonMode.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/upgrade_proton_mode"));
                    singleTexture(ModItems.alloyPigIron.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_pig_iron"));
                    singleTexture(ModItems.alloySteel.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_steel"));
                    singleTexture(ModItems.alloyHepatizon.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_hepatizon"));
                    singleTexture(ModItems.alloyBismuthBrass.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_bismuth_brass"));


                    singleTexture(ModItems.ingot_nickel.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/ingot_nickel"));
                    singleTexture(ModItems.ingot_platinum.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/ingot_platinum"));
                    // alloy_weak_steel draws its layer0 from the alloy_steel texture, so in hand
                    // it looks the same as alloySteel. The two still have separate models and
                    // registry names.
                    singleTexture(ModItems.alloy_weak_steel.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_steel"));
                    singleTexture(ModItems.alloy_black_steel.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_black_steel"));
                    singleTexture(ModItems.alloy_enderium.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_enderium"));
                    singleTexture(ModItems.alloy_signalum.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_signalum"));
                    // The weak red steel reuses item/alloy_red_steel, the same texture as
                    // alloy_red_steel on the next call. The two models differ only in name.
                    singleTexture(ModItems.alloy_weak_red_steel.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_red_steel"));
                    singleTexture(ModItems.alloy_red_steel.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_red_steel"));
                    // The weak blue steel likewise reuses item/alloy_blue_steel, shared with
                    // alloy_blue_steel.
                    singleTexture(ModItems.alloy_weak_blue_steel.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_blue_steel"));
                    singleTexture(ModItems.alloy_blue_steel.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_blue_steel"));

                    singleTexture(ModItems.alloy_alumite.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/alloy_alumite"));

                    // The model name comes from the registry name item_silverfish, while the
                    // texture literal is item/silverfish. Nothing ties the two together, so
                    // renaming either side needs the other checked by hand.
                    singleTexture(ModItems.silverFish.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/silverfish"));

                    // The dust models, iron through uranium, all map registry name to texture path
                    // one for one, such as dust_iron and item/dust_iron.
                    singleTexture(ModItems.dust_iron.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/dust_iron"));
                    singleTexture(ModItems.dust_copper.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/dust_copper"));
                    singleTexture(ModItems.dust_gold.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/dust_gold"));
                    singleTexture(ModItems.dust_silver.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/dust_silver"));
                    singleTexture(ModItems.dust_zinc.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/dust_zinc"));
                    singleTexture(ModItems.dust_bismuth.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/dust_bismuth"));
                    singleTexture(ModItems.dust_nickel.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/dust_nickel"));
                    singleTexture(ModItems.dust_platinum.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/dust_platinum"));
                    singleTexture(ModItems.dust_thorium.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/dust_thorium"));
                    singleTexture(ModItems.dust_uranium.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/dust_uranium"));
                    // The wrench gets the same flat handheld model as the ingredients.
                    singleTexture(ModItems.wrench.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/wrench"));
                    // bucketRedstone is a BucketItem whose fluid comes from a lambda that reads
                    // ModFluids.redstone_still when it is called, not when the item is built. The
                    // fluid therefore need not exist yet while ModItems initialises. Its
                    // Properties pass 1 to m_41487_, Items.f_42446_ to m_41495_, Rarity.UNCOMMON
                    // to m_41497_ and the tab to m_41491_. Here it gets the same flat handheld
                    // model as the plain items.
                    singleTexture(ModItems.bucketRedstone.getRegistryName().m_135815_(), new ResourceLocation("item/handheld"),
                            "layer0", new ResourceLocation("small_reactors","item/bucket_redstone"));
                }
            });
        }
    }


    /** Shorthand item
     * Binds the creative tab by default so ModItems entries stay short
     */
    public static class ModItem extends Item
    {
        /**
         * Uses the caller's Properties unchanged, so nothing here adds the tab. Callers such as
         * alloy_enderium include the m_41491_(SMALL_REACTORS) call themselves.
         */
        public ModItem(final Properties pProperties)
        {
            super(pProperties);
        }

        /**
         * Default path used by most item fields. It builds a fresh Properties per item, so no two
         * items share one Properties object.
         */
        public ModItem()
        {
            // ModItems.SMALL_REACTORS is read at the moment each field is constructed. Because
            // static fields initialise top to bottom, it is already assigned for every field
            // declared after it.
            super(new Item.Properties()
                    .m_41491_(ModItems.SMALL_REACTORS));
        }
    }

    /**
     * Block-item counterpart of ModItem with the same two-constructor pattern. The block is always
     * required, and the Properties are either the caller's or a default one carrying the tab.
     */
    public static class ModBlockItem extends BlockItem
    {
        /**
         * Caller-supplied Properties replace the default, which is why energyCellBasic and
         * energyCellAdvanced repeat the m_41491_(SMALL_REACTORS) call in their chains.
         */
        public ModBlockItem(final Block pBlock, final Properties pProperties)
        {
            super(pBlock, pProperties);
        }

        /**
         * Used for every ore, raw, storage, machine and engine block item except the two energy
         * cells.
         */
        public ModBlockItem(final Block pBlock)
        {
            // Properties here is Item.Properties, inherited through BlockItem, so this builds the
            // same kind of object as ModItem's default. pBlock is passed on exactly as ModBlocks
            // supplied it.
            super(pBlock, new Properties().m_41491_(ModItems.SMALL_REACTORS));
        }
    }
}
