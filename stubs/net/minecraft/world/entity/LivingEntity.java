// Stand-in for Minecraft's LivingEntity: health, hands, who hurt it, and death that posts LivingDeathEvent.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/** Concrete here so a test can make a plain mob with {@code new LivingEntity(level)}. */
public class LivingEntity extends Entity {
    private float health = 20.0F;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    private Player lastHurtByPlayer;
    private int lastHurtByPlayerTime;
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};

    public LivingEntity(Level level) {
        super(level);
    }

    /** setHealth. */
    public void m_21153_(float value) {
        health = Math.max(0.0F, value);
    }

    /** isDeadOrDying. */
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    /** hurt: takes the damage, remembers the attacker, and dies at zero health. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (dead || m_21224_()) return false;
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (attacker instanceof Player player) m_6598_(player);
        m_21153_(health - amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** die: Forge posts LivingDeathEvent first. */
    public void m_6667_(DamageSource source) {
        if (dead) return;
        // Cancelling the event does not prevent death here, as it does in Forge.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        dead = true;
    }

    /** setLastHurtByMob. */
    public void m_6703_(LivingEntity mob) {
        lastHurtByMob = mob;
    }

    /** setLastHurtByPlayer: the kill counts as a player's (player-only drops apply). */
    public void m_6598_(Player player) {
        lastHurtByPlayer = player;
        // The timer never counts down here, so the credit never lapses, unlike vanilla.
        lastHurtByPlayerTime = 100;
    }

    /** getKillCredit: the player who last hurt it, else the mob. */
    public LivingEntity m_21232_() {
        if (lastHurtByPlayer != null && lastHurtByPlayerTime > 0) return lastHurtByPlayer;
        return lastHurtByMob;
    }

    /** getItemInHand. */
    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand == InteractionHand.MAIN_HAND ? 0 : 1];
    }

    /** setItemInHand. */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands[hand == InteractionHand.MAIN_HAND ? 0 : 1] = stack;
    }
}
