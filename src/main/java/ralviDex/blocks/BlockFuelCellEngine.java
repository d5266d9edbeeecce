/*
 * An engine block whose TileFuelCellEngine burns fuel from a tank and can take two upgrades,
 * combined cycle and proton mode. Redstone changes set the tile's powered flag, and losing power
 * also clears its locked flag. Use is handled in order: a wrench rotates DIRECTION, the upgrade
 * items are consumed into tile flags, and anything else goes to BlockEngine. The upgrade items
 * drop back when the block is removed, and comparators read 15 while ACTIVE. Unlike the other
 * machines, the tile ticks on both sides, with clientTick on the client and serverTick on the
 * server.
 */
package ralviDex.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import ralviDex.items.ModItems;
import ralviDex.recipes.FluidFuelBurnRecipe;
import ralviDex.tile_entity.TileFuelCellEngine;

public class BlockFuelCellEngine extends BlockEngine implements EntityBlock {

    public BlockFuelCellEngine(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        if (!pLevel.f_46443_) {
            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TileFuelCellEngine tile) {
                tile.powered = pLevel.m_46753_(pPos);
                // locked is reset here only when power is lost; regaining power leaves it
                // unchanged.
                if (!tile.powered)
                    tile.locked = false;
            }
        }
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Upgrades are dropped as items only on the server and only when the block is replaced by
        // a different block; the parent removal then runs in every case.
        if (!pLevel.m_5776_() && !pState.m_60713_(pNewState.m_60734_())) {
            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TileFuelCellEngine tile) {
                if (tile.combined_cycle)
                    Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), new ItemStack(ModItems.upgradeCombinedCycle));
                if (tile.proton_mode)
                    Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), new ItemStack(ModItems.upgradeProtonMode));
            }
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The wrench is checked first, so it rotates the engine even while an upgrade could apply.
        if (pPlayer.m_21120_(pHand).m_150922_(ItemTags.createOptional(new ResourceLocation("forge", "tools/wrench")))) {
            if (pLevel.f_46443_)
                return InteractionResult.SUCCESS;
            // Steps through Direction.values() by ordinal, for example ordinal 5 + 1 = 6 is above
            // 5 and wraps to 0.
            int i = pState.m_61143_(DIRECTION).ordinal() + 1;
            if (i > 5)
                i = 0;
            pLevel.m_7731_(pPos, pState.m_61124_(DIRECTION, Direction.values()[i]), 3);
            return InteractionResult.SUCCESS;
        }

        // If combined cycle is already installed, nothing is consumed and the later checks run,
        // ending in the parent's handling.
        if (pPlayer.m_21120_(pHand).m_41720_() == ModItems.upgradeCombinedCycle) {
            if (pLevel.f_46443_)
                return InteractionResult.CONSUME;

            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TileFuelCellEngine tile) {
                if (!tile.combined_cycle) {
                    tile.combined_cycle = true;
                    tile.m_6596_();
                    pPlayer.m_21120_(pHand).m_41769_(-1);
                    return InteractionResult.CONSUME;
                }
            }
        }

        if (pPlayer.m_21120_(pHand).m_41720_() == ModItems.upgradeProtonMode) {
            if (pLevel.f_46443_)
                return InteractionResult.CONSUME;

            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TileFuelCellEngine tile) {
                if (!tile.proton_mode) {
                    // An empty tank skips the check; otherwise the current fluid must have a fuel
                    // value above 0 at argument 3, or the upgrade is refused with a message.
                    if (!tile.fuel.isEmpty()) {
                        int i = FluidFuelBurnRecipe.getFuelValue(tile.fuel.getFluid().getFluid(), tile.m_58904_(), 3);
                        if (i <= 0) {
                            pPlayer.m_5661_(new TextComponent("Invalid Fuel in Tank"), true);
                            return InteractionResult.FAIL;
                        }
                    }
                    tile.proton_mode = true;
                    // Installing proton mode halves the remaining burn time with integer division,
                    // for example 200 becomes 100 and 5 becomes 2.
                    tile.burnTime /= 2;
                    tile.m_6596_();
                    pPlayer.m_21120_(pHand).m_41769_(-1);
                    return InteractionResult.CONSUME;
                }
            }
        }

        // Any other item, or an upgrade that is already installed, falls through to BlockEngine's
        // use handling.
        return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
    }

    @Override
    public boolean m_7278_(BlockState pState) {
        return true;
    }

    @Override
    public int m_6782_(BlockState pBlockState, Level pLevel, BlockPos pPos) {
        // The comparator signal is all or nothing: 15 while the ACTIVE state is true and 0
        // otherwise.
        return pBlockState.m_61143_(ACTIVE) ? 15 : 0;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new TileFuelCellEngine(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The client also gets a ticker here, so clientTick runs on the client and serverTick on
        // the server.
        if (pLevel.m_5776_()) {
            return (level, blockpos, blockstate, t) -> {
                if (t instanceof TileFuelCellEngine tile)
                    tile.clientTick();
            };
        }
        return (level, blockpos, blockstate, t) -> {
            if (t instanceof TileFuelCellEngine tile)
                tile.serverTick();
        };
    }
}
