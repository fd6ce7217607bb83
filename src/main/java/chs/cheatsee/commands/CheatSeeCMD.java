/*
 * Handles the cheat command. With no arguments it does nothing, 'stick' gives a permitted player
 * one stick named Gotcha Stick, and 'info' reports a version string. Every branch returns true, so
 * Bukkit never prints the command's usage text. The display name set here must match the exact
 * string the Stick listener compares against.
 */
package chs.cheatsee.commands;

import chs.cheatsee.user.DataProvider;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

public class CheatSeeCMD implements CommandExecutor, Listener {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label,
                             String[] args) {
        if (args.length == 0) {
            return true;
        }

        if (args[0].equalsIgnoreCase("stick")) {
            if (!sender.hasPermission("cheat.stick")) {
                sender.sendMessage(DataProvider.prefix + ChatColor.RED + "Unfortunately you don't have the right to do so :(");
                return true;
            }

            // The stick goes into an inventory, so the console and other non-player senders are
            // refused.
            if (!(sender instanceof Player)) {
                sender.sendMessage(DataProvider.prefix + ChatColor.RED + "Only a player can receive the stick!");
                return true;
            }

            if (sender.hasPermission("cheat.stick")) {
                Player player = (Player) sender;
                ItemStack item = new ItemStack(Material.STICK, 1);
                ItemMeta meta = item.getItemMeta();
                // Must stay identical to the name Stick.onDamage checks with equals, or the stick
                // has no effect.
                meta.setDisplayName("Gotcha Stick");
                item.setItemMeta(meta);
                player.getInventory().addItem(item);
                sender.sendMessage(DataProvider.prefix + ChatColor.GREEN + "Gotcha Stick received successfully!");
                return true;
            }
            return true;
        }

        if (args[0].equalsIgnoreCase("info")) {
            sender.sendMessage(DataProvider.prefix + ChatColor.GREEN + "Plugin Version: 2.0");
            return true;
        }
        // Unknown subcommands are silently ignored.
        return true;
    }

}
