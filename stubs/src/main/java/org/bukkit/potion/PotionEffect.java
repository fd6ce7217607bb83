// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit.potion;

/** An effect of a type for a duration in ticks, at an amplifier. */
public class PotionEffect {
    public final PotionEffectType type;
    public final int duration, amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }
}
