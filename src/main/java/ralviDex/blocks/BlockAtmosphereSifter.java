/*
 * Defines a BlockMachineBase machine backed by a TileAtmosphereSifter. A player holding an item in
 * the forge:tools/wrench tag can flip the entity's output mode with it. Any other use goes to
 * BlockMachineBase's handler. A ticker, supplied only when m_5776_ is false, calls the entity's
 * serverTick.
 */
package ralviDex.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import ralviDex.tile_entity.TileAtmosphereSifter;

@SuppressWarnings("deprecation")
public class BlockAtmosphereSifter extends BlockMachineBase implements EntityBlock {

    public BlockAtmosphereSifter(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player playerEntity, InteractionHand hand, BlockHitResult result) {
        // Nothing happens past this point when f_46443_ is set, so the toggle and its message run
        // only on the other side.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        // If the held stack matches the tag, SUCCESS is returned even when no TileAtmosphereSifter
        // is found. In that case the base handler is skipped.
        if (playerEntity.m_21120_(hand).m_150922_(ItemTags.createOptional(new ResourceLocation("forge", "tools/wrench")))) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof TileAtmosphereSifter) {
                TileAtmosphereSifter tile = (TileAtmosphereSifter) blockEntity;
                // Each wrench use flips mode. true is reported as Nitrogen and false as Oxygen, so
                // going from false to true sends "Output Gas Changed to Nitrogen".
                tile.mode = !tile.mode;
                playerEntity.m_5661_(new TextComponent("Output Gas Changed to " + (tile.mode ? "Nitrogen" : "Oxygen")), true);
            }
            return InteractionResult.SUCCESS;
        }

        // Any use without a wrench falls through to BlockMachineBase.
        return super.m_6227_(state, level, pos, playerEntity, hand,  result);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState state) {
        return new TileAtmosphereSifter(blockPos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.m_5776_() ? null : (tickLevel, pos, tickState, blockEntity) -> {
            // Casting by pattern ignores tick calls for any other entity type.
            if (blockEntity instanceof TileAtmosphereSifter tile) tile.serverTick();
        };
    }
}
