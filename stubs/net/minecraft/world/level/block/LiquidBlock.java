// Stand-in for Minecraft's LiquidBlock: a fluid in block form; level 0 holds a source of its fluid, higher levels hold the flowing fluid.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import com.google.common.collect.ImmutableList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LiquidBlock extends Block {
    /** LEVEL: 0 is a source, 1..15 flowing. */
    public static final IntegerProperty f_54688_ = BlockStateProperties.f_61422_;
    /** STABLE_SHAPE: the lower half, what a fluid walker stands on. */
    public static final VoxelShape f_54690_ = Shapes.m_83048_(0.0D, 0.0D, 0.0D, 1.0D, 0.5D, 1.0D);
    /** POSSIBLE_FLOW_DIRECTIONS */
    public static final ImmutableList<Direction> f_181233_ = ImmutableList.of(Direction.DOWN, Direction.SOUTH, Direction.NORTH, Direction.EAST, Direction.WEST);

    private final Supplier<? extends FlowingFluid> supplier;

    public LiquidBlock(Supplier<? extends FlowingFluid> supplier, BlockBehaviour.Properties properties) {
        super(properties);
        this.supplier = supplier;
        m_49959_(m_49966_().m_61124_(f_54688_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54688_);
    }

    /** Forge: the (source) fluid of this block. */
    public FlowingFluid getFluid() {
        return supplier.get();
    }

    /** Level 0: a source of the fluid; otherwise its flowing form, with less fluid the higher the level. */
    @Override
    public FluidState getFluidState(BlockState state) {
        int level = state.m_61143_(f_54688_);
        FlowingFluid fluid = getFluid();
        if (level == 0) return fluid.getSource().defaultFluidState();
        // Levels 8..15 give amount 1, not falling, here; vanilla gives falling fluid of amount 8.
        return new FluidState(fluid.getFlowing(), false, Math.max(1, 8 - Math.min(level, 7)));
    }

    /** pickupBlock: a source becomes air and gives a filled bucket; flowing fluid gives nothing. */
    public ItemStack m_142598_(LevelAccessor level, BlockPos pos, BlockState state) {
        if (state.m_61143_(f_54688_) == 0) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
            return new ItemStack(getFluid().m_6859_());
        }
        return ItemStack.f_41583_;
    }
}
