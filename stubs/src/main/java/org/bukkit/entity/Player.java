// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A player with the permissions granted at join. Everything the player is sent is printed on one
 * line that starts with the player's name. The flags the client reports (flying, allowflight,
 * sneaking, sprinting, blocking, onground, vehicle) are set by the console host.
 */
public class Player extends Entity implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    public final Set<String> flags = new HashSet<>();
    private final Map<PotionEffectType, Long> effectsUntil = new HashMap<>();
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Set<String> permissions, Location location) {
        super(location);
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only permissions given at join count. Bukkit also grants defaults, and everything to
        // operators.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public boolean isFlying() {
        return flags.contains("flying");
    }

    public boolean getAllowFlight() {
        return flags.contains("allowflight");
    }

    public boolean isSneaking() {
        return flags.contains("sneaking");
    }

    public boolean isSprinting() {
        return flags.contains("sprinting");
    }

    public boolean isBlocking() {
        return flags.contains("blocking");
    }

    /** What the client says, whatever lies under the player. */
    public boolean isOnGround() {
        return flags.contains("onground");
    }

    public boolean isInsideVehicle() {
        return flags.contains("vehicle");
    }

    public Location getEyeLocation() {
        // Always 1.62 above the feet, even when sneaking, unlike Bukkit, where eye height follows
        // the pose.
        return getLocation().add(0, 1.62, 0);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    /** A tick is 50 ms, so an effect lasts its duration in ticks times 50 ms. */
    public void addPotionEffect(PotionEffect effect) {
        effectsUntil.put(effect.type, System.currentTimeMillis() + effect.duration * 50L);
        sendMessage("effect: " + effect.type + " for " + effect.duration + " ticks, amplifier " + effect.amplifier);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effectsUntil.getOrDefault(type, 0L) > System.currentTimeMillis();
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sendMessage("title: " + title + " / " + subtitle);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound: " + sound);
    }

    /** Disconnects an online player, firing PlayerQuitEvent; an offline player is left alone. */
    public void kickPlayer(String reason) {
        if (Bukkit.getServer().players.get(name) == this) {
            sendMessage("kicked: " + reason);
            Bukkit.getServer().leave(this);
        }
    }

    /** Puts the name on the ban list, so it cannot join again, then kicks the player. */
    public void banPlayerFull(String reason) {
        Bukkit.getServer().bans.add(name);
        sendMessage("banned: " + reason);
        kickPlayer(reason);
    }
}
