/*
 * Checks the plug-in's lifecycle and commands through console-host actions. It covers tracking
 * players who were online before enabling, adding and dropping CheatSee.USERS entries on join and
 * quit, the info reply, the permission gate on the stick command, and tab completion. Each test
 * reads the printed output that HostTest gathers.
 */
package chs.cheatsee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chs.cheatsee.user.DataProvider;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import standin.ConsoleServer;

class CheatSeeTest extends HostTest {
    @Test
    void enablingTracksPlayersAlreadyOnline() throws ReflectiveOperationException {
        // Replaces the server that HostTest enabled, so Steve joins before the plug-in is enabled;
        // his move must still be flagged.
        host = new ConsoleServer();
        run("join Steve");
        host.enable();
        String out = run("move Steve 1.5 1 0.5");
        assertTrue(out.contains(notice("Speed TypeA", 1)));
        // PluginManager prints a SEVERE line when a handler throws, so its absence shows enabling
        // set up Steve's data.
        assertFalse(out.contains("SEVERE"));
    }

    @Test
    void joinAndQuitAddAndDropTheTrackedPlayer() {
        run("join Steve");
        UUID id = Bukkit.getServer().players.get("Steve").getUniqueId();
        assertTrue(CheatSee.USERS.containsKey(id));
        run("quit Steve");
        assertFalse(CheatSee.USERS.containsKey(id));
    }

    @Test
    void infoAnswersTheVersion() {
        assertTrue(run("join Steve", "cmd Steve cheat info")
                .contains("[Steve] " + DataProvider.prefix + "§aPlugin Version: 2.0"));
    }

    @Test
    void stickNeedsThePermission() {
        // Only Steve holds cheat.stick, so Alex gets the refusal and keeps an empty main hand with
        // no item meta.
        String out = run("join Steve cheat.stick", "join Alex", "cmd Steve cheat stick", "cmd Alex cheat stick");
        assertEquals("Gotcha Stick", Bukkit.getServer().players.get("Steve").getInventory().getItemInMainHand()
                .getItemMeta().getDisplayName());
        assertTrue(out.contains("[Alex] " + DataProvider.prefix + "§cUnfortunately you don't have the right to do so :("));
        assertFalse(Bukkit.getServer().players.get("Alex").getInventory().getItemInMainHand().hasItemMeta());
    }

    @Test
    void tabCompletesTheFirstArgumentOnly() {
        // "I" completes to info because the typed text is lower-cased, and a second argument
        // yields an empty list.
        assertTrue(run("join Steve", "tab Steve cheat s", "tab Steve cheat I", "tab Steve cheat stick s")
                .contains("suggestions: [stick]\nsuggestions: [info]\nsuggestions: []\n"));
    }
}
