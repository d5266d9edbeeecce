// Stand-in for Minecraft's DamageSource: a named kind of damage and the entity it is credited to.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * The msgId is dropped here; vanilla keeps it.
 */
public class DamageSource {
    /** msgId names the kind of damage. */
    public DamageSource(String msgId) {
    }

    /** mobAttack: damage dealt by a mob. */
    public static DamageSource m_19370_(LivingEntity mob) {
        return new EntityDamageSource("mob", mob);
    }

    /** playerAttack: damage dealt by a player. */
    public static DamageSource m_19344_(Player player) {
        return new EntityDamageSource("player", player);
    }

    /** getEntity: the entity credited with the damage (none for plain sources). */
    public Entity m_7639_() {
        return null;
    }
}
