/*
 * Suggests subcommands for the cheat command. For a first argument it returns each of "stick" and
 * "info" that starts with the typed text, so "s" gives [stick] and an empty argument gives both.
 * Any other argument count gives an empty list.
 */
package chs.cheatsee.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;

public class CommandsCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias,
                                      String[] args) {
        List<String> completions = new ArrayList<>();
        // Only the first argument names a subcommand; CheatSeeCMD reads nothing after it.
        if (args.length == 1) {
            for (String subcommand : new String[]{"stick", "info"}) {
                // The typed text is lower-cased before the match, so "I" still completes to
                // "info".
                if (subcommand.startsWith(args[0].toLowerCase())) {
                    completions.add(subcommand);
                }
            }
        }
        return completions;
    }
}
