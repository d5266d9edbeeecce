/*
 * Registers the six custom recipe serializers and, during data generation, supplies the mod's
 * storage, smelting and blasting recipes as server data. Both entry points are static handlers on
 * the mod event bus. Data generation builds an anonymous subclass of ModRecipeProvider whose
 * overriding method calls the static helpers with the consumer it receives. The helpers build each
 * recipe and pass it to that consumer under an id derived from item registry paths. Storage
 * recipes come in pairs (nine-to-one and one-to-nine), and cooking recipes come one per ingredient
 * per furnace kind.
 */
package ralviDex.recipes;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCookingSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;

import ralviDex.items.ModItems;

/**
 * Static methods marked with SubscribeEvent are picked up from the mod event bus for the mod id
 * small_reactors, so no instance of this class is ever created.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "small_reactors")
public class ModRecipes {
    /**
     * Gives each recipe type's shared SERIALIZER instance a registry path and registers all six in
     * one call. These paths become the type names that recipe data refers to, so changing one
     * changes the name every recipe of that kind must use.
     */
    @SubscribeEvent
    public static void registerRecipes(RegistryEvent.Register<RecipeSerializer<?>> event) {
        event.getRegistry().registerAll(
                AlloySmeltingRecipe.SERIALIZER.setRegistryName("alloy"),
                CrusherRecipe.SERIALIZER.setRegistryName("crushing"),
                ChemicalReactionRecipe.SERIALIZER.setRegistryName("chemical"),
                FluidFuelBurnRecipe.SERIALIZER.setRegistryName("fluid_fuel"),
                ElectrolyzerRecipe.SERIALIZER.setRegistryName("electrolyzer"),
                MelterRecipe.SERIALIZER.setRegistryName("melter")
        );
    }

    /**
     * Adds the recipe provider only when server data is requested, since recipes are server data;
     * a run without server data adds nothing here.
     */
    @SubscribeEvent
    public static void datagen(GatherDataEvent event){
        if(event.includeServer()){
            // The provider is an anonymous subclass so the overriding method can call the static
            // helpers of ModRecipeProvider unqualified; the same generator is both the constructor
            // argument and the receiver of the provider.
            event.getGenerator().m_123914_(new ModRecipeProvider(event.getGenerator()) {

                // Argument order in the storage calls below matters: the first item is the one
                // nine of which combine, and the second is the single combined item.
                @Override
                protected void m_176531_(Consumer<FinishedRecipe> pFinishedRecipeConsumer) {
                    // Each call adds exactly two recipes. Their ids are plain registry paths, with
                    // the packed item's path naming the packing recipe and the unpacked item's
                    // path naming the unpacking recipe.
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.chunkSilver, ModItems.rawSilver);
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.chunkZinc, ModItems.rawZinc);
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.chunkBismuth, ModItems.rawBismuth);
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.chunkAluminium, ModItems.rawAluminium);
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.chunkUranium, ModItems.rawUranium);
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.chunkThorium, ModItems.rawThorium);

                    // Ingot and block pairs follow the same rule, so the path of ingotSilver is
                    // also the id of the recipe that breaks blockSilver into nine.
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.ingotSilver, ModItems.blockSilver);
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.ingotZinc, ModItems.blockZinc);
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.ingotBismuth, ModItems.blockBismuth);

                    // The alloy pairs and the mineral pairs below use the same two-recipe pattern.
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.alloyPigIron, ModItems.blockPigIron);
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.alloySteel, ModItems.blockSteel);
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.alloyHepatizon, ModItems.blockHepatizon);
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.alloyBismuthBrass, ModItems.blockBismuthBrass);

                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.apatite, ModItems.blockApatite);
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.sulfur, ModItems.blockSulfur);
                    nineBlockStorageRecipes(pFinishedRecipeConsumer, ModItems.spodumene, ModItems.blockSpodumene);

                    // Each list entry becomes its own recipe, so this smelting call emits three
                    // recipes and the blasting call below emits three more, all in group
                    // silver_ingot. Blasting uses half the cooking time (100 against 200) and the
                    // same experience. The ids differ only by the _from_smelting or _from_blasting
                    // suffix, so a smelting and a blasting recipe for the same pair never share an
                    // id.
                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.oreSilver, ModItems.oreDeepSilver, ModItems.chunkSilver), ModItems.ingotSilver, 1.0f, 200, "silver_ingot");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.oreSilver, ModItems.oreDeepSilver, ModItems.chunkSilver), ModItems.ingotSilver, 1.0f, 100, "silver_ingot");

                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.oreZinc, ModItems.oreDeepZinc, ModItems.chunkZinc), ModItems.ingotZinc, 0.7f, 200, "zinc_ingot");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.oreZinc, ModItems.oreDeepZinc, ModItems.chunkZinc), ModItems.ingotZinc, 0.7f, 100, "zinc_ingot");

                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.oreBismuth, ModItems.oreDeepBismuth, ModItems.chunkBismuth), ModItems.ingotBismuth, 0.7f, 200, "bismuth_ingot");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.oreBismuth, ModItems.oreDeepBismuth, ModItems.chunkBismuth), ModItems.ingotBismuth, 0.7f, 100, "bismuth_ingot");

                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.oreUranium, ModItems.oreDeepUranium, ModItems.chunkUranium), ModItems.ingotUranium, 0.7f, 200, "uranium_ingot");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.oreUranium, ModItems.oreDeepUranium, ModItems.chunkUranium), ModItems.ingotUranium, 0.7f, 100, "uranium_ingot");

                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.oreThorium, ModItems.oreDeepThorium, ModItems.chunkThorium), ModItems.ingotThorium, 0.7f, 200, "thorium_ingot");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.oreThorium, ModItems.oreDeepThorium, ModItems.chunkThorium), ModItems.ingotThorium, 0.7f, 100, "thorium_ingot");

                    // Steel takes twice the usual time, 400 here and 200 when blasting.
                    // alloyPigIron is the sole ingredient, so each call emits one recipe.
                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.alloyPigIron), ModItems.alloySteel, 0.7f, 400, "steel_ingot");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.alloyPigIron), ModItems.alloySteel, 0.7f, 200, "steel_ingot");

                    // Dust recipes give 0.1 experience, below the 0.7 or 1.0 of the ore recipes,
                    // and each uses a group named after the dust rather than the ingot. The output
                    // here is a field of the vanilla Items class.
                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_iron), Items.f_42416_, 0.1f, 200, "iron_dust");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_iron), Items.f_42416_, 0.1f, 100, "iron_dust");

                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_copper), Items.f_151052_, 0.1f, 200, "copper_dust");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_copper), Items.f_151052_, 0.1f, 100, "copper_dust");

                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_gold), Items.f_42417_, 0.1f, 200, "gold_dust");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_gold), Items.f_42417_, 0.1f, 100, "gold_dust");

                    // ingotSilver is reached from ore, deep ore, chunk and dust. The dust recipe's
                    // id ends in the dust's path, so it stays distinct from the three ore ids even
                    // though all four share the result.
                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_silver), ModItems.ingotSilver, 0.1f, 200, "silver_dust");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_silver), ModItems.ingotSilver, 0.1f, 100, "silver_dust");

                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_zinc), ModItems.ingotZinc, 0.1f, 200, "zinc_dust");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_zinc), ModItems.ingotZinc, 0.1f, 100, "zinc_dust");

                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_bismuth), ModItems.ingotBismuth, 0.1f, 200, "bismuth_dust");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_bismuth), ModItems.ingotBismuth, 0.1f, 100, "bismuth_dust");

                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_nickel), ModItems.ingot_nickel, 0.1f, 200, "nickel_dust");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_nickel), ModItems.ingot_nickel, 0.1f, 100, "nickel_dust");

                    oreSmelting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_platinum), ModItems.ingot_platinum, 0.1f, 200, "platinum_dust");
                    oreBlasting(pFinishedRecipeConsumer, ImmutableList.of(ModItems.dust_platinum), ModItems.ingot_platinum, 0.1f, 100, "platinum_dust");

                }
            });
        }
    }

    /**
     * Adds static recipe helpers on top of RecipeProvider. Its constructor only passes the
     * generator on, and datagen subclasses it anonymously to supply the recipe list.
     */
    public static class ModRecipeProvider extends RecipeProvider {
        public ModRecipeProvider(DataGenerator pGenerator) {
            super(pGenerator);
        }

        /**
         * Forwards to oreCooking with its own serializer and the _from_smelting suffix; these two
         * arguments are the only difference from oreBlasting.
         */
        public static void oreSmelting(Consumer<FinishedRecipe> pFinishedRecipeConsumer, List<ItemLike> pIngredients, ItemLike pResult, float pExperience, int pCookingTime, String pGroup) {
            oreCooking(pFinishedRecipeConsumer, RecipeSerializer.f_44091_, pIngredients, pResult, pExperience, pCookingTime, pGroup, "_from_smelting");
        }

        /**
         * Works like oreSmelting but with a different serializer and the _from_blasting suffix.
         * The cooking time is whatever the caller passes, so the shorter blasting time is set at
         * each call site.
         */
        public static void oreBlasting(Consumer<FinishedRecipe> pFinishedRecipeConsumer, List<ItemLike> pIngredients, ItemLike pResult, float pExperience, int pCookingTime, String pGroup) {
            oreCooking(pFinishedRecipeConsumer, RecipeSerializer.f_44092_, pIngredients, pResult, pExperience, pCookingTime, pGroup, "_from_blasting");
        }

        /**
         * Emits one recipe per ingredient, so an empty list emits nothing. Each id is the result's
         * registry path, the suffix, "_" and the ingredient's path: result "a", suffix
         * "_from_smelting", ingredient "b" gives "a_from_smelting_b". Listing the same ingredient
         * twice yields a duplicate id. Every recipe from one call shares the caller's group.
         */
        private static void oreCooking(Consumer<FinishedRecipe> pFinishedRecipeConsumer, SimpleCookingSerializer<?> pCookingSerializer, List<ItemLike> pIngredients, ItemLike pResult, float pExperience, int pCookingTime, String pGroup, String pRecipeName) {
            // The criterion name and the condition passed with it both come from the ingredient,
            // not the result, so each recipe is keyed on its own input.
            for(ItemLike itemlike : pIngredients) {
                SimpleCookingRecipeBuilder.m_126248_(Ingredient.m_43929_(itemlike), pResult, pExperience, pCookingTime, pCookingSerializer).m_142409_(pGroup).m_142284_(getHasName(itemlike), m_125977_(itemlike)).m_176500_(pFinishedRecipeConsumer, getItemName(pResult) + pRecipeName + "_" + getItemName(itemlike));
            }

        }

        /**
         * Uses the packed item's path as the packing id and the unpacked item's path as the
         * unpacking id, with no group for either. For pUnpacked with path a and pPacked with path
         * b, it emits recipe a (one b into nine a) and recipe b (nine a into one b).
         */
        public static void nineBlockStorageRecipes(Consumer<FinishedRecipe> pFinishedRecipeConsumer, ItemLike pUnpacked, ItemLike pPacked) {
            nineBlockStorageRecipes(pFinishedRecipeConsumer, pUnpacked, pPacked, getSimpleRecipeName(pPacked), null, getSimpleRecipeName(pUnpacked), null);
        }

        /**
         * Emits two recipes into the consumer: a shapeless one turning one pPacked into nine
         * pUnpacked, and a shaped three-by-three grid of pUnpacked giving one pPacked.
         */
        public static void nineBlockStorageRecipes(Consumer<FinishedRecipe> pFinishedRecipeConsumer, ItemLike pUnpacked, ItemLike pPacked,
                                                   String pPackingRecipeName, @Nullable String pPackingRecipeGroup, String pUnpackingRecipeName, @Nullable String pUnpackingRecipeGroup) {
            // The id is built with the single-argument ResourceLocation from the bare name. Each
            // recipe's criterion uses its own input item: pPacked here and pUnpacked in the shaped
            // recipe below.
            ShapelessRecipeBuilder.m_126191_(pUnpacked, 9).m_126209_(pPacked).m_142409_(pUnpackingRecipeGroup).m_142284_(getHasName(pPacked), m_125977_(pPacked)).m_142700_(pFinishedRecipeConsumer, new ResourceLocation(pUnpackingRecipeName));
            ShapedRecipeBuilder.m_126116_(pPacked).m_126127_('#', pUnpacked).m_126130_("###").m_126130_("###").m_126130_("###").m_142409_(pPackingRecipeGroup).m_142284_(getHasName(pUnpacked), m_125977_(pUnpacked)).m_142700_(pFinishedRecipeConsumer, new ResourceLocation(pPackingRecipeName));
        }

        /**
         * For an item whose registry path is b, this returns has_b. Every criterion in this class
         * is named through it.
         */
        public static String getHasName(ItemLike pItemLike) {
            return "has_" + getItemName(pItemLike);
        }

        /**
         * Returns only the path of the item's registry key, without the namespace. Two items with
         * the same path in different namespaces therefore give the same name, and so the same
         * recipe ids.
         */
        public static String getItemName(ItemLike pItemLike) {
            return Registry.f_122827_.m_7981_(pItemLike.m_5456_()).m_135815_();
        }

        /**
         * Returns the same value as getItemName. The storage helpers use this method for recipe
         * ids, while the cooking ids call getItemName directly, so both id schemes start from the
         * same path.
         */
        public static String getSimpleRecipeName(ItemLike pItemLike) {
            return getItemName(pItemLike);
        }
    }
}
