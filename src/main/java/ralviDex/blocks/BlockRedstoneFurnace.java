/*
 * Furnace machine block with FACING and ACTIVE state properties, a TileRedstoneFurnace and a
 * MachineFurnaceContainer menu. The tile's mode is 0 with no upgrade, -1 after a trivection
 * upgrade and 1 after an arc furnace upgrade, and only a mode-0 furnace accepts either upgrade. On
 * the server, using the block either fits an upgrade or opens the menu and pays out the whole
 * experience points stored so far. Removal drops both inventory slots and the upgrade that matches
 * the mode. Light level follows ACTIVE, and comparator output follows how full the two slots are.
 */
package ralviDex.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fmllegacy.network.NetworkHooks;

import ralviDex.gui.MachineFurnaceContainer;
import ralviDex.items.ModItems;
import ralviDex.tile_entity.TileRedstoneFurnace;

public class BlockRedstoneFurnace extends Block implements EntityBlock{
    /**
     * Set once, at placement; see the placement method.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Drives light emission: 15 when true, 0 when false.
     */
    public static final BooleanProperty ACTIVE = BlockStateProperties.f_61448_;

    public BlockRedstoneFurnace(Properties pProperties) {
        super(pProperties);
        // The default state starts inactive, and FACING keeps its property default until placement
        // sets it.
        m_49959_(m_49966_().m_61124_(ACTIVE, false));
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both properties must be registered here, or the constructor could not set ACTIVE on the
        // default state.
        pBuilder.m_61104_(FACING, ACTIVE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        if (!pLevel.m_5776_()){
            if (!pState.m_60713_(pNewState.m_60734_())) {
                BlockEntity t = pLevel.m_7702_(pPos);
                if (t instanceof TileRedstoneFurnace tile){
                    // Both slots are dropped only when the block is really replaced, not on a mere
                    // state change.
                    Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), tile.inventory.getStackInSlot(0));
                    Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), tile.inventory.getStackInSlot(1));
                    // The mode gives back the one upgrade that was fitted; mode 0 drops nothing
                    // extra.
                    if (tile.mode == -1) Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), new ItemStack(ModItems.upgradeTrivection));
                    if (tile.mode == 1) Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), new ItemStack(ModItems.upgradeArcFurnace));
                }
            }
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // FACING is the opposite of the placer's horizontal direction, so the front points back at
        // them.
        return m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        if (state.m_61143_(ACTIVE)) return 15;
        return 0;
    }


    @Override
    @SuppressWarnings("deprecation")
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand,
            BlockHitResult pHit) {
        if (pLevel.f_46443_) return InteractionResult.SUCCESS;
        // Upgrades are checked before the menu. Holding an upgrade over a furnace that already has
        // one falls through, opens the menu instead and keeps the item.
        if (pPlayer.m_21120_(pHand).m_41720_() == ModItems.upgradeTrivection){
            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TileRedstoneFurnace tile) {
                if (tile.mode == 0){
                    tile.mode = -1;
                    // A job in progress is reset to 0 and setState(false) is called. An idle
                    // furnace skips this, but is still marked to be saved with its new mode.
                    if (tile.process_time != 0) {
                        tile.process_time = 0;
                        tile.setState(false);
                    }
                    tile.m_6596_();
                    pPlayer.m_21120_(pHand).m_41769_(-1);
                    return InteractionResult.CONSUME;
                }
            }
        }
        if (pPlayer.m_21120_(pHand).m_41720_() == ModItems.upgradeArcFurnace){
            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TileRedstoneFurnace tile) {
                if (tile.mode == 0){
                    tile.mode = 1;
                    // Same reset as in the trivection branch above.
                    if (tile.process_time != 0) {
                        tile.process_time = 0;
                        tile.setState(false);
                    }
                    tile.m_6596_();
                    pPlayer.m_21120_(pHand).m_41769_(-1);
                    return InteractionResult.CONSUME;
                }
            }
        }
        NetworkHooks.openGui((ServerPlayer)pPlayer, new MenuProvider(){
            @Override
            public Component m_5446_() {
                return new TranslatableComponent("screen.small_reactors.machine_furnace");
            }

            @Override
            @Nullable
            public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
                return new MachineFurnaceContainer(pContainerId, pPos, pInventory, (TileRedstoneFurnace)pLevel.m_7702_(pPos));
            }
        }, pPos);
        // This runs on every plain use, after the menu request. Only the whole part of xp_stored
        // is paid out and the fraction stays: 3.7 gives 3 points and leaves about 0.7.
        TileRedstoneFurnace tile = (TileRedstoneFurnace)pLevel.m_7702_(pPos);
        pPlayer.m_6756_((int)tile.xp_stored);
        tile.xp_stored -= (int)tile.xp_stored;
        return InteractionResult.SUCCESS;
    }


    @Override
    @SuppressWarnings("deprecation")
    public boolean m_7278_(BlockState pState) {
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public int m_6782_(BlockState pBlockState, Level pLevel, BlockPos pPos) {
        BlockEntity t = pLevel.m_7702_(pPos);
        if (t instanceof TileRedstoneFurnace tile){
            // Scales how full both slots are to the range 0 to 15, using integer division. For
            // example, 32 and 16 items with limits of 64 each give 48*15/128 = 5.
            return(tile.inventory.getStackInSlot(0).m_41613_() + tile.inventory.getStackInSlot(1).m_41613_())*15/(tile.inventory.getSlotLimit(0)+tile.inventory.getSlotLimit(1));
        }
        // Returns 0 when there is no furnace tile at this position.
        return 0;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new TileRedstoneFurnace(blockPos, blockState);
    }
    
    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // No client ticker; all processing runs in serverTick.
        if (pLevel.m_5776_()) return null;
        return (level, blockPos, blockState, t) -> {
            if (t instanceof TileRedstoneFurnace tile) tile.serverTick();
        };
    }
}
