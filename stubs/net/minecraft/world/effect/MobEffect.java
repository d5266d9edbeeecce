// Stand-in for Minecraft's MobEffect: a status effect type (registry entry; applying effects is not modelled).
package net.minecraft.world.effect;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class MobEffect extends ForgeRegistryEntry<MobEffect> {
    protected MobEffect() { }

    @Override public String toString() { return "MobEffect[" + getRegistryName() + "]"; }
}
