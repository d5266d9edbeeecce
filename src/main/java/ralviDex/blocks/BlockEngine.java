/*
 * Defines a base for engine blocks whose state holds a DIRECTION that can take all six faces and
 * an ACTIVE flag; the constructor's starting state pairs DIRECTION with NORTH and ACTIVE with
 * false.
 */
package ralviDex.blocks;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Base block of the engines: the side they push to, over all six directions, and whether they run.
 */
public class BlockEngine extends Block {

    public static final DirectionProperty DIRECTION = BlockStateProperties.f_61372_;
    /**
     * Reuses the ACTIVE object of BlockAlloySmelter, so states of both blocks answer to the same
     * property.
     */
    public static final BooleanProperty ACTIVE = BlockAlloySmelter.ACTIVE;

    public BlockEngine(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(DIRECTION, Direction.NORTH).m_61124_(ACTIVE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(DIRECTION);
        builder.m_61104_(ACTIVE);
    }
}
