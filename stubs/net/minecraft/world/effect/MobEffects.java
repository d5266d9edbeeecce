// Stand-in for Minecraft's MobEffects: the vanilla effects the mod names.
package net.minecraft.world.effect;

public class MobEffects {
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = new MobEffect();
    /** DIG_SPEED */
    public static final MobEffect f_19598_ = new MobEffect();
    /** DIG_SLOWDOWN */
    public static final MobEffect f_19599_ = new MobEffect();
}
