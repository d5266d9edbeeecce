/*
 * Builds and registers the mod's fluids when Forge fires the fluid registry event on the mod bus,
 * and also publishes named forge fluid tags and fixed ratio constants for other classes. Every
 * fluid follows one pattern: texture ResourceLocations fixed at class load, a
 * ForgeFlowingFluid.Properties whose suppliers read back the static fluid fields, then a Source,
 * plus a Flowing for the first five, named with setRegistryName and handed to registerAll. All
 * fluid and Properties fields stay null until registerFluid has run, so code reading them must run
 * after fluid registration.
 */
package ralviDex.fluid;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.Tag;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.fml.common.Mod;

import ralviDex.blocks.ModBlocks;
import ralviDex.items.ModItems;

@Mod.EventBusSubscriber(modid = "small_reactors", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModFluids {
    /**
     * Tag handles for forge-namespace ids; registerFluid never touches them, so nothing in this
     * class puts a fluid into any of these tags.
     */
    public static final Tag.Named<Fluid> STEAM = FluidTags.m_13134_("forge:steam");
    public static final Tag.Named<Fluid> OXYGEN = FluidTags.m_13134_("forge:oxygen");
    public static final Tag.Named<Fluid> SYNGAS = FluidTags.m_13134_("forge:syngas");
    public static final Tag.Named<Fluid> HYDROGEN = FluidTags.m_13134_("forge:hydrogen");
    public static final Tag.Named<Fluid> METHANE = FluidTags.m_13134_("forge:methane");

    /**
     * Compile-time int constants: classes that read them copy the value when compiled, so changing
     * one means rebuilding those readers too.
     */
    public static final int WATER_TO_STEAM_RATIO = 160;
    public static final int OXYGEN_RATIO = 80;
    public static final int AMMONIA_RATIO = 80;
    public static final int NITRIC_ACID_RATIO = 80;
    public static final int METHANE_RATIO = 64;

    // Steam
    public static final ResourceLocation
                                        steam_still_tx = new ResourceLocation("small_reactors", "block/steam_still"),
                                        steam_flow_tx = new ResourceLocation("small_reactors", "block/steam_flow");
    /**
     * Both fields are assigned only inside registerFluid; steam is one of the five fluids given a
     * Flowing as well as a Source.
     */
    public static ForgeFlowingFluid
                                        steam_still,
                                        steam_flow;
    /**
     * One Properties object is shared by both steam fluids; its suppliers read steam_still and
     * steam_flow when called, not when the lambdas are created, which is why it can be built
     * before either field is set.
     */
    public static ForgeFlowingFluid.Properties
                                        steam;

    // Oxygen
    public static final ResourceLocation
                                        oxygen_still_tx = new ResourceLocation("small_reactors" , "block/oxygen_still"),
                                        oxygen_flow_tx = new ResourceLocation("small_reactors", "block/oxygen_flowing");
    /**
     * The flowing variant is registered as "oxygen_flow" while its texture path ends in
     * "oxygen_flowing"; registry ids and texture paths are set independently.
     */
    public static ForgeFlowingFluid
                                        oxygen_still,
                                        oxygen_flow;
    public static ForgeFlowingFluid.Properties
                                        oxygen;

    // Syngas
    public static final ResourceLocation
                                        syngas_tx = new ResourceLocation("small_reactors" , "block/syngas_still"),
                                        syngas_flow_tx = new ResourceLocation("small_reactors", "block/syngas_flowing");
    public static ForgeFlowingFluid
                                        syngas_still,
                                        syngas_flow;
    public static ForgeFlowingFluid.Properties
                                        syngas;

    // Hydrogen
    public static final ResourceLocation
                                        hydrogen_tx = new ResourceLocation("small_reactors" , "block/hydrogen_still"),
                                        hydrogen_flow_tx = new ResourceLocation("small_reactors", "block/hydrogen_flowing");
    /**
     * hydrogen_tx also serves as the still texture of nitric_oxide, which has no texture field of
     * its own.
     */
    public static ForgeFlowingFluid
                                        hydrogen_still,
                                        hydrogen_flow;
    public static ForgeFlowingFluid.Properties
                                        hydrogen;

    // Destabilized Redstone
    public static final ResourceLocation
                                        redstone_tx = new ResourceLocation("small_reactors" , "block/destabilized_redstone_still"),
                                        redstone_flow_tx = new ResourceLocation("small_reactors", "block/destabilized_redstone_flow");
    /**
     * The Java names differ from the ids set in registerFluid, "destabilized_redstone" and
     * "destabilized_redstone_flow".
     */
    public static ForgeFlowingFluid
                                        redstone_still,
                                        redstone_flow;
    /**
     * The only Properties in this class given bucket and block suppliers; LightningHandler turns
     * blocks into ModBlocks.fluid_redstone, the block these properties name.
     */
    public static ForgeFlowingFluid.Properties
                                        destabilized_redstone;

                                        // Nitrogen
    public static final  ResourceLocation
                                        nitrogen_tx = new ResourceLocation("small_reactors", "block/nitrogen_still");
    /**
     * From nitrogen on, each fluid has a Source field only: its Properties return null for the
     * flowing supplier and no Flowing is built or registered.
     */
    public static ForgeFlowingFluid
                                        nitrogen_still;
    public static ForgeFlowingFluid.Properties
                                        nitrogen;

                                        // Ammonia
        public static final  ResourceLocation
                                        ammonia_tx = new ResourceLocation("small_reactors", "block/ammonia_still");
        public static ForgeFlowingFluid
                                        ammonia_still;
        public static ForgeFlowingFluid.Properties
                                        ammonia;

                                        // Nitric Oxide
    public static ForgeFlowingFluid
                                        nitric_oxide_still;
    /**
     * Nitric oxide has no texture field; registerFluid builds its attributes with hydrogen_tx.
     */
    public static ForgeFlowingFluid.Properties
                                        nitric_oxide;

                                        // Nitrogen Dioxide
    public static final  ResourceLocation
                                        NO2_tx = new ResourceLocation("small_reactors" , "block/nitrogen_dioxide_still");
    public static ForgeFlowingFluid
                                        nitrogen_dioxide_still;
    public static ForgeFlowingFluid.Properties
                                        nitrogen_dioxide;

                                        // Nitric Acid
    public static final ResourceLocation
                                        nitric_acid_tx = new ResourceLocation("small_reactors", "block/nitric_acid_still");
    /**
     * nitric_acid_tx is reused by sulfuric_acid as well.
     */
    public static ForgeFlowingFluid
                                        nitric_acid_still;
    public static ForgeFlowingFluid.Properties
                                        nitric_acid;

                                        // Methane
    public static final ResourceLocation
                                        methane_tx = new ResourceLocation("small_reactors", "block/methane_still");
    public static ForgeFlowingFluid
                                        methane_still;
    public static ForgeFlowingFluid.Properties
                                        methane;


    /**
     * One texture shared by sulfur_dioxide and sulfur_trioxide; their attributes differ only in
     * density, 2 against 3.
     */
    public static final ResourceLocation
                                        sulfur_oxide_tx = new ResourceLocation("small_reactors", "block/sulfur_oxide");

    public static ForgeFlowingFluid
                                        sulfur_dioxide_still;
    public static ForgeFlowingFluid.Properties
                                        sulfur_dioxide;

    public static ForgeFlowingFluid
            sulfur_trioxide_still;
    public static ForgeFlowingFluid.Properties
            sulfur_trioxide;

    /**
     * No texture field; sulfuric_acid renders with nitric_acid_tx.
     */
    public static ForgeFlowingFluid
            sulfuric_acid_still;
    public static ForgeFlowingFluid.Properties
            sulfuric_acid;

    public static final ResourceLocation
                                        molten_cryolite_tx = new ResourceLocation("small_reactors", "block/molten_cryolite");
    public static ForgeFlowingFluid
                                        molten_cryolite_still;
    public static ForgeFlowingFluid.Properties
                                        molten_cryolite;

    /**
     * Like molten_cryolite, built with temperature 1270 and viscosity 1000000000, a value still
     * inside the int range whose maximum is 2147483647.
     */
    public static final ResourceLocation
                                        molten_alumina_tx = new ResourceLocation("small_reactors", "block/molten_alumina");
    public static ForgeFlowingFluid
                                        molten_alumina_still;
    public static ForgeFlowingFluid.Properties
                                        molten_alumina;

    public static final ResourceLocation
                                        brine_tx = new ResourceLocation("small_reactors", "block/brine");
    public static ForgeFlowingFluid
                                        brine_still;
    public static ForgeFlowingFluid.Properties
                                        brine;

    /**
     * chlorine_tx is also the texture of hydrogen_chloride.
     */
    public static final ResourceLocation
                                        chlorine_tx = new ResourceLocation("small_reactors", "block/chlorine");
    public static ForgeFlowingFluid
                                        chlorine_still;
    public static ForgeFlowingFluid.Properties
                                        chlorine;

    /**
     * Hydrogen chloride has no texture of its own; registerFluid gives it chlorine_tx.
     */
    public static ForgeFlowingFluid
                                        hydrogen_chloride_still;
    public static ForgeFlowingFluid.Properties
                                        hydrogen_chloride;

    public static final ResourceLocation
                                        molten_lithium_chloride_tx = new ResourceLocation("small_reactors", "block/molten_lithium_chloride");
    public static ForgeFlowingFluid
                                        molten_lithium_chloride_still;
    public static ForgeFlowingFluid.Properties
                                        molten_lithium_chloride;

    /**
     * Runs once, when the Fluid registry event fires on the mod bus. Each Properties is built
     * first because Source and Flowing take it in their constructors; its lambdas capture no
     * values and read the static fields later, by which time the following lines have assigned
     * them. Every fluid needs its registry name set before registerAll, and the ids must all
     * differ.
     */
    @SubscribeEvent
    public static void registerFluid(RegistryEvent.Register<Fluid> event) {
        // Steam: density -6, the lowest here; in Forge's FluidAttributes a negative density marks
        // a fluid as lighter than air. Temperature 825 sits well above the 290 used by most fluids
        // in this method, and the gaseous flag is set.
        steam = new ForgeFlowingFluid.Properties(() -> steam_still, () -> steam_flow,
                FluidAttributes.builder(steam_still_tx, steam_flow_tx).density(-6).temperature(825).viscosity(1).gaseous());
        // Source and Flowing share the same steam Properties, so both resolve the same still and
        // flowing pair and the same attributes.
        steam_still = new ForgeFlowingFluid.Source(steam);
        steam_flow = new ForgeFlowingFluid.Flowing(steam);
        steam_still.setRegistryName("steam");
        steam_flow.setRegistryName("steam_flowing");

        // Oxygen keeps a positive density of 1, unlike steam, syngas, hydrogen and methane, whose
        // negative densities mark them lighter than air.
        oxygen = new ForgeFlowingFluid.Properties(() -> oxygen_still, () -> oxygen_flow,
                FluidAttributes.builder(oxygen_still_tx, oxygen_flow_tx).density(1).temperature(290).viscosity(1).gaseous());
        oxygen_still = new ForgeFlowingFluid.Source(oxygen);
        oxygen_flow = new ForgeFlowingFluid.Flowing(oxygen);
        oxygen_still.setRegistryName("oxygen");
        oxygen_flow.setRegistryName("oxygen_flow");

        // Syngas and hydrogen share the same attributes: density -1, temperature 290, viscosity 1,
        // gaseous.
        syngas = new ForgeFlowingFluid.Properties(() -> syngas_still, () -> syngas_flow,
                FluidAttributes.builder(syngas_tx, syngas_flow_tx).density(-1).temperature(290).viscosity(1).gaseous());
        syngas_still = new ForgeFlowingFluid.Source(syngas);
        syngas_flow = new ForgeFlowingFluid.Flowing(syngas);
        syngas_still.setRegistryName("syngas");
        syngas_flow.setRegistryName("syngas_flow");

        hydrogen = new ForgeFlowingFluid.Properties(() -> hydrogen_still, () -> hydrogen_flow,
                FluidAttributes.builder(hydrogen_tx, hydrogen_flow_tx).density(-1).temperature(290).viscosity(1).gaseous());
        hydrogen_still = new ForgeFlowingFluid.Source(hydrogen);
        hydrogen_flow = new ForgeFlowingFluid.Flowing(hydrogen);
        hydrogen_still.setRegistryName("hydrogen");
        hydrogen_flow.setRegistryName("hydrogen_flow");

        // Density and viscosity 2000, luminosity 7 on Minecraft's 0 to 15 light scale, rarity
        // UNCOMMON. The bucket and block suppliers are lambdas, so ModItems.bucketRedstone and
        // ModBlocks.fluid_redstone are only read when asked for, not at this point during fluid
        // registration.
        destabilized_redstone = new ForgeFlowingFluid.Properties(() -> redstone_still, () -> redstone_flow,
                FluidAttributes.builder(redstone_tx, redstone_flow_tx).density(2000).temperature(290).viscosity(2000).luminosity(7).rarity(Rarity.UNCOMMON))
                .bucket(() -> ModItems.bucketRedstone)
                .block(() -> ModBlocks.fluid_redstone);
        redstone_still = new ForgeFlowingFluid.Source(destabilized_redstone);
        redstone_flow = new ForgeFlowingFluid.Flowing(destabilized_redstone);
        redstone_still.setRegistryName("destabilized_redstone");
        redstone_flow.setRegistryName("destabilized_redstone_flow");

        // Source-only pattern: the flowing supplier returns null and the builder receives null as
        // its flowing texture, so only nitrogen_still is created and registered.
        nitrogen = new ForgeFlowingFluid.Properties(() -> nitrogen_still, () -> null,
                FluidAttributes.builder(nitrogen_tx, null).density(1).temperature(290).viscosity(1).gaseous());
        nitrogen_still = new ForgeFlowingFluid.Source(nitrogen);
        nitrogen_still.setRegistryName("nitrogen");

        // Ammonia is built without the gaseous flag, with density 680 and temperature 240, below
        // the 290 given to most fluids here.
        ammonia = new ForgeFlowingFluid.Properties(() -> ammonia_still, () -> null,
                FluidAttributes.builder(ammonia_tx, null).density(680).temperature(240).viscosity(275));
        ammonia_still = new ForgeFlowingFluid.Source(ammonia);
        ammonia_still.setRegistryName("ammonia");

        nitric_oxide = new ForgeFlowingFluid.Properties(() -> nitric_oxide_still, () -> null,
                FluidAttributes.builder(hydrogen_tx, null).density(1).temperature(290).viscosity(1).gaseous());
        nitric_oxide_still = new ForgeFlowingFluid.Source(nitric_oxide);
        nitric_oxide_still.setRegistryName("nitric_oxide");

        // NO2_tx is used only by nitrogen dioxide.
        nitrogen_dioxide = new ForgeFlowingFluid.Properties(() -> nitrogen_dioxide_still, () -> null,
                FluidAttributes.builder(NO2_tx, null).density(1).temperature(290).viscosity(1).gaseous());
        nitrogen_dioxide_still = new ForgeFlowingFluid.Source(nitrogen_dioxide);
        nitrogen_dioxide_still.setRegistryName("nitrogen_dioxide");

        // Liquid, not gaseous: density 1500, viscosity 1200.
        nitric_acid = new ForgeFlowingFluid.Properties(() -> nitric_acid_still, () -> null,
                FluidAttributes.builder(nitric_acid_tx, null).density(1500).temperature(290).viscosity(1200));
        nitric_acid_still = new ForgeFlowingFluid.Source(nitric_acid);
        nitric_acid_still.setRegistryName("nitric_acid");

        // Methane gets density -1 like hydrogen and syngas, marking it lighter than air.
        methane = new ForgeFlowingFluid.Properties(() -> methane_still, () -> null,
                FluidAttributes.builder(methane_tx, null).density(-1).temperature(290).viscosity(1).gaseous());
        methane_still = new ForgeFlowingFluid.Source(methane);
        methane_still.setRegistryName("methane");

        sulfur_dioxide = new ForgeFlowingFluid.Properties(() -> sulfur_dioxide_still, () -> null,
                FluidAttributes.builder(sulfur_oxide_tx, null).density(2).temperature(290).viscosity(1).gaseous());
        sulfur_dioxide_still = new ForgeFlowingFluid.Source(sulfur_dioxide);
        sulfur_dioxide_still.setRegistryName("sulfur_dioxide");

        // Same texture as sulfur dioxide; density 3 versus 2 is the only difference in attributes.
        sulfur_trioxide = new ForgeFlowingFluid.Properties(() -> sulfur_trioxide_still, () -> null,
                FluidAttributes.builder(sulfur_oxide_tx, null).density(3).temperature(290).viscosity(1).gaseous());
        sulfur_trioxide_still = new ForgeFlowingFluid.Source(sulfur_trioxide);
        sulfur_trioxide_still.setRegistryName("sulfur_trioxide");

        // Viscosity 26000, far above nitric acid's 1200, while it renders with nitric_acid_tx.
        sulfuric_acid = new ForgeFlowingFluid.Properties(() -> sulfuric_acid_still, () -> null,
                FluidAttributes.builder(nitric_acid_tx, null).density(1800).temperature(290).viscosity(26000));
        sulfuric_acid_still = new ForgeFlowingFluid.Source(sulfuric_acid);
        sulfuric_acid_still.setRegistryName("sulfuric_acid");

        // Molten cryolite and molten alumina differ only in density, 3000 and 3500.
        molten_cryolite = new ForgeFlowingFluid.Properties(() -> molten_cryolite_still, () -> null,
                FluidAttributes.builder(molten_cryolite_tx, null).density(3000).temperature(1270).viscosity(1000000000));
        molten_cryolite_still = new ForgeFlowingFluid.Source(molten_cryolite);
        molten_cryolite_still.setRegistryName("molten_cryolite");

        molten_alumina = new ForgeFlowingFluid.Properties(() -> molten_alumina_still, () -> null,
                FluidAttributes.builder(molten_alumina_tx, null).density(3500).temperature(1270).viscosity(1000000000));
        molten_alumina_still = new ForgeFlowingFluid.Source(molten_alumina);
        molten_alumina_still.setRegistryName("molten_alumina");

        // Liquid brine: density 1375, viscosity 1675, no gaseous flag.
        brine = new ForgeFlowingFluid.Properties(() -> brine_still, () -> null,
                FluidAttributes.builder(brine_tx, null).density(1375).temperature(290).viscosity(1675));
        brine_still = new ForgeFlowingFluid.Source(brine);
        brine_still.setRegistryName("brine");

        chlorine = new ForgeFlowingFluid.Properties(() -> chlorine_still, () -> null,
                FluidAttributes.builder(chlorine_tx, null).density(1).temperature(290).viscosity(1).gaseous());
        chlorine_still = new ForgeFlowingFluid.Source(chlorine);
        chlorine_still.setRegistryName("chlorine");

        // Built with the same texture and attribute values as chlorine: density 1, temperature
        // 290, viscosity 1, gaseous.
        hydrogen_chloride = new ForgeFlowingFluid.Properties(() -> hydrogen_chloride_still, () -> null,
                FluidAttributes.builder(chlorine_tx, null).density(1).temperature(290).viscosity(1).gaseous());
        hydrogen_chloride_still = new ForgeFlowingFluid.Source(hydrogen_chloride);
        hydrogen_chloride_still.setRegistryName("hydrogen_chloride");

        // Temperature 880 places it between the 290 of most fluids and the 1270 of the two molten
        // oxides.
        molten_lithium_chloride = new ForgeFlowingFluid.Properties(() -> molten_lithium_chloride_still, () -> null,
                FluidAttributes.builder(molten_lithium_chloride_tx, null).density(2000).temperature(880).viscosity(870));
        molten_lithium_chloride_still = new ForgeFlowingFluid.Source(molten_lithium_chloride);
        molten_lithium_chloride_still.setRegistryName("molten_lithium_chloride");

        // Every fluid built above, 25 objects in all, is registered in this one call; a fluid
        // added to this class also needs its Source, and its Flowing if one is made, listed here.
        event.getRegistry().registerAll(
                steam_still, steam_flow,
                oxygen_still, oxygen_flow,
                syngas_still, syngas_flow,
                hydrogen_still, hydrogen_flow,
                redstone_still, redstone_flow,
                nitrogen_still,
                ammonia_still,
                nitric_oxide_still,
                nitrogen_dioxide_still,
                nitric_acid_still,
                methane_still,
                sulfur_dioxide_still,
                sulfur_trioxide_still,
                sulfuric_acid_still,
                molten_cryolite_still,
                molten_alumina_still,
                brine_still,
                chlorine_still,
                hydrogen_chloride_still,
                molten_lithium_chloride_still
        );
    }
}
