/*
 * Applies the Gotcha Stick effect. When a player with cheat.stick hits another player while
 * holding a main-hand item named exactly Gotcha Stick, the target gets a title, a loud sound and
 * slowness. The early returns check the item meta step by step, so an item without meta or without
 * a name ends the handler before getDisplayName is read. The damage event itself is not cancelled.
 */
package chs.cheatsee.events;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Stick  implements Listener {
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
            Player damager = (Player) e.getDamager();
            Player target = (Player) e.getEntity();
            if (!damager.hasPermission("cheat.stick"))
                return;
            if (!damager.getInventory().getItemInMainHand().hasItemMeta())
                return;
            if (!damager.getInventory().getItemInMainHand().getItemMeta().hasDisplayName())
                return;
            if (damager.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals("Gotcha Stick")) {
                // Title timings are in ticks: 10 to fade in, 70 to stay, 20 to fade out.
                target.sendTitle(ChatColor.RED + "GOTCHA!", "Time to check you for cheats", 10, 70, 20);
                // A volume above 1 widens how far away the sound can be heard.
                target.playSound(target.getLocation(), Sound.ENTITY_WARDEN_EMERGE, 500.0F, 1.0F);
                // 1200 ticks is 60 seconds at the normal 20 ticks per second, with amplifier 255.
                target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 1200, 255));
            }
        }
    }
}
