// Stand-in for Forge's GenericEvent: an event whose listeners are also chosen by a type argument (RegistryEvent.Register<T>).
package net.minecraftforge.eventbus.api;

public class GenericEvent<T> extends Event {
    private final Class<?> type;

    public GenericEvent(Class<?> type) {
        this.type = type;
    }

    public Class<?> getGenericType() {
        return type;
    }
}
