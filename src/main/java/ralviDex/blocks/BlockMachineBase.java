package ralviDex.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Base block of the machines whose block entity switches an active flag in the state.
 */
public class BlockMachineBase extends Block {

    // The same property as BlockAlloySmelter.ACTIVE, so tiles may use either.
    public static final BooleanProperty ACTIVE = BlockAlloySmelter.ACTIVE;

    public BlockMachineBase(BlockBehaviour.Properties properties) {
        super(properties);
        // Machines start inactive. ACTIVE must be added in m_7926_ first, or setting it here
        // throws.
        this.m_49959_(this.m_49966_().m_61124_(ACTIVE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // ACTIVE is the only property, so each machine block has exactly two states.
        builder.m_61104_(ACTIVE);
    }
}
