// Stand-in for Forge's IEventBus: posts events to the listeners registered for their class.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** Subscribes the static @SubscribeEvent methods of target, a Class. */
    void register(Object target);

    /** Runs the matching listeners in priority order. */
    void post(Event event);
}
