// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit.potion;

public enum PotionEffectType {
    SLOW, SPEED
}
