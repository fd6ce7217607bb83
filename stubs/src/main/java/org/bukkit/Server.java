// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;

/** The server: online players by name, the ban list, one world of blocks (AIR unless set). */
public class Server {
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Set<String> bans = new HashSet<>();
    public final Map<Block, Material> blocks = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public Server() {
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        // A copy, unlike Bukkit, whose collection is an unmodifiable view.
        return new ArrayList<>(players.values());
    }

    /** Sends the message to every online player and prints it on the console. */
    public int broadcastMessage(String message) {
        Collection<Player> online = getOnlinePlayers();
        online.forEach(p -> p.sendMessage(message));
        System.out.println(message);
        return online.size();
    }

    /** Takes an online player offline and fires PlayerQuitEvent. */
    public void leave(Player player) {
        players.remove(player.getName());
        System.out.println(player.getName() + " left");
        pluginManager.callEvent(new PlayerQuitEvent(player));
    }
}
