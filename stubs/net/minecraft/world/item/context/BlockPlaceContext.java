// Stand-in for Minecraft's BlockPlaceContext: a placement by clicking a block face (the block goes beside it, or into the clicked air); the facings are read from the clicked face (the player looks into it).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Direction clickedFace;
    private final Level level;
    private final Player player;
    private final ItemStack stack;
    private final BlockPos pos;

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.clickedFace = hit.m_82434_();
        this.level = level;
        this.player = player;
        this.stack = stack;
        BlockPos clicked = hit.m_82425_();
        // Only clicked air is built into directly, whereas Minecraft also replaces any replaceable
        // block it clicks, such as tall grass.
        this.pos = clicked == null || level.m_8055_(clicked).m_60795_() ? clicked : clicked.m_142300_(clickedFace);
    }

    /** getClickedPos: where the block goes. */
    public BlockPos m_8083_() { return pos; }

    /** getLevel */
    public Level m_43725_() { return level; }

    /** getPlayer */
    public Player m_43723_() { return player; }

    /** getItemInHand */
    public ItemStack m_43722_() { return stack; }

    /** getHorizontalDirection: the horizontal way the placer faces (north when a top or bottom face is clicked). */
    public Direction m_8125_() {
        return clickedFace == Direction.UP || clickedFace == Direction.DOWN ? Direction.NORTH : clickedFace.m_122424_();
    }

    /** getNearestLookingDirection: the way the placer looks, into the clicked face. */
    public Direction m_7820_() { return clickedFace.m_122424_(); }
}
