package ralviDex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.loading.ModLauncher;

/** Shared test steps: start the mod through the loader, open a server level, place, use and tick. */
public final class TestWorld {

    private TestWorld() {}

    /** Boots the mod (once per JVM, with the client side) and opens a fresh server level. */
    public static ServerLevel server() {
        ModLauncher.boot(Dist.CLIENT);
        return ModLauncher.newServerLevel();
    }

    public static BlockState place(Level level, BlockPos pos, Block block) {
        // Flag 3 updates neighbours and sends the change to clients; the state is read back so
        // callers get what the level holds.
        level.m_7731_(pos, block.m_49966_(), 3);
        return level.m_8055_(pos);
    }

    public static ServerPlayer player(ServerLevel level, BlockPos near) {
        ServerPlayer player = new ServerPlayer(level);
        // Centred one block above near, well within the 8-block reach of menus.
        player.m_6034_(near.m_123341_() + 0.5, near.m_123342_() + 1, near.m_123343_() + 0.5);
        return player;
    }

    /** The player uses the block at pos holding the stack, clicking its top face. */
    public static InteractionResult use(Level level, BlockPos pos, ServerPlayer player, ItemStack held) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        BlockState state = level.m_8055_(pos);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
        // Calls the block's use directly, so no interaction code of the player runs.
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
    }

    public static void tick(Level level, int ticks) {
        // Each pass advances the whole level by one tick.
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** The capability that the block entity at pos offers on that side (null when absent). */
    public static <T> T cap(Level level, BlockPos pos, Capability<T> cap, Direction side) {
        // Needs a block entity at pos; null stands only for an absent capability.
        return level.m_7702_(pos).getCapability(cap, side).orElse(null);
    }
}
