/*
 * Runs movement, combat, block-placement and eating checks against each player's User from
 * CheatSee.USERS, skipping anyone with cheat.pass. Some checks add a named violation and call
 * CheatSee.BanPlayer once getVL reaches getMaxVL; others only raise or clear per-check fail
 * counters on the User. onMove also moves per-move history forward on every call (last horizontal
 * and vertical deltas, last two ground states), and later checks read the earlier values, so the
 * order of these updates matters. OnDamage records the victim's last hit time, which gives several
 * movement checks a 500 ms grace period, and onInteract and onFoodChange mark the start and end of
 * eating.
 */
package chs.cheatsee.events;

import chs.cheatsee.CheatSee;
import chs.cheatsee.utils.User;
import chs.cheatsee.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.BlockIterator;

public class Listeners implements Listener {
    public int PreVL = 0;

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // Horizontal movement stays squared (dx² + dz²) and is never square-rooted, so every
        // horizontal limit below applies to squared distance: 0.4 is about 0.63 blocks per move,
        // 0.07 about 0.26, 0.045 about 0.21 and 0.02 about 0.14.
        double distX = e.getTo().getX() - e.getFrom().getX();
        double distZ = e.getTo().getZ() - e.getFrom().getZ();
        double dist = distX * distX + distZ * distZ;
        double distY = e.getTo().getY() - e.getFrom().getY();
        User u = CheatSee.USERS.get(e.getPlayer().getUniqueId());
        if (!u.getPlayer().hasPermission("cheat.pass")) {
            // Speed is not judged while flying or allowed to fly, in a vehicle, under the speed
            // potion, with a block overhead, or within 500 ms of being hit.
            if (dist > 0.4D && !u.getPlayer().isFlying() && !u.getPlayer().getAllowFlight() && System.currentTimeMillis() - u.getLastTimeHit() >= 500L && !u.getPlayer().hasPotionEffect(PotionEffectType.SPEED) && !u.getPlayer().isInsideVehicle() && !IsBlockAbove(u.getPlayer().getLocation())) {
                u.addVL("Speed TypeA");
                if (u.getVL() >= u.getMaxVL())
                    CheatSee.BanPlayer(u.getPlayer());
            }

            // Counts moves in the current 500 ms window; the reset and the limits come further
            // down.
            u.movepackets++;
            // Each previous value is read before it is overwritten, so this call sees the last
            // move's data and the next call sees this one's; lastLastOnGround extends the ground
            // history to three samples.
            double lastDist = u.lastDist;
            u.lastDist = dist;
            double lastDistY = u.lastDistY;
            u.lastDistY = distY;
            // Expected vertical delta from gravity and drag applied to last move's delta; for
            // example, a last delta of 0.42 predicts (0.42 - 0.08) * 0.98 = 0.3332.
            double PredictedDist = (lastDistY - 0.08D) * 0.98F;
            boolean isOnground = IsNearGround(e.getTo());
            boolean lastOnground = u.lastOnGround;
            u.lastOnGround = isOnground;
            boolean lastlastOnGround = u.lastLastOnGround;
            u.lastLastOnGround = lastOnground;
            float friction = 0.91F;
            double shiftedLastDist = lastDist * friction;
            // Measures how much of this move's squared distance is not explained by last move's
            // distance after 0.91 friction, scaled by 138 so the 1.1 limit means about 0.008. For
            // example, 0.1 after 0.1 gives (0.1 - 0.091) * 138 ≈ 1.24, which counts as a failure.
            double equalness = dist - shiftedLastDist;
            double Scaledequalness = equalness * 138.0D;
            // Opens the window on the first move after a reset.
            if (u.packetTimer == 0L)
                u.packetTimer = System.currentTimeMillis();
            // Judged only while airborne on two samples in a row; any airborne move below the
            // limit clears the count.
            if (!isOnground && !lastOnground && !u.getPlayer().isFlying() && !u.getPlayer().isInsideVehicle()) {
                if (Scaledequalness >= 1.1D) {
                    u.addSpeedfailCount();
                } else {
                    u.ResetSpeedfailCount();
                }
            }
            // An upward delta above 0.55 in a single move counts, with the same 500 ms grace after
            // a hit.
            if (distY > 0.55D && System.currentTimeMillis() - u.getLastTimeHit() >= 500L) {
                u.addVL("HighJump");
                if (u.getVL() >= u.getMaxVL())
                    CheatSee.BanPlayer(u.getPlayer());
            }
            // OnDamage zeroes hitTicks on a player-vs-player hit, so only the first two sprinting
            // moves after such a hit are examined. preVL resets only on a change of 0.027 or more,
            // so four small changes without one in between trigger the broadcast.
            if(u.getPlayer().isSprinting()) {
                if (++u.hitTicks <= 2) {
                    double accel = Math.abs(dist - lastDist);
                    if (accel < 0.027) {
                        if (++u.preVL >= 4) {
                            Bukkit.broadcastMessage(accel + " L");
                        }
                    }else {
                        u.preVL = 0;
                    }
                }
            }
            // Needs three airborne samples, a prediction of at least 0.005 in size so near-zero
            // predictions around the apex are skipped, air 2.2 blocks above, no recent hit and no
            // vehicle. A delta 0.001 or more away from the prediction counts as a failure.
            if (!isOnground && !lastOnground && !lastlastOnGround && Math.abs(PredictedDist) >= 0.005D && u.getPlayer().getLocation().clone().add(0.0D, 2.2D, 0.0D).getBlock().getType() == Material.AIR && System.currentTimeMillis() - u.getLastTimeHit() >= 500L && !u.getPlayer().isInsideVehicle()) {
                if (!isRoughlyEqual(distY, PredictedDist) && !u.getPlayer().isFlying()) {
                    u.addFlyFailcount();
                } else {
                    u.resetFlyFailcount();
                }
            }
            if (e.getPlayer().isSneaking() && dist > 0.07D && !e.getPlayer().isFlying()) {
                u.addVL("Sneak");
                if (u.getVL() >= u.getMaxVL())
                    CheatSee.BanPlayer(u.getPlayer());
            }
            if (e.getTo().getPitch() > 90.0F || e.getTo().getPitch() < -90.0F) {
                u.addVL("NoPitchLimit");
                if (u.getVL() >= u.getMaxVL())
                    CheatSee.BanPlayer(u.getPlayer());
            }
            if (u.getPlayer().isBlocking() && dist > 0.045D && u.getPlayer().isOnGround()) {
                u.addVL("NoSlow");
                if (u.getVL() >= u.getMaxVL())
                    CheatSee.BanPlayer(u.getPlayer());
            }
            // Once eating has lasted 300 ms, each move above the limit adds to the counter that
            // onFoodChange reads.
            if (u.isFoodStart() && dist > 0.045D && System.currentTimeMillis() - u.getFoodStart() > 300L) {
                u.addInvalidFoodEatableCount();
            }
            // The probe below the feet found no ground on three samples in a row, yet the player
            // reports being on the ground.
            if (!isOnground && !lastOnground && !lastlastOnGround && u.getPlayer().isOnGround()) {
                u.addNofallfailcount();
            } else {
                u.resetnofallfailcount();
            }
            if (IsNearWater(u.getPlayer().getLocation()) && !u.getPlayer().isFlying())
                if (dist >= 0.02D) {
                    u.addJesusFailCount();
                } else {
                    u.JesusFailCount = 0;
                }
            // Once the window is 500 ms old both values reset, so this move's count is dropped and
            // the limits below see 0.
            if (System.currentTimeMillis() - u.packetTimer >= 500L) {
                u.movepackets = 0;
                u.packetTimer = 0L;
            }
            // More than 12 moves in one window sends the player back to the move's origin; more
            // than 50 kicks them, even while flying.
            if (u.movepackets > 12 && !u.getPlayer().isFlying())
                e.setTo(e.getFrom());
            if (u.movepackets > 50) {
                u.getPlayer().kickPlayer("Ддосим пакетами?");
            }
            if (IsInWeb(e.getPlayer().getLocation()) && dist > 0.045D) {
                u.addVL("NoWeb");
                if (u.getVL() >= u.getMaxVL())
                    CheatSee.BanPlayer(u.getPlayer());
            }
        }
    }

    @EventHandler
    public void OnDamage(EntityDamageByEntityEvent e) {
        if (e.getEntity() instanceof Player) {
            User ur = CheatSee.USERS.get(e.getEntity().getUniqueId());
            ur.setLastTimeHit(System.currentTimeMillis());
        }
        User u = CheatSee.USERS.get(e.getDamager().getUniqueId());
        // Non-player damagers have no tracked user
        if (u == null)
            return;
        if (!u.getPlayer().hasPermission("cheat.pass")) {
            if (e.getDamager() instanceof Player) {
                // Reach is measured between the two entities' feet positions; 3.8 blocks or more
                // counts, unless the attacker is allowed to fly.
                if (u.getPlayer().getLocation().distance(e.getEntity().getLocation()) >= 3.8D && !u.getPlayer().getAllowFlight()) {
                    u.addVL("HitReach");
                    if (u.getVL() >= u.getMaxVL())
                        CheatSee.BanPlayer(u.getPlayer());
                }
                // The attacker-to-victim distance serves as the per-axis tolerance in
                // isInLineOfSight.
                if (!isInLineOfSight(e.getEntity(), u.getPlayer().getLocation().distance(e.getEntity().getLocation()), u)) {
                    u.addVL("Hitbox");
                    if (u.getVL() >= u.getMaxVL())
                        CheatSee.BanPlayer(u.getPlayer());
                }
            }
            if (e.getEntity() instanceof Player &&
                    e.getDamager() instanceof Player){
                // Restarts the post-hit sprint window that onMove reads.
                u.hitTicks = 0;
            }
        }
    }

    @EventHandler
    public void OnBlockPlace(BlockPlaceEvent e) {
        User u = CheatSee.USERS.get(e.getPlayer().getUniqueId());
        if (!u.getPlayer().hasPermission("cheat.pass")) {
            // Placing within 150 ms of the previous placement while the block two below the feet
            // is air counts as Scaffold.
            if (e.getPlayer().getLocation().add(0.0D, -2.0D, 0.0D).getBlock().getType() == Material.AIR &&
                    System.currentTimeMillis() - u.getLastTimeBlockPlaced() <= 150L) {
                u.addVL("Scaffold");
                if (u.getVL() >= u.getMaxVL())
                    CheatSee.BanPlayer(u.getPlayer());
            }
            // Updated after the check, so the comparison above is always against the previous
            // placement.
            u.setLastTimeBlockPlaced(System.currentTimeMillis());
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        User u = CheatSee.USERS.get(e.getPlayer().getUniqueId());
        if (!u.getPlayer().hasPermission("cheat.pass"))
            if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && e.getPlayer().getItemInHand() != null && Utils.FOODS.contains(e.getPlayer().getItemInHand().getType())) {
                u.InvalidFoodEatableCount = 0;
                u.SetFoodStarting();
                u.setFoodStartLocation(u.getPlayer().getLocation());
            }
    }

    @EventHandler
    public void onFoodChange(FoodLevelChangeEvent e) {
        User u = CheatSee.USERS.get(e.getEntity().getUniqueId());
        if (!u.getPlayer().hasPermission("cheat.pass"))
            if (e.getEntity().getItemInHand() != null &&
                    Utils.FOODS.contains(e.getEntity().getItemInHand().getType()) &&
                    u.getInvalidFoodEatableCount() > 2 && u.getInvalidFoodEatableCount() < 50) {
                u.addVL("NoSlow");
                u.addVL("NoSlow");
                u.addVL("NoSlow");
                u.addVL("NoSlow");
                if (u.getVL() >= u.getMaxVL())
                    CheatSee.BanPlayer(u.getPlayer());
                // Ends the session, so the same movement is not counted again at the next food
                // change.
                u.InvalidFoodEatableCount = 0;
                u.foodStart = null;
            }
    }

    /**
     * Samples a 3×3 grid at offsets -0.3, 0 and 0.3 on x and z, 0.501 below the position, and
     * reports ground as soon as any sample is not air.
     */
    public boolean IsNearGround(Location loc) {
        double expand = 0.3D;
        for (double x = -expand; x <= expand; x += expand) {
            for (double z = -expand; z <= expand; z += expand) {
                if (loc.clone().add(x, -0.501D, z).getBlock().getType() != Material.AIR) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Fixed tolerance of 0.001, used by the fly check.
     */
    public boolean isRoughlyEqual(double d1, double d2) {
        return (Math.abs(d1 - d2) < 0.001D);
    }

    public boolean isRoughlyEqual(double d1, double d2, double maxDiff) {
        return (Math.abs(d1 - d2) < maxDiff);
    }

    /**
     * Steps through blocks along the eye direction for up to 7 blocks and succeeds once a block's
     * corner lies within distance of the target's feet on all three axes; returns false if no
     * block does.
     */
    private boolean isInLineOfSight(Entity check, double distance, User u) {
        Location entityLocation = check.getLocation();
        BlockIterator iterator = new BlockIterator(u.getPlayer().getEyeLocation(), 0.0D, 7);
        while (iterator.hasNext()) {
            Location current = iterator.next().getLocation();
            if (getLocationDifference(current, entityLocation, "X") < distance && getLocationDifference(current, entityLocation, "Y") < distance && getLocationDifference(current, entityLocation, "Z") < distance)
                return true;
        }
        return false;
    }

    /**
     * Any axis string other than X, Y or Z gives 0.
     */
    private double getLocationDifference(Location first, Location second, String axis) {
        double difference = 0.0D;
        switch (axis) {
            case "X":
                difference = first.getX() - second.getX();
                break;
            case "Y":
                difference = first.getY() - second.getY();
                break;
            case "Z":
                difference = first.getZ() - second.getZ();
                break;
        }
        return Math.abs(difference);
    }

    /**
     * Uses the same 3×3 grid, testing water 0.1 below and lava at foot level; a sample matching
     * neither returns false at once, so true requires all nine samples to match.
     */
    public boolean IsNearWater(Location loc) {
        double expand = 0.3D;
        boolean isNearWater = false;
        for (double x = -expand; x <= expand; x += expand) {
            for (double z = -expand; z <= expand; z += expand) {
                if (loc.clone().add(x, -0.1D, z).getBlock().getType() == Material.WATER || loc.clone().add(x, 0.0D, z).getBlock().getType() == Material.LAVA) {
                    isNearWater = true;
                }
                else return false;

            }
        }
        return isNearWater;

    }


    /**
     * Looks for cobweb on the 3×3 grid, 0.1 above the feet.
     */
    public boolean IsInWeb(Location loc) {
        double expand = 0.3D;
        for (double x = -expand; x <= expand; x += expand) {
            for (double z = -expand; z <= expand; z += expand) {
                if (loc.clone().add(x, 0.1D, z).getBlock().getType() == Material.COBWEB) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Ceiling test on a tighter grid (-0.2, 0, 0.2) 2.1 blocks above the feet; any sample that is
     * not air counts.
     */
    public boolean IsBlockAbove(Location loc) {
        double expand = 0.200D;
        for (double x = -expand; x <= expand; x += expand) {
            for (double z = -expand; z <= expand; z += expand) {
            if (loc.clone().add(x, 2.1D, z).getBlock().getType() != Material.AIR) {
                    return true;
                }
            }
        }
        return false;

    }
}
