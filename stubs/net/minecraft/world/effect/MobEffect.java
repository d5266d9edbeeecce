// Stand-in for Minecraft's MobEffect: a status effect type (applying effects is not modelled).
package net.minecraft.world.effect;

public class MobEffect {
}
