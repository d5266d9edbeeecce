/*
 * Checks the enzyme potion chain directly against Forge's BrewingRecipeRegistry. getOutput is
 * asked for the result of a potion plus an ingredient, and an empty stack means there is no
 * recipe. Each test calls TestWorld.server before doing any lookup.
 */
package ralviDex.world;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import ralviDex.TestWorld;
import ralviDex.items.ModItems;
import ralviDex.potion.ModPotions;

/** The enzyme potions brew in a chain through Forge's brewing registry. */
class BrewingTest {

    /**
     * Ingredient stacks shared by both tests and passed to getOutput as the ingredient.
     */
    static final ItemStack SILVERFISH = new ItemStack(ModItems.silverFish), REDSTONE = new ItemStack(Items.f_42451_),
            EYE = new ItemStack(Items.f_42592_);

    /**
     * Starting from Potions.f_43602_ on Items.f_42589_: SILVERFISH gives LATENT_ENZYME, REDSTONE
     * then gives ACTIVATED_ENZYME, and EYE then gives CORRUPTED_ENZYME. The item is still
     * Items.f_42589_ at the end.
     */
    @Test
    void enzymeChainBrews() {
        TestWorld.server();
        ItemStack awkward = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        ItemStack latent = BrewingRecipeRegistry.getOutput(awkward, SILVERFISH);
        assertSame(ModPotions.LATENT_ENZYME, PotionUtils.m_43579_(latent));
        ItemStack activated = BrewingRecipeRegistry.getOutput(latent, REDSTONE);
        assertSame(ModPotions.ACTIVATED_ENZYME, PotionUtils.m_43579_(activated));
        ItemStack corrupted = BrewingRecipeRegistry.getOutput(activated, EYE);
        assertSame(ModPotions.CORRUPTED_ENZYME, PotionUtils.m_43579_(corrupted));
        assertSame(Items.f_42589_, corrupted.m_41720_());
    }

    /**
     * Each step accepts only its own ingredient. REDSTONE does nothing to the starting potion.
     * SILVERFISH does nothing to LATENT_ENZYME or to a bare Items.f_42589_. None of the three
     * ingredients brews CORRUPTED_ENZYME any further.
     */
    @Test
    void otherIngredientsBrewNothing() {
        TestWorld.server();
        ItemStack awkward = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        ItemStack latent = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), ModPotions.LATENT_ENZYME);
        ItemStack corrupted = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), ModPotions.CORRUPTED_ENZYME);
        assertTrue(BrewingRecipeRegistry.getOutput(awkward, REDSTONE).m_41619_());
        assertTrue(BrewingRecipeRegistry.getOutput(latent, SILVERFISH).m_41619_());
        assertTrue(BrewingRecipeRegistry.getOutput(new ItemStack(Items.f_42589_), SILVERFISH).m_41619_());
        for (ItemStack ingredient : new ItemStack[]{SILVERFISH, REDSTONE, EYE}) assertTrue(BrewingRecipeRegistry.getOutput(corrupted, ingredient).m_41619_());
    }
}
