// Stand-in for Forge's EventBus: listeners by event class (and, for generic events, by type argument), in priority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Only a Class is accepted and only its static handlers are registered, whereas Forge also accepts
 * an instance and registers its non-static handlers.
 */
public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, Class<?> eventType, Class<?> genericType, Method method) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public synchronized void register(Object target) {
        Method[] methods = ((Class<?>) target).getDeclaredMethods();
        java.util.Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method m : methods) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || !Modifier.isStatic(m.getModifiers())) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Event handler " + m + " must take one Event");
            }
            Class<?> generic = null;
            Type t = m.getGenericParameterTypes()[0];
            if (GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0]) && t instanceof ParameterizedType p) {
                generic = rawClass(p.getActualTypeArguments()[0]);
            }
            m.setAccessible(true);
            listeners.add(new Listener(sub.priority(), m.getParameterTypes()[0], generic, m));
        }
        listeners.sort(Comparator.comparing(Listener::priority)); // stable: keeps registration order within a priority
    }

    private static Class<?> rawClass(Type t) {
        if (t instanceof Class<?> c) return c;
        if (t instanceof ParameterizedType p) return (Class<?>) p.getRawType();
        return Object.class;
    }

    @Override
    public void post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        // Cancellation is not checked here, whereas Forge skips canceled events for listeners that
        // do not receive canceled ones.
        for (Listener l : snapshot) {
            if (!l.eventType.isInstance(event)) continue;
            if (l.genericType != null && !(event instanceof GenericEvent<?> g && g.getGenericType() == l.genericType)) continue;
            try {
                l.method.invoke(null, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException r) throw r;
                if (cause instanceof Error err) throw err;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
