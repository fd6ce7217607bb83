/*
 * Declares a custom Bukkit event type with no fields or behaviour of its own.
 */
package chs.cheatsee.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class FlyingEvent extends Event {
    public HandlerList getHandlers() {
        return null;
    }
}
