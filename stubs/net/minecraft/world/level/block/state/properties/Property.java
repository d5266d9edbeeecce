// Stand-in for Minecraft's Property: a named block-state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

/**
 * Compared by identity; Minecraft compares class and name.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Collection<T> values;

    Property(String name, Collection<T> values) {
        this.name = name;
        this.values = values;
    }

    /** getName: the property's name ("facing"). */
    public String m_61708_() {
        return name;
    }

    /** Internal: the values it may take, in order. */
    public Collection<T> getPossibleValues() {
        return values;
    }

    /** getName(value): how a value is written in a state string ("north", "true", "3"). */
    public String m_6940_(T value) {
        return value.toString();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", values=" + values + "}";
    }
}
