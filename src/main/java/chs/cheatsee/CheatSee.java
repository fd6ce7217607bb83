/*
 * Starts the plugin: on enable it wires the /cheat command executor and tab completer, registers
 * the three listeners, and fills the shared USERS map with a User for each player already online.
 * Filling the map here means listeners that look players up by UUID find an entry for players who
 * joined before the plugin was enabled. The detection listeners call BanPlayer once a User's
 * violation level reaches its maximum. Enable and disable each print a banner to standard output.
 */
package chs.cheatsee;

import chs.cheatsee.commands.CheatSeeCMD;
import chs.cheatsee.commands.CommandsCompleter;
import chs.cheatsee.events.JoinLeaveListeners;
import chs.cheatsee.events.Listeners;
import chs.cheatsee.events.Stick;
import chs.cheatsee.user.DataProvider;
import chs.cheatsee.utils.User;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class CheatSee extends JavaPlugin {
    /**
     * Shared registry of tracked players keyed by UUID: JoinLeaveListeners adds an entry on join
     * and removes it on quit, and the detection listeners read it on every event, so a player
     * missing from it yields null.
     */
    public static HashMap<UUID, User> USERS = new HashMap<>();
    @Override
    public void onEnable() {
        this.getCommand("cheat").setExecutor(new CheatSeeCMD());
        this.getCommand("cheat").setTabCompleter(new CommandsCompleter());
        this.getServer().getPluginManager().registerEvents(new Stick(), this);
        Bukkit.getPluginManager().registerEvents(new Listeners(), this);
        Bukkit.getPluginManager().registerEvents(new JoinLeaveListeners(), this);

        // Players online at enable time never fire a join event, so they are added here.
        for (Player p : Bukkit.getOnlinePlayers())
            USERS.put(p.getUniqueId(), new User(p));
        System.out.println((ChatColor.GREEN) + "---------------------------");
        System.out.println((ChatColor.GREEN) + "|                         |");
        System.out.println((ChatColor.GREEN) + "|     CheatSee Enable     |");
        System.out.println((ChatColor.GREEN) + "|                         |");
        System.out.println((ChatColor.GREEN) + "---------------------------");
    }



    /**
     * Announces the ban to everyone before issuing it, then bans the player with the prefixed
     * message as the reason they see.
     */
    public static void BanPlayer(Player p) {
        String message = DataProvider.prefix + ChatColor.RED + "You have been banned for cheats!";
        Bukkit.broadcastMessage(DataProvider.prefix+ (ChatColor.GOLD) + "Player " + p.getName() + (ChatColor.RED) + " Was banned for cheats! ATTENTION: Cheats on messages are prohibited!");
        p.banPlayerFull(message);
    }
    public void onDisable() {
        System.out.println((ChatColor.GREEN) + "----------------------------");
        System.out.println((ChatColor.GREEN) + "|                          |");
        System.out.println((ChatColor.GREEN) + "|     CheatSee Disable     |");
        System.out.println((ChatColor.GREEN) + "|                          |");
        System.out.println((ChatColor.GREEN) + "----------------------------");
    }
}
