// Stand-in for Minecraft's Level: a world holding block states, block entities (created, ticked, removed with their blocks), entities, scheduled fluid ticks, redstone power and its dimension.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class Level implements LevelAccessor {
    private static final ResourceKey<Registry<Level>> DIMENSION_REGISTRY = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION_REGISTRY, new ResourceLocation("overworld"));
    /** NETHER */
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION_REGISTRY, new ResourceLocation("the_nether"));

    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final Random f_46441_ = new Random();
    /** Internal: the dimension this level is (overworld unless changed). */
    public ResourceKey<Level> dimension = f_46428_;
    /** Internal: the entities added with m_7967_, in order. */
    public final List<Entity> entities = new ArrayList<>();

    private final RecipeManager recipes;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<?>> tickers = new HashMap<>();
    private long gameTime;
    private final TickList<Fluid> liquidTicks = new TickList<>(() -> gameTime);

    public Level(boolean clientSide, RecipeManager recipes) {
        this.f_46443_ = clientSide;
        this.recipes = recipes;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** getRandom */
    public Random m_5822_() {
        return f_46441_;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getRecipeManager */
    public RecipeManager m_7465_() {
        return recipes;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Any position that was never set reads as air, with no world height bounds. Minecraft's
        // getBlockState gives void air outside the build height.
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** setBlock with default flags (3). */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    private boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        boolean isMoving = (flags & 64) != 0;
        Block block = state.m_60734_();

        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, isMoving);
        BlockEntity stale = blockEntities.get(pos);
        if (stale != null && (!state.m_155947_() || !old.m_60713_(block))) m_46747_(pos);

        if (!f_46443_) block.m_6807_(state, this, pos, old, isMoving);
        if (m_8055_(pos) == state && block instanceof EntityBlock entityBlock) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = entityBlock.m_142194_(pos, state);
                if (be != null) addBlockEntity(be);
            } else {
                be.m_155250_(state);
                updateTicker(be);
            }
        }

        if (!f_46443_ && (flags & 1) != 0) {
            for (Direction d : new Direction[]{Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH}) {
                BlockPos npos = pos.m_142300_(d);
                BlockState n = m_8055_(npos);
                n.m_60734_().m_6861_(n, this, npos, old.m_60734_(), pos, false);
            }
        }
        if ((flags & 16) == 0 && recursionLeft > 0) {
            for (Direction d : new Direction[]{Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP}) {
                BlockPos npos = pos.m_142300_(d);
                BlockState n = m_8055_(npos);
                BlockState updated = n.m_60734_().m_7417_(n, d.m_122424_(), m_8055_(pos), this, npos, pos);
                if (updated != n) setBlock(npos, updated, flags & ~33, recursionLeft - 1);
            }
        }
        if ((flags & 2) != 0 && !f_46443_) m_7260_(pos, old, state, flags);
        return true;
    }

    private void addBlockEntity(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        BlockEntity old = blockEntities.remove(pos);
        if (old != null && old != be) old.m_7651_();
        be.m_142339_(this);
        blockEntities.put(pos, be);
        updateTicker(be);
        be.onLoad();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void updateTicker(BlockEntity be) {
        BlockState state = be.m_58900_();
        BlockEntityTicker<?> ticker = state.m_60734_() instanceof EntityBlock eb ? eb.m_142354_(this, state, (BlockEntityType) be.getType()) : null;
        if (ticker != null) tickers.put(be.m_58899_(), ticker); else tickers.remove(be.m_58899_());
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        tickers.remove(pos);
        if (be != null) be.m_7651_();
    }

    /** destroyBlock: replaces the block with air (or its fluid), dropping its drops as item entities when asked. */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (dropBlock && !f_46443_) {
            LootContext.Builder loot = new LootContext.Builder()
                    .withParameter(LootContextParams.f_81462_, m_7702_(pos));
            for (ItemStack stack : state.m_60734_().m_7381_(state, loot)) {
                if (!stack.m_41619_()) m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, stack));
            }
        }
        // Here the block always becomes air and no break effect is played. Minecraft's
        // destroyBlock puts back the block form of the position's fluid state and plays the
        // block-break effect.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** hasNeighborSignal: whether any neighbour sends redstone power into pos. */
    public boolean m_46753_(BlockPos pos) {
        for (Direction d : Direction.values()) {
            BlockPos npos = pos.m_142300_(d);
            BlockState n = m_8055_(npos);
            // Only each neighbour's own weak signal is read. Minecraft's hasNeighborSignal also
            // counts power that a redstone-conducting neighbour receives from the blocks around
            // it.
            if (n.m_60734_().m_6378_(n, this, npos, d) > 0) return true;
        }
        return false;
    }

    /** sendBlockUpdated: re-syncs the block with clients (setBlock calls it for flag 2); a ServerLevel with a client copy sends it there. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    @Override
    public void m_46796_(int eventId, BlockPos pos, int data) {
    }

    @Override
    public TickList<Fluid> m_6217_() {
        return liquidTicks;
    }

    /** getChunkAt: the chunk holding pos (with the block entities inside it). */
    public LevelChunk m_46745_(BlockPos pos) {
        int cx = pos.m_123341_() >> 4, cz = pos.m_123343_() >> 4;
        Map<BlockPos, BlockEntity> inChunk = new LinkedHashMap<>();
        for (Map.Entry<BlockPos, BlockEntity> e : blockEntities.entrySet()) {
            if (e.getKey().m_123341_() >> 4 == cx && e.getKey().m_123343_() >> 4 == cz) inChunk.put(e.getKey(), e.getValue());
        }
        // A new chunk object is built on every call from the block entities whose x and z, shifted
        // right by 4, land in the same 16-block column (x = -1 and x = -16 both give -1).
        // Minecraft returns the level's loaded chunk itself.
        return new LevelChunk(inChunk);
    }

    /** addFreshEntity: adds the entity and posts EntityJoinWorldEvent. */
    public boolean m_7967_(Entity entity) {
        entity.f_19853_ = this;
        // The event is posted but its result is never checked, so a cancelled join still adds the
        // entity and returns true. Forge's server level drops a cancelled entity and returns
        // false.
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this));
        entities.add(entity);
        return true;
    }

    /** Internal: one game tick: due fluid ticks, then every block entity's ticker in placement order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (TickList.Scheduled<Fluid> t : liquidTicks.takeDue(gameTime)) {
            FluidState fluid = m_6425_(t.pos());
            if (fluid.m_76152_() == t.type()) t.type().tick(this, t.pos(), fluid);
        }
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockPos pos = be.m_58899_();
            if (blockEntities.get(pos) != be) continue;
            BlockEntityTicker ticker = tickers.get(pos);
            if (ticker != null) ticker.m_155252_(this, pos, be.m_58900_(), be);
        }
    }
}
