// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

/**
 * Bukkit's JavaPlugin has no public commands map.
 */
public abstract class JavaPlugin {
    /** The commands under commands: in plugin.yml, filled by the host that loads the plug-in. */
    public final Map<String, PluginCommand> commands = new HashMap<>();

    /** Null for a name that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
