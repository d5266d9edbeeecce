/*
 * Lantern-style block that attaches a TileWrathLantern to each position and extends the item
 * tooltip with two fixed lines after whatever LanternBlock contributes.
 */
package ralviDex.blocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import ralviDex.tile_entity.TileWrathLantern;

public class BlockWrathLantern extends LanternBlock implements EntityBlock {
    public BlockWrathLantern(Properties pProperties)  {
        super(pProperties);
    }

    @Override
    public void m_5871_(ItemStack pStack, @Nullable BlockGetter pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // super runs first so the base tooltip lines stay above the added ones.
        super.m_5871_(pStack, pLevel, pTooltip, pFlag);

        // These texts are literal English rather than translation keys, so they read the same in
        // every language. The first line is dark red and the second dark gray.
        pTooltip.add(new TextComponent("EvE kills count as PvE").m_130940_(ChatFormatting.DARK_RED));
        pTooltip.add(new TextComponent("Area: 9x9x9").m_130940_(ChatFormatting.DARK_GRAY));

    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new TileWrathLantern(pPos, pState);
    }
}
