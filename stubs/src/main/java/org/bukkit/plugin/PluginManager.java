// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Calls each registered @EventHandler method whose parameter type matches the event. */
public class PluginManager {
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found. Bukkit also registers private handlers declared in the
        // listener class.
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
                handlers.add(Map.entry(listener, method));
    }

    /** A handler that throws is logged, as a server does, and the other handlers still run. */
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (!handler.getValue().getParameterTypes()[0].isInstance(event))
                continue;
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.out.println("[SEVERE] Could not pass event " + event.getClass().getSimpleName() + " to "
                        + handler.getKey().getClass().getName());
                (e.getCause() != null ? e.getCause() : e).printStackTrace(System.out);
            }
        }
    }
}
