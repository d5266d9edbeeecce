// Stand-in for Minecraft's BlockState: one block with one value per property; setValue returns the matching state.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.common.collect.ImmutableMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final ImmutableMap<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    /** Internal: made by the block's StateDefinition. */
    public BlockState(Block block, ImmutableMap<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.block = block;
        this.values = values;
        this.definition = definition;
    }

    /** getValue */
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        @SuppressWarnings("unchecked") T t = (T) value;
        return t;
    }

    /** setValue: the state that differs only in this value. */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Comparable<?> current = values.get(property);
        if (current == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (current.equals(value)) return this;
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return definition.getState(changed);
    }

    /** getValues: every property and its value. */
    public ImmutableMap<Property<?>, Comparable<?>> m_61148_() {
        return values;
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is: whether this is a state of the block. */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** isAir */
    public boolean m_60795_() {
        // Only this one block counts as air here; vanilla also counts cave air and void air.
        return block == Blocks.f_50016_;
    }

    /** getFluidState: the fluid this state holds (empty for most blocks). */
    public FluidState m_60819_() {
        return block.getFluidState(this);
    }

    /** getAnalogOutputSignal: what a comparator reads from this block. */
    public int m_60674_(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) {
        return block.m_6782_(this, level, pos);
    }

    /** hasBlockEntity */
    public boolean m_155947_() {
        return block instanceof EntityBlock;
    }

    @Override
    public String toString() {
        String s = "Block{" + block.getRegistryName() + "}";
        if (values.isEmpty()) return s;
        return s + values.entrySet().stream().map(e -> e.getKey().m_61708_() + "=" + valueName(e.getKey(), e.getValue())).collect(Collectors.joining(",", "[", "]"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.m_6940_((T) value);
    }
}
