// Stand-in for Minecraft's Potions: the vanilla potions the brewing chain starts from, registered under minecraft: ids when this class initialises.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Potions {
    /** EMPTY: what a stack without a "Potion" id holds. */
    public static final Potion f_43598_ = register("empty", new Potion(null));
    /** AWKWARD */
    public static final Potion f_43602_ = register("awkward", new Potion("awkward"));

    private static Potion register(String name, Potion potion) {
        potion.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.POTIONS.register(potion);
        return potion;
    }
}
