// Stand-in for the Bukkit API, not the real one (see README.md).
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The handler methods registered for one event class, called by priority, then in the order they
 * were registered.
 */
public class HandlerList {
    private final List<Map.Entry<Listener, Method>> handlers = new CopyOnWriteArrayList<>();

    public void register(Listener listener, Method method) {
        handlers.add(Map.entry(listener, method));
        handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
    }

    public void unregister(Listener listener) {
        handlers.removeIf(handler -> handler.getKey() == listener);
    }

    public void call(Event event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }
}
