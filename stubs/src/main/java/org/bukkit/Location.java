// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit;

import org.bukkit.block.Block;

/** A place in the one world, with the direction looked in (yaw 0 faces +Z, pitch 90 faces down). */
public class Location implements Cloneable {
    private double x, y, z;
    private final float yaw, pitch;

    public Location(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    @Override
    public Location clone() {
        return new Location(x, y, z, yaw, pitch);
    }

    public double distance(Location o) {
        return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
    }

    public Block getBlock() {
        return new Block((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    @Override
    public String toString() {
        // Prints bare numbers, unlike Bukkit's Location, whose text names the world and each
        // field.
        return x + " " + y + " " + z + " pitch " + pitch + " yaw " + yaw;
    }
}
