/*
 * Runs on the server side of the Forge bus at lowest priority whenever a lightning bolt joins the
 * world, and only acts when the block it strikes is Blocks.f_152587_. The neighbour chosen from
 * that block's f_52588_ property may be a lightning engine, whose tile gets a buffer of 1000000
 * and setState(true) when facings match and its buffer is empty. destabilizeRedstone then runs
 * from that neighbour, turning Blocks.f_50330_ into fluid_redstone and spreading at random.
 */
package ralviDex.event;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ralviDex.blocks.BlockEngine;
import ralviDex.blocks.ModBlocks;
import ralviDex.tile_entity.TileLightningEngine;

@Mod.EventBusSubscriber(modid = "small_reactors", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LightningHandler {
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void searchLightning(EntityJoinWorldEvent event) {
        // Non-bolt entities are ignored, and so is every event whose world has f_46443_ set.
        if (!(event.getEntity() instanceof LightningBolt lightning) || event.getWorld().f_46443_) {
            return;
        }

        Level level = event.getWorld();
        BlockPos strikePos = getStrikePosition(lightning.m_20182_());
        BlockState state = level.m_8055_(strikePos);
        Block block = state.m_60734_();

        if (block != Blocks.f_152587_) {
            return;
        }

        BlockPos hitPos = strikePos.m_142300_(state.m_61143_(LightningRodBlock.f_52588_).m_122424_());
        BlockState hitState = level.m_8055_(hitPos);

        if (hitState.m_60734_() == ModBlocks.engineLightning &&
                lightning.m_147158_() == null &&
                state.m_61143_(LightningRodBlock.f_52588_) == hitState.m_61143_(BlockEngine.DIRECTION).m_122424_()) {
            TileLightningEngine tile = (TileLightningEngine) level.m_7702_(hitPos);
            // A still-positive buffer is left alone, so repeated strikes never reset it; only an
            // empty or negative one is refilled.
            if (tile.lightning_buffer <= 0) {
                tile.lightning_buffer = 1000000;
                tile.setState(true);
            }
        }
        destabilizeRedstone(hitPos, level, 0);
    }

    private static BlockPos getStrikePosition(Vec3 vec3) {
        // Lowers y by 1E-6 before the position is floored so a bolt resting exactly on a top face
        // lands in that block: y = 64.0 becomes 63.999999, block 63 rather than 64.
        return new BlockPos(vec3.f_82479_, vec3.f_82480_ - 1E-6D, vec3.f_82481_);
    }

    /**
     * The first call passes cycle 0, and neighbours are tried only while cycle is below 3, so
     * conversion reaches at most three steps away. A fluid_redstone block whose f_54688_ is 0 also
     * passes, letting spread continue through converted blocks.
     */
    public static void destabilizeRedstone(BlockPos pos, Level level, int cycle) {
        BlockState hitState = level.m_8055_(pos);
        if (hitState.m_60734_() == Blocks.f_50330_
                || hitState.m_60734_() == ModBlocks.fluid_redstone
                && hitState.m_61143_(LiquidBlock.f_54688_) == 0)
        {
            if (hitState.m_60734_() == Blocks.f_50330_) {
                level.m_7731_(pos, ModBlocks.fluid_redstone.m_49966_(), 3);
            }

            if (cycle < 3) {
                for(Direction dir : Direction.Plane.HORIZONTAL) {
                    if (level.m_5822_().nextFloat() < 0.33) {
                        destabilizeRedstone(pos.m_142300_(dir), level, cycle + 1);
                    }
                }
            }
        }
    }
}
