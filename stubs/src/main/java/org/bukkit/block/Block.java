// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;

/** The block at whole coordinates of the server's world. */
public record Block(int x, int y, int z) {
    public Material getType() {
        return Bukkit.getServer().blocks.getOrDefault(this, Material.AIR);
    }

    public Location getLocation() {
        return new Location(x, y, z, 0, 0);
    }
}
