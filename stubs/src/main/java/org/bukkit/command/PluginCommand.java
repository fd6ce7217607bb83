// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit.command;

import java.util.List;

/** A command declared in plugin.yml, run by the executor and completed by the tab completer set on it. */
public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }

    /** Runs the executor; when it answers false the sender is shown the usage. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args) && usage != null)
            sender.sendMessage(usage.replace("<command>", label));
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // No completer gives an empty list. Bukkit falls back to online player names.
        return tabCompleter == null ? List.of() : tabCompleter.onTabComplete(sender, this, alias, args);
    }
}
