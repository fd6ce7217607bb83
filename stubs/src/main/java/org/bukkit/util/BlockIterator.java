// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit.util;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.block.Block;

/** The blocks that the line from a location, in its look direction, passes through up to maxDistance blocks. */
public class BlockIterator implements Iterator<Block> {
    private final Iterator<Block> blocks;

    public BlockIterator(Location start, double yOffset, int maxDistance) {
        double yaw = Math.toRadians(start.getYaw()), pitch = Math.toRadians(start.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        Set<Block> path = new LinkedHashSet<>();
        // Unlike Bukkit, 0 here gives only the start block, not unlimited.
        for (double t = 0; t <= maxDistance; t += 0.01)
            path.add(start.clone().add(dx * t, yOffset + dy * t, dz * t).getBlock());
        blocks = path.iterator();
    }

    @Override
    public boolean hasNext() {
        return blocks.hasNext();
    }

    @Override
    public Block next() {
        return blocks.next();
    }
}
