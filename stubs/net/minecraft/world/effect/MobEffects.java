// Stand-in for Minecraft's MobEffects: the vanilla effects the mod names, registered under minecraft: ids when this class initialises.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = register("slowness");
    /** DIG_SPEED */
    public static final MobEffect f_19598_ = register("haste");
    /** DIG_SLOWDOWN */
    public static final MobEffect f_19599_ = register("mining_fatigue");

    private static MobEffect register(String name) {
        MobEffect effect = new MobEffect();
        effect.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.MOB_EFFECTS.register(effect);
        return effect;
    }
}
