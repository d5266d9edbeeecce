/*
 * Boots the mod through the loader on the client side. It then checks how many entries each listed
 * Forge registry holds under the mod's ID, that the Stirling engine block and block entity sit at
 * their resource name, and that at least three brewing recipes exist.
 */
package ralviDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.fml.loading.ModLauncher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import ralviDex.blocks.ModBlocks;
import ralviDex.tile_entity.ModTileEntities;

/** The loader starts the mod and its registries hold the mod's entries. */
class LoadTest {

    static long count(IForgeRegistry<?> registry) {
        // Counts only values whose registry key's m_135827_ equals RalviDex.MODID, so vanilla
        // entries leave the totals unchanged.
        return registry.getValues().stream().filter(v -> registry.getKey(cast(v)).m_135827_().equals(RalviDex.MODID)).count();
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) {return (T) o;}

    @Test
    void modLoadsWithItsRegistries() {
        ModLauncher.boot(Dist.CLIENT);
        Map<IForgeRegistry<?>, Integer> expected = Map.of(ForgeRegistries.BLOCKS, 54, ForgeRegistries.ITEMS, 130,
                ForgeRegistries.FLUIDS, 25, ForgeRegistries.BLOCK_ENTITIES, 18, ForgeRegistries.CONTAINERS, 8,
                ForgeRegistries.RECIPE_SERIALIZERS, 6, ForgeRegistries.POTIONS, 3);
        expected.forEach((registry, n) -> assertEquals((long) n, count(registry)));
        assertSame(ModBlocks.engineStirling, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("small_reactors:engine_stirling")));
        assertSame(ModTileEntities.engineStirling, ForgeRegistries.BLOCK_ENTITIES.getValue(new ResourceLocation("small_reactors:engine_stirling")));
        assertTrue(BrewingRecipeRegistry.getRecipes().size() >= 3);
    }
}
