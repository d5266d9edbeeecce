// Stand-in for Minecraft's LightningRodBlock: a rod that points one of six ways (pointing up by default).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class LightningRodBlock extends Block {
    /** FACING: the way the rod points. */
    public static final DirectionProperty f_52588_ = BlockStateProperties.f_61372_;

    public LightningRodBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_52588_, Direction.UP));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Vanilla also adds powered and waterlogged; only facing here.
        builder.m_61104_(f_52588_);
    }
}
