/*
 * Handles living-entity deaths on the server when the killer is a living entity but not a player.
 * It scans the block entities of the chunks around the death spot for a TileWrathLantern within 4
 * blocks on every axis. On the first match the dead entity's m_6598_ receives Forge's fake player,
 * and the scan stops.
 */
package ralviDex.event;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ralviDex.tile_entity.TileWrathLantern;

@Mod.EventBusSubscriber(modid = "small_reactors", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {
    @SubscribeEvent
    public static void wrathLanternKill(LivingDeathEvent event) {
        if (event.getEntityLiving().f_19853_.m_5776_() || !(event.getSource().m_7639_() instanceof LivingEntity) || event.getSource().m_7639_() instanceof Player) return;

        Level level = event.getEntityLiving().f_19853_;

        BlockPos pos = event.getEntityLiving().m_142538_();
        // Offsets of -4, 0 and 4 on x and z give nine sample points. Any block within 4 of pos
        // lies in a chunk containing one of them, since 16-wide chunks span that 9-block range at
        // most twice. One chunk may be scanned several times.
        for (int i = -4; i <= 4; i += 4) {
            for (int j = -4; j <= 4; j += 4) {
                LevelChunk chunk = level.m_46745_(pos.m_142082_(i, 0, j));
                Iterator<Map.Entry<BlockPos, BlockEntity>> iterator = chunk.m_62954_().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<BlockPos, BlockEntity> next = iterator.next();
                    if (next.getValue() instanceof TileWrathLantern) {
                        BlockPos tilePos = next.getValue().m_58899_();
                        int dx = Math.abs(tilePos.m_123341_() - pos.m_123341_());
                        int dy = Math.abs(tilePos.m_123342_() - pos.m_123342_());
                        int dz = Math.abs(tilePos.m_123343_() - pos.m_123343_());
                        // Box test rather than distance: a lantern at offset (4, 4, 4) still
                        // counts, and height is checked only here.
                        if (dx <= 4 && dy <= 4 && dz <= 4) {
                            // Credit the kill to a player so player-only drops apply
                            event.getEntityLiving().m_6598_(FakePlayerFactory.getMinecraft((ServerLevel) level));
                            // Returning at once means the fake player is applied once per death,
                            // however many lanterns are near.
                            return;
                        }
                    }
                }
            }
        }
    }
}
