/*
 * An energy cell block with a tier, a FACING direction and a LEVEL light state of 0 to 8, backed
 * by a TileEnergyCell that holds a battery and six side configs. Stored energy and configs survive
 * breaking: the drop writes them to the item as "battery" and "config0" to "config5", the tooltip
 * reads them, and placement copies them back into the new tile. A wrench cycles the clicked side's
 * config, and any other item shows the charge. Neighbour updates refresh the tile's powered flag,
 * comparators read the charge scaled to 0 to 15, and the tile ticks on the server only.
 */
package ralviDex.blocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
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
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

import org.apache.commons.lang3.StringUtils;

import ralviDex.tile_entity.TileEnergyCell;

public class BlockEnergyCell extends Block implements EntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    /**
     * Read directly as the block's light emission, so the cell glows at up to light level 8.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 0, 8);
    /**
     * Picks which block the cell drops as and sets the tooltip's assumed capacity of 1,000,000 ×
     * tier.
     */
    public final int tier;

    public BlockEnergyCell(Properties properties, int tier) {
        super(properties);
        this.tier = tier;
        // The default state starts with LEVEL at 0, so a new cell gives off no light.
        this.m_49959_(this.m_49966_().m_61124_(LEVEL, 0));
    }

    public static final ResourceLocation ENERGY = new ResourceLocation("small_reactors", "energy");

    /**
     * Tier 16 maps to the advanced block; every other tier, unknown ones included, falls back to
     * basic.
     */
    public Block getBlock() {
        if (tier == 1)
            return ModBlocks.energyCellBasic;
        else if (tier == 16)
            return ModBlocks.energyCellAdvanced;
        else
            return ModBlocks.energyCellBasic;
    }

    @Override
    public List<ItemStack> m_7381_(BlockState pState, LootContext.Builder pBuilder) {
        // When the loot context carries a TileEnergyCell, the normal loot is replaced by a single
        // stack of the tier's block that carries the energy and the six configs; otherwise the
        // loot falls back to the parent.
        BlockEntity t = pBuilder.m_78982_(LootContextParams.f_81462_);
        if (t instanceof TileEnergyCell tile) {
            ItemStack stack = new ItemStack(getBlock());
            // Creates the tag if it is missing, so the config writes on the loop below land in
            // that same tag.
            stack.m_41784_().m_128405_("battery", tile.battery.getEnergyStored());
            for (int i = 0; i < 6; i++)
                stack.m_41783_().m_128405_("config" + i, tile.config[i]);
            return List.of(stack);
        }
        return super.m_7381_(pState, pBuilder);
    }

    @Override
    public void m_5871_(ItemStack pStack, @Nullable BlockGetter pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        super.m_5871_(pStack, pLevel, pTooltip, pFlag);
        // Stays 0 when the stack has no tag or no "battery" key, so a fresh item shows 0 and 0%.
        int e = 0;
        if (pStack.m_41782_() && pStack.m_41783_().m_128441_("battery"))
            e = pStack.m_41783_().m_128451_("battery");
        // Percent of the cell's capacity of 1,000,000 × tier, e.g. tier 1 holds 1,000,000 and
        // 500,000 shows 50%. Multiplying e by 100 comes first so integer division does not round
        // to 0.
        pTooltip.add(new TextComponent("Energy:" + e + " (" + (e * 100 / (1000000 * tier)) + "%)"));
        pTooltip.add(new TextComponent("Config:"));
        // Only sides whose key is present are listed; index i names Direction.values()[i], the
        // same ordinal order the wrench uses to store configs.
        for (int i = 0; i < 6; i++)
            if (pStack.m_41782_() && pStack.m_41783_().m_128441_("config" + i))
                pTooltip.add(new TextComponent(StringUtils.capitalize(Direction.values()[i].toString()) + "=" + getConfigName(pStack.m_41783_().m_128451_("config" + i))));
    }

    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        // Restores the tile only for items that carry "battery"; the configs are read on the basis
        // that the drop path wrote all six keys together with it.
        if (pStack.m_41782_() && pStack.m_41783_().m_128441_("battery")) {
            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TileEnergyCell tile) {
                tile.battery.setEnergy(pStack.m_41783_().m_128451_("battery"));
                for (int i = 0; i < 6; i++)
                    tile.config[i] = pStack.m_41783_().m_128451_("config" + i);
            }
        }
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        // On the server, every neighbour change re-reads whether the position gets redstone power
        // and stores the result on the tile.
        if (!pLevel.f_46443_) {
            BlockEntity t = pLevel.m_7702_(pPos);
            if (t instanceof TileEnergyCell tile)
                tile.powered = pLevel.m_46753_(pPos);
        }
    }

    @Override
    public boolean m_7278_(BlockState pState) {
        return true;
    }

    @Override
    public int m_6782_(BlockState pBlockState, Level pLevel, BlockPos pPos) {
        BlockEntity t = pLevel.m_7702_(pPos);
        if (t instanceof TileEnergyCell tile)
            return tile.battery.getEnergyStored() * 15 / tile.battery.getMaxEnergyStored();
        return 0;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        return state.m_61143_(LEVEL);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // FACING is set to the opposite of the direction reported by the placement context, and
        // LEVEL keeps its default of 0.
        return this.m_49966_().m_61124_(FACING, pContext.m_7820_().m_122424_());
    }


    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both properties must be registered here, or the state changes made with FACING and LEVEL
        // elsewhere in this class would fail.
        pBuilder.m_61104_(new Property[]{FACING, LEVEL});
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        if (pLevel.f_46443_)
            return InteractionResult.SUCCESS;

        BlockEntity t = pLevel.m_7702_(pPos);
        if (t instanceof TileEnergyCell tile) {
            // A wrench is any held item in the forge tools/wrench item tag.
            if (pPlayer.m_21120_(pHand).m_150922_(ItemTags.createOptional(new ResourceLocation("forge", "tools/wrench")))) {
                // The clicked face's ordinal picks the config slot, and its value steps through 0,
                // 1, 2, 3 and back to 0; for example 3 + 1 = 4 is above 3, so the value becomes 0
                // (Disabled).
                int i = pHit.m_82434_().ordinal();
                int c = tile.config[i] + 1;
                if (c > 3)
                    c = 0;
                tile.config[i] = c;
                pPlayer.m_5661_(new TextComponent(StringUtils.capitalize(pHit.m_82434_().toString()) + " set to " + getConfigName(c)), true);
                return InteractionResult.SUCCESS;
            }
            // Without a wrench the player gets a status line, for example 250,000 of 1,000,000
            // shows "Energy:250000 (25%)".
            pPlayer.m_5661_(new TextComponent("Energy:" + tile.battery.getEnergyStored() + " (" + (tile.battery.getEnergyStored() * 100 / tile.battery.getMaxEnergyStored()) + "%)"), true);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Turns a config code into a label; any value outside 0 to 3 shows as "Unknown".
     */
    String getConfigName(int c) {
        switch (c) {
            default:
                return "Unknown";
            case 0:
                return "Disabled";
            case 1:
                return "Input";
            case 2:
                return "Output";
            case 3:
                return "Balance";
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TileEnergyCell(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level blockLevel, BlockState blockState, BlockEntityType<T> type) {
        // On the client there is no ticker, so serverTick runs only in the server world.
        return blockLevel.f_46443_ ? null : (level, blockpos, blockstate, t) -> {
            if (t instanceof TileEnergyCell tile)
                tile.serverTick();
        };
    }
}
