// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit.event;

/** The stand-in's plugin manager hands events on by handler parameter type and keeps no handler lists. */
public abstract class Event {
    public HandlerList getHandlers() {
        return null;
    }
}
