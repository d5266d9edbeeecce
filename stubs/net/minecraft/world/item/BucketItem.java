// Stand-in for Minecraft's BucketItem (Forge supplier constructor): a bucket that holds a fluid; an empty one used on a fluid source picks it up.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluid;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    /** Forge's getFluid: the fluid this bucket holds (empty fluid for the empty bucket). */
    public Fluid getFluid() { return fluid.get(); }

    /** use: an empty bucket picks up the fluid source the player looks at (the block's pickupBlock) and fills; others pass here. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // Filled buckets always pass here, whereas in Minecraft they place their fluid.
        BlockHitResult hit = getFluid() == Fluids.f_76191_ ? lookedAtSource(level, player) : null;
        if (hit == null) return new InteractionResultHolder<>(InteractionResult.PASS, held);
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        ItemStack filled = state.m_60734_() instanceof LiquidBlock pickup ? pickup.m_142598_(level, pos, state) : ItemStack.f_41583_;
        if (filled.m_41619_()) return new InteractionResultHolder<>(InteractionResult.FAIL, held);
        // ItemUtils.createFilledResult: the filled bucket replaces a single empty one, else goes to the inventory.
        held.m_41774_(1);
        if (!held.m_41619_()) {
            // The filled bucket goes only to the first empty main slot and is lost when none is
            // free, whereas Minecraft drops it at the player.
            int free = player.m_150109_().f_35974_.indexOf(ItemStack.f_41583_);
            if (free >= 0) player.m_150109_().f_35974_.set(free, filled);
            return new InteractionResultHolder<>(InteractionResult.SUCCESS, held);
        }
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, filled);
    }

    /** getPlayerPOVHitResult(SOURCE_ONLY): the first fluid source or other non-air block within 5 blocks of the eyes, or null. */
    private static BlockHitResult lookedAtSource(Level level, Player player) {
        float pitch = (float) Math.toRadians(player.f_19858_), yaw = (float) Math.toRadians(-player.f_19857_);
        Vec3 eye = player.m_20182_();
        double dx = Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        for (double t = 0; t <= 5; t += 0.05) {
            Vec3 at = new Vec3(eye.f_82479_ + dx * t, eye.f_82480_ + 1.62 + dy * t, eye.f_82481_ + dz * t);
            BlockPos pos = new BlockPos(at.f_82479_, at.f_82480_, at.f_82481_);
            BlockState state = level.m_8055_(pos);
            boolean fluid = state.m_60734_() instanceof LiquidBlock;
            if (fluid ? state.m_60819_().m_76170_() : !state.m_60795_()) return new BlockHitResult(at, Direction.UP, pos, false);
        }
        return null;
    }
}
