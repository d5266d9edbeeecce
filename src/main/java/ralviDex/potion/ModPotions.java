/*
 * Adds three potions and a brewing chain that takes Potions.f_43602_ through each of them in turn.
 * The potions are static instances registered on the mod bus, and the same event adds three
 * brewing recipes. Each recipe accepts only the previous stage's potion with one ingredient item,
 * and produces an Items.f_42589_ stack holding the next stage. Potions are compared by identity,
 * so the recipes rely on these exact static instances.
 */
package ralviDex.potion;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ralviDex.items.ModItems;

@Mod.EventBusSubscriber(modid = "small_reactors", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModPotions
{
	/**
	 * Carries no effects; it serves only as the first step of the chain.
	 */
	public static Potion LATENT_ENZYME = new Potion("latent_enzyme", new MobEffectInstance[0]);
	/**
	 * Durations are in ticks, so 7200 is six minutes at 20 ticks per second.
	 */
	public static Potion ACTIVATED_ENZYME = new Potion("activated_enzyme", new MobEffectInstance(MobEffects.f_19598_, 7200));
	/**
	 * 3600 ticks is three minutes; amplifiers are zero-based, so 3 and 5 give levels four and six.
	 */
	public static Potion CORRUPTED_ENZYME = new Potion("corrupted_enzyme", new MobEffectInstance(MobEffects.f_19597_, 3600, 3), new MobEffectInstance(MobEffects.f_19599_, 3600, 5));
	
	@SubscribeEvent
	public static void registerPotions(RegistryEvent.Register<Potion> event)
	{
		event.getRegistry().registerAll
		(
			LATENT_ENZYME.setRegistryName("latent_enzyme"),
			ACTIVATED_ENZYME.setRegistryName("activated_enzyme"),
			CORRUPTED_ENZYME.setRegistryName("corrupted_enzyme")
		);
		
		// First step: Potions.f_43602_ plus ModItems.silverFish gives LATENT_ENZYME.
		BrewingRecipeRegistry.addRecipe(new IBrewingRecipe() 
		{
			@Override
			public boolean isInput(ItemStack input) 
			{
				// Compares the potion that PotionUtils.m_43579_ returns for the stack, whatever
				// the container item is.
				return PotionUtils.m_43579_(input) == Potions.f_43602_;
			}

			@Override
			public boolean isIngredient(ItemStack ingredient) 
			{
				return ingredient.m_41720_() == ModItems.silverFish;
			}

			@Override
			public ItemStack getOutput(ItemStack input, ItemStack ingredient) 
			{
				// getOutput repeats both checks and returns ItemStack.f_41583_ on a mismatch, so
				// it never yields a potion for other inputs, even when called directly.
				if(PotionUtils.m_43579_(input) == Potions.f_43602_ && ingredient.m_41720_() == ModItems.silverFish)
				{
					ItemStack out = new ItemStack(Items.f_42589_);
					PotionUtils.m_43549_(out, LATENT_ENZYME);
					return out;
				}
				return ItemStack.f_41583_;
			}
		});
		
		// Second step: it accepts only LATENT_ENZYME with Items.f_42451_, so no stage can be
		// skipped.
		BrewingRecipeRegistry.addRecipe(new IBrewingRecipe() 
		{
			@Override
			public boolean isInput(ItemStack input) 
			{
				return PotionUtils.m_43579_(input) == LATENT_ENZYME;
			}

			@Override
			public boolean isIngredient(ItemStack ingredient) 
			{
				return ingredient.m_41720_() == Items.f_42451_;
			}

			@Override
			public ItemStack getOutput(ItemStack input, ItemStack ingredient) 
			{
				if(PotionUtils.m_43579_(input) == LATENT_ENZYME && ingredient.m_41720_() == Items.f_42451_)
				{
					ItemStack out = new ItemStack(Items.f_42589_);
					PotionUtils.m_43549_(out, ACTIVATED_ENZYME);
					return out;
				}
				return ItemStack.f_41583_;
			}
		});
		
		// Third step: ACTIVATED_ENZYME plus Items.f_42592_ gives CORRUPTED_ENZYME, and no recipe
		// here takes CORRUPTED_ENZYME as input.
		BrewingRecipeRegistry.addRecipe(new IBrewingRecipe() 
		{
			@Override
			public boolean isInput(ItemStack input) 
			{
				return PotionUtils.m_43579_(input) == ACTIVATED_ENZYME;
			}

			@Override
			public boolean isIngredient(ItemStack ingredient) 
			{
				return ingredient.m_41720_() == Items.f_42592_;
			}

			@Override
			public ItemStack getOutput(ItemStack input, ItemStack ingredient) 
			{
				if(PotionUtils.m_43579_(input) == ACTIVATED_ENZYME && ingredient.m_41720_() == Items.f_42592_)
				{
					ItemStack out = new ItemStack(Items.f_42589_);
					PotionUtils.m_43549_(out, CORRUPTED_ENZYME);
					return out;
				}
				return ItemStack.f_41583_;
			}
		});
	}
}
