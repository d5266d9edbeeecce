// Stand-in for Minecraft's BlockBehaviour: a block's Properties and the overridable behaviour the level calls (removal, use, neighbours, drops, signals).
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry<Block> {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** onRemove: the block at pos is being replaced by newState; by default drops the block entity when the block changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    /** onPlace: the state was just set at pos. */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** neighborChanged: the block at fromPos changed. */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block fromBlock, BlockPos fromPos, boolean isMoving) {
    }

    /** updateShape: the neighbour on that side is now facingState; returns this block's new state. */
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        return state;
    }

    /** use: a player right-clicks the block. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** getDrops: the block's own item, unless it has none or drops nothing. */
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Vanilla rolls the block's loot table; this stub ignores builder and gives at most one
        // item of the block.
        Block block = state.m_60734_();
        if (properties.noDrops || block.m_5456_() == Items.f_41852_) return List.of();
        return List.of(new ItemStack(block));
    }

    /** hasAnalogOutputSignal: whether a comparator reads this block. */
    public boolean m_7278_(BlockState state) {
        return false;
    }

    /** getAnalogOutputSignal: the comparator value 0..15. */
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return 0;
    }

    /** isSignalSource */
    public boolean m_7899_(BlockState state) {
        return false;
    }

    /** getSignal: redstone power sent towards direction's opposite neighbour. */
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    /** getCollisionShape */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Vanilla uses the block's outline shape when it has collision; this stub always gives a
        // full cube.
        return properties.hasCollision ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    /** isPathfindable */
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // This stub ignores type; vanilla checks per type: for water, whether the spot holds
        // water; for land and air, that the collision shape is not a full block.
        return !properties.hasCollision;
    }

    /** Internal: the fluid held by a state of this block (none by default; LiquidBlock overrides). */
    public FluidState getFluidState(BlockState state) {
        return Fluids.f_76191_.defaultFluidState();
    }

    public static class Properties {
        Material material;
        MaterialColor color;
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean noDrops;

        private Properties(Material material, MaterialColor color) {
            this.material = material;
            this.color = color;
        }

        /** of: properties of a material. */
        public static Properties m_60939_(Material material) {
            return new Properties(material, material.getColor());
        }

        /** of: properties of a material with a map colour. */
        public static Properties m_60944_(Material material, MaterialColor color) {
            return new Properties(material, color);
        }

        /** copy: the properties of an existing block. */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.properties;
            Properties p = new Properties(from.material, from.color);
            p.destroyTime = from.destroyTime;
            p.explosionResistance = from.explosionResistance;
            p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            p.soundType = from.soundType;
            p.lightEmission = from.lightEmission;
            p.hasCollision = from.hasCollision;
            p.canOcclude = from.canOcclude;
            p.noDrops = from.noDrops;
            return p;
        }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        /** strength: hardness and blast resistance. */
        public Properties m_60978_(float strength) {
            destroyTime = strength;
            explosionResistance = strength;
            return this;
        }

        /** explosionResistance */
        public Properties m_155956_(float resistance) {
            explosionResistance = Math.max(0.0F, resistance);
            return this;
        }

        /** sound */
        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        /** lightLevel: light emitted per state. */
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        /** noCollission (also no occlusion) */
        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        /** noDrops */
        public Properties m_60993_() {
            noDrops = true;
            return this;
        }

        /** Internal: the light a state of this block gives. */
        public int lightEmission(BlockState state) {
            return lightEmission.applyAsInt(state);
        }
    }
}
