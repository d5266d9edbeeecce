// Stand-in for Minecraft's BlockHitResult: where a player's click hit a block (point, face, block).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final Vec3 location;
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean inside;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this.location = location;
        this.direction = direction;
        this.blockPos = blockPos;
        this.inside = inside;
    }

    /** getDirection: the face that was clicked. */
    public Direction m_82434_() {
        return direction;
    }

    /** getBlockPos: the block that was clicked. */
    public BlockPos m_82425_() {
        return blockPos;
    }
}
