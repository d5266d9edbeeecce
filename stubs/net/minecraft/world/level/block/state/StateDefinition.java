// Stand-in for Minecraft's StateDefinition: a block's properties and every combination of their values as states.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final ImmutableList<Property<?>> properties;
    private final ImmutableList<S> states;
    private final Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();

    /** Internal: how a state is made from its owner, values and definition. */
    public interface Factory<O, S> {
        S create(O owner, ImmutableMap<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition);
    }

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        // Properties keep the order they were added in, and the states are listed in that order;
        // the game's definition sorts its properties by name, so the order of its states can
        // differ from this stub's.
        this.properties = ImmutableList.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> v : p.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        ImmutableList.Builder<S> list = ImmutableList.builder();
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            ImmutableMap<Property<?>, Comparable<?>> values = ImmutableMap.copyOf(combo);
            S state = factory.create(owner, values, this);
            byValues.put(values, state);
            list.add(state);
        }
        this.states = list.build();
    }

    /** getPossibleStates */
    public ImmutableList<S> m_61056_() {
        return states;
    }

    /** Internal: the first state (every property at its first value). */
    public S any() {
        return states.get(0);
    }

    /** Internal: the state with exactly these values, or null. */
    public S getState(Map<Property<?>, Comparable<?>> values) {
        return byValues.get(values);
    }

    @Override
    public String toString() {
        return "StateDefinition{" + owner + ", " + properties.size() + " properties, " + states.size() + " states}";
    }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        /** Internal: a builder for owner's states. */
        public Builder(O owner) {
            this.owner = owner;
        }

        /** add: registers the properties. */
        public Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> p : props) {
                // This stub checks only for duplicate names; the game's builder also rejects a
                // property with fewer than two values or with a badly formed name.
                if (properties.containsKey(p.m_61708_())) throw new IllegalArgumentException("Duplicate property " + p.m_61708_() + " in " + owner);
                properties.put(p.m_61708_(), p);
            }
            return this;
        }

        /** Internal: builds the definition with every state. */
        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, new ArrayList<>(properties.values()), factory);
        }
    }
}
