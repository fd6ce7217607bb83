// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Entity {
    private final UUID uniqueId = UUID.randomUUID();
    private Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /** A copy, so the caller may change it freely. */
    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }
}
