/*
 * Places a wrath lantern at LANTERN, spawns a LivingEntity at an offset from it, deals it 100
 * damage from an attacker, and reads back whom m_21232_ reports. A non-player kill near the
 * lantern must be credited to FakePlayerFactory.getMinecraft(level). A real player's kill, or a
 * kill five blocks out on one axis, keeps the real attacker.
 */
package ralviDex.world;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.FakePlayerFactory;
import ralviDex.TestWorld;
import ralviDex.blocks.ModBlocks;

/** A mob killed by a mob near a wrath lantern counts as a player's kill. */
class WrathLanternTest {

    static final BlockPos LANTERN = new BlockPos(0, 64, 0);

    /** A mob at the offset from the lantern is killed by the attacker; returns who the kill is credited to. */
    static LivingEntity kill(ServerLevel level, int dx, int dy, int dz, LivingEntity attacker) {
        LivingEntity victim = new LivingEntity(level);
        victim.m_6034_(dx + 0.5, 64 + dy, dz + 0.5);
        level.m_7967_(victim);
        // A Player attacker uses the player damage source; any other attacker uses the mob source.
        victim.m_6469_(attacker instanceof Player p ? DamageSource.m_19344_(p) : DamageSource.m_19370_(attacker), 100);
        return victim.m_21232_();
    }

    /**
     * Offsets (3,1,-2) and (-4,-4,4) are both credited, so a victim four blocks off on every axis
     * at once still counts.
     */
    @Test
    void mobKillNearLanternCreditedToPlayer() {
        ServerLevel level = TestWorld.server();
        TestWorld.place(level, LANTERN, ModBlocks.wrathLantern);
        assertSame(FakePlayerFactory.getMinecraft(level), kill(level, 3, 1, -2, new LivingEntity(level)));
        assertSame(FakePlayerFactory.getMinecraft(level), kill(level, -4, -4, 4, new LivingEntity(level)));
    }

    /**
     * The real player keeps the kill at (1,0,1). A mob five blocks away along x alone, or along y
     * alone, is not reassigned.
     */
    @Test
    void realPlayerKillOrFarLanternNotCredited() {
        ServerLevel level = TestWorld.server();
        TestWorld.place(level, LANTERN, ModBlocks.wrathLantern);
        ServerPlayer player = TestWorld.player(level, LANTERN);
        assertSame(player, kill(level, 1, 0, 1, player));
        LivingEntity mob = new LivingEntity(level);
        assertSame(mob, kill(level, 5, 0, 0, mob));
        assertSame(mob, kill(level, 0, 5, 0, mob));
    }
}
