/*
 * Block for the Stirling engine that pairs with a TileStirlingEngine block entity. It creates that
 * entity, gives it a ticker for each side, and copies the m_46753_ reading into its powered field
 * when m_6861_ fires. It also spills its fuel stack on replacement and derives a 0 to 15 number
 * from how full the fuel slot is. On the server, a right-click rotates the DIRECTION property if
 * the held item carries the forge:tools/wrench tag, and otherwise opens the
 * EngineStirlingContainer menu for that position. The f_46443_ or m_5776_ checks keep the client
 * from writing the powered field, spilling fuel or opening menus here.
 */
package ralviDex.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fmllegacy.network.NetworkHooks;

import ralviDex.gui.EngineStirlingContainer;
import ralviDex.tile_entity.TileStirlingEngine;

@SuppressWarnings({"deprecation"})
public class BlockStirlingEngine extends BlockEngine implements EntityBlock {

    public BlockStirlingEngine(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        // Only the side where f_46443_ is false refreshes the flag. The tile is looked up anew on
        // each call and skipped if the position holds any other block entity type.
        if (!pLevel.f_46443_) {
            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TileStirlingEngine tile) {
                tile.powered = pLevel.m_46753_(pPos);
            }
        }
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // The spill runs only when m_60713_ reports that the old state no longer matches the new
        // state's block, so a state change that keeps the same block leaves the fuel in place.
        if (!pLevel.m_5776_() && !pState.m_60713_(pNewState.m_60734_())) {
            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TileStirlingEngine tile) {
                // Only slot 0 of the fuel handler is spilled, at the block's integer x, y and z.
                Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), tile.fuel.getStackInSlot(0));
            }
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The client reports SUCCESS without acting, and the server branch does the rotation or
        // opens the menu.
        if (pLevel.f_46443_) {
            return InteractionResult.SUCCESS;
        } else {
            ItemStack item = pPlayer.m_21120_(pHand);
            if (item.m_150922_(ItemTags.createOptional(new ResourceLocation("forge", "tools/wrench")))) {
                // Rotation steps through Direction.values() by ordinal and wraps after the last of
                // the six. Ordinal 2 becomes 3, while ordinal 5 gives 6, which exceeds 5 and
                // resets to 0.
                int i = pState.m_61143_(DIRECTION).ordinal() + 1;
                if (i > 5) {
                    i = 0;
                }
                pLevel.m_7731_(pPos, pState.m_61124_(DIRECTION, Direction.values()[i]), 3); //TODO - Remove magic number from here
                // Returning here means a wrench click never also opens the menu.
                return InteractionResult.SUCCESS;
            }
            // The cast to ServerPlayer relies on this branch only running when f_46443_ is false.
            // pPos is also written into the open request so the client-side container can find the
            // same position.
            NetworkHooks.openGui((ServerPlayer) pPlayer, new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return new TranslatableComponent("screen.small_reactors.engine_stirling");
                }

                @Nullable
                @Override
                public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
                    // The block entity is looked up again when the menu is built and cast straight
                    // to TileStirlingEngine.
                    return new EngineStirlingContainer(pContainerId, pPos, pInventory, (TileStirlingEngine) pLevel.m_7702_(pPos));
                }
            }, pPos);
            return InteractionResult.SUCCESS;
        }
    }

    @Override
    public boolean m_7278_(BlockState pState) {
        return true;
    }

    @Override
    public int m_6782_(BlockState pBlockState, Level pLevel, BlockPos pPos) {
        BlockEntity t = pLevel.m_7702_(pPos);
        if (t instanceof TileStirlingEngine tile) {
            // Integer math scales the fuel count to 0..15. For example, 32 items in a slot limited
            // to 64 give 32 * 15 / 64 = 480 / 64 = 7, and an empty slot gives 0. Any other block
            // entity type yields 0.
            return tile.fuel.getStackInSlot(0).m_41613_() * 15 / tile.fuel.getSlotLimit(0);
        }
        return 0;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new TileStirlingEngine(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pType) {
        // The ticker is chosen once per level side. Client levels get a lambda calling clientTick,
        // all others get one calling serverTick, and both skip entities that aren't
        // TileStirlingEngine.
        if (pLevel.m_5776_())
            return (level, blockpos, blockstate, t) -> {
                if (t instanceof TileStirlingEngine tile) {
                    tile.clientTick();
                }
            };
        else
            return (level, blockpos, blockstate, t) -> {
                if (t instanceof TileStirlingEngine tile) {
                    tile.serverTick();
                }
            };
    }
}
