/*
 * Keeps CheatSee.USERS in step with who is online. Each join creates a fresh User, replacing any
 * earlier entry for that UUID, and each quit drops the entry, so per-player counters do not carry
 * over into the next session.
 */
package chs.cheatsee.events;

import chs.cheatsee.CheatSee;
import chs.cheatsee.utils.User;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinLeaveListeners implements Listener {
    @EventHandler
    public void OnJoin(PlayerJoinEvent e) {
        CheatSee.USERS.put(e.getPlayer().getUniqueId(), new User(e.getPlayer()));
    }
    @EventHandler
    public void OnLeave(PlayerQuitEvent e) {
        CheatSee.USERS.remove(e.getPlayer().getUniqueId());
    }
}
