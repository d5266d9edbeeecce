package ralviDex.blocks;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.ForgeEventFactory;

import ralviDex.fluid.ModFluids;

public class BlockDestabilizedRedstone extends LiquidBlock {

    public BlockDestabilizedRedstone() {
        // Fluid block that destabilized redstone fills; it has no collision, takes 100 resistance,
        // and drops nothing when broken.
        super(() -> ModFluids.redstone_still, Properties.m_60939_(Material.f_76305_).m_60910_().m_60978_(100f).m_60993_());
    }

    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Solid top surface only for a context that may stand on fluid, on a source block, and
        // when the block above is not this fluid; otherwise nothing to collide with.
        return (pContext.m_6513_(f_54690_, pPos, true) && pState.m_61143_(f_54688_) == 0 && pContext.m_7875_(pLevel.m_6425_(pPos.m_7494_()), getFluid())) ? f_54690_ : Shapes.m_83040_();
    }

    /**
     * Whether mobs may path through this block.
     */
    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // Pathing is allowed unless the fluid carries the tag checked here, the same tag that
        // turns on the reactions in shouldSpreadLiquid.
        return !getFluid().m_76108_(FluidTags.f_13132_);
    }

    /**
     * Hides faces shared with the same fluid.
     */
    public boolean m_6104_(BlockState pState, BlockState pAdjacentBlockState, Direction pSide) {
        return pAdjacentBlockState.m_60819_().m_76152_().m_6212_(this.getFluid());
    }

    /**
     * Called After the block is set in the Chunk data, but before the Tile
     * Entity is set
     */
    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving) {
        if (shouldSpreadLiquid(pLevel, pPos, pState)) {
            // Schedules a fluid tick using the fluid's own delay, but only when no reaction
            // replaced the block.
            pLevel.m_6217_().m_5945_(pPos, pState.m_60819_().m_76152_(), getFluid().m_6718_(pLevel));
        }
    }

    /**
     * Update the provided state given the provided neighbor facing and
     * neighbor state, returning a new state. For example, fences make their
     * connections to the passed in state if possible, and wet concrete powder
     * immediately returns its solidified counterpart. Note that this method
     * should ideally consider only the specific face passed in.
     */
    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // Schedules a tick when either this block or the neighbour is a source, so flow is updated
        // after the change; the state itself is returned unchanged.
        if (pState.m_60819_().m_76170_() || pFacingState.m_60819_().m_76170_()) {
            pLevel.m_6217_().m_5945_(pCurrentPos, pState.m_60819_().m_76152_(), getFluid().m_6718_(pLevel));
        }

        return pState;
    }

    /**
     * Called after a neighboring block was changed and marks that this state's block needs to perform special logic for the change.
     */
    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        if (shouldSpreadLiquid(pLevel, pPos, pState)) {
            pLevel.m_6217_().m_5945_(pPos, pState.m_60819_().m_76152_(), getFluid().m_6718_(pLevel));
        }
    }

    @Override
    public ItemStack m_142598_(LevelAccessor level, BlockPos pos, BlockState state) {
        // Only a source (level 0) can be picked up; flowing levels leave the block in place and
        // return an empty stack.
        if (state.m_61143_(f_54688_) == 0) {
            // Flag 11 sends the update to neighbours and clients and skips re-rendering on the
            // server side; the air goes in before the bucket is returned.
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
            return new ItemStack(this.getFluid().m_6859_());
        } else
            return ItemStack.f_41583_;
    }

    /**
     * Checks for reactions with neighbouring fluids; returns false if the block was replaced.
     */
    private boolean shouldSpreadLiquid(Level pLevel, BlockPos pPos, BlockState pState) {
        if (getFluid().m_76108_(FluidTags.f_13132_)) {
            // Read once before the loop, because the second reaction needs the block below on
            // every side checked.
            boolean flag = pLevel.m_8055_(pPos.m_7495_()).m_60713_(Blocks.f_50136_);

            for (Direction direction : f_181233_) {
                // The opposite of each direction in the list is tested, so all listed neighbours
                // are covered.
                BlockPos blockpos = pPos.m_142300_(direction.m_122424_());
                if (pLevel.m_6425_(blockpos).m_76153_(FluidTags.f_13131_)) {
                    // A source block turns into one block and a flowing one into the other; the
                    // event may swap in a different state.
                    Block block = pLevel.m_6425_(pPos).m_76170_() ? Blocks.f_50080_ : Blocks.f_50652_;
                    pLevel.m_46597_(pPos, ForgeEventFactory.fireFluidPlaceBlockEvent(pLevel, pPos, pPos, block.m_49966_()));
                    this.fizz(pLevel, pPos);
                    // Returning false stops the caller from scheduling a tick for a block that no
                    // longer holds this fluid.
                    return false;
                }

                if (flag && pLevel.m_8055_(blockpos).m_60713_(Blocks.f_50568_)) {
                    pLevel.m_46597_(pPos, ForgeEventFactory.fireFluidPlaceBlockEvent(pLevel, pPos, pPos, Blocks.f_50137_.m_49966_()));
                    this.fizz(pLevel, pPos);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Plays the fizz effect at the given position.
     */
    private void fizz(LevelAccessor pLevel, BlockPos pPos) {
        // 1501 is passed to the level event call as the effect id, with 0 as its data.
        pLevel.m_46796_(1501, pPos, 0);
    }

    /**
     * Gets the sound that is played when this fluid is picked up
     */
    public Optional<SoundEvent> m_142298_() {
        return getFluid().m_142520_();
    }

    @Override
    public boolean m_7899_(BlockState pState) {
        return true;
    }

    @Override
    public int m_6378_(BlockState pState, BlockGetter pLevel, BlockPos pPos, Direction pDirection) {
        // Signal falls with fluid level: a source (level 0) gives 15, level 8 gives 7.
        return 15 - pState.m_61143_(LiquidBlock.f_54688_);
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        // Fixed light level of 7 whatever the fluid level.
        return 7;
    }
}
