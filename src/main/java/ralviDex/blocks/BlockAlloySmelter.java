/*
 * Defines a machine block with two state properties, FACING and ACTIVE, that owns a
 * TileAlloySmelter entity. When the block at a position is replaced by a different block, the
 * entity's first MACHINE_SLOTS stacks are passed to Containers before the superclass removal
 * handler runs. Using the block opens a MachineAlloyerContainer for the entity at that position
 * through NetworkHooks, and a ticker lambda forwards each tick to the entity's serverTick.
 * getLightEmission reads ACTIVE, so whatever sets that property also sets the block's light level.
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
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fmllegacy.network.NetworkHooks;

import ralviDex.gui.MachineAlloyerContainer;
import ralviDex.tile_entity.TileAlloySmelter;

@SuppressWarnings("deprecation")
public class BlockAlloySmelter extends Block implements EntityBlock {

    /**
     * FACING is chosen once, at placement in m_5573_. It is registered alongside ACTIVE, so each
     * FACING/ACTIVE pair is its own block state.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty ACTIVE = BlockStateProperties.f_61448_;
    public BlockAlloySmelter(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state has ACTIVE false, so a freshly placed block starts with light level 0.
        this.m_49959_(this.m_49966_().m_61124_(ACTIVE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be added here. The m_61124_ calls on FACING and ACTIVE elsewhere
        // depend on them being part of this state definition.
        builder.m_61104_(FACING);
        builder.m_61104_(ACTIVE);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // The stored direction comes from pContext.m_8125_() passed through m_122424_, so it
        // follows the placement context. ACTIVE keeps its false default.
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {

        // The check fails when the new state is of this same block, for example when only ACTIVE
        // or FACING changed, so a state toggle never spills the inventory.
        if (!level.m_5776_() && !state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof TileAlloySmelter) {
                TileAlloySmelter tile = (TileAlloySmelter) blockEntity;
                // Walks slots 0 to MACHINE_SLOTS - 1, so the inventory must hold at least that
                // many slots. Stacks for which m_41619_ is true are skipped.
                for (int i = 0; i < MachineAlloyerContainer.MACHINE_SLOTS; ++i) {
                    if (!tile.inventory.getStackInSlot(i).m_41619_()) {
                        Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tile.inventory.getStackInSlot(i));
                    }
                }
            }
        }
        // The superclass call comes after the drops, so the entity's stacks are read before the
        // base removal handling runs.
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player playerEntity, InteractionHand hand, BlockHitResult result) {
        // Returns SUCCESS at once when f_46443_ is set. Past this line the player is cast to
        // ServerPlayer for NetworkHooks.openGui.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        // The provider supplies a translated title and builds the menu only when asked. pos is
        // also passed to openGui as extra data.
        NetworkHooks.openGui((ServerPlayer) playerEntity, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return  new TranslatableComponent("screen.small_reactors.machine_alloyer");
            }
            @Nullable
            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
                // The entity is looked up again when the menu is built and cast to
                // TileAlloySmelter. The container gets the id, the position, the player's
                // inventory and that entity.
                return new MachineAlloyerContainer(id, pos, playerInventory, (TileAlloySmelter) level.m_7702_(pos));
            }
        }, pos);

        return InteractionResult.SUCCESS;
    }

    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        if (state.m_61143_(ACTIVE)) {
            return 15;
        }
        return 0;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState state) {
        // Each placed block gets its own TileAlloySmelter, which holds the position and state.
        return new TileAlloySmelter(blockPos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned when m_5776_ is true. Otherwise the lambda ignores the type
        // argument and calls serverTick on any ticked entity that is a TileAlloySmelter.
        return level.m_5776_() ? null : (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof TileAlloySmelter tile) tile.serverTick();
        };
    }
}
