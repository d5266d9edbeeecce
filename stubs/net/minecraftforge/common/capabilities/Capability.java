// Stand-in for Forge's Capability: one shared key object per capability interface, compared by identity.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Capability<T> {
    private static final Map<Class<?>, Capability<?>> BY_TYPE = new ConcurrentHashMap<>();

    private final Class<T> type;

    private Capability(Class<T> type) {
        this.type = type;
    }

    /** Internal: the capability of an interface (what @CapabilityInject fields receive). */
    @SuppressWarnings("unchecked")
    public static <T> Capability<T> of(Class<T> type) {
        return (Capability<T>) BY_TYPE.computeIfAbsent(type, Capability::new);
    }

    @Override
    public String toString() {
        return "Capability[" + type.getName() + "]";
    }
}
