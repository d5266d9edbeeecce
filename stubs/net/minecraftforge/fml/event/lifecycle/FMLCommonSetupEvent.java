// Stand-in for Forge's FMLCommonSetupEvent: posted on the mod bus after registration, on both sides; work a handler queues runs on the main thread after the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> queued = new ArrayList<>();

    /** Forge: runs the work on the main thread once the handlers have run. */
    public void enqueueWork(Runnable work) {
        // Forge's returns a CompletableFuture; this returns nothing.
        queued.add(work);
    }

    /** Internal: the loader runs the queued work, in order, after posting the event. */
    public void runQueuedWork() {
        queued.forEach(Runnable::run);
    }
}
