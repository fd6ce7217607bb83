/*
 * Keeps per-player counters and timestamps that other code sets and reads. Each add method with a
 * threshold increments its counter; once the counter reaches that threshold, that call and every
 * later one until a reset also calls addVL. When the shared VL has reached MaxVL after that, the
 * player is passed to CheatSee.BanPlayer. Reset methods zero a counter, so callers decide how long
 * failures pile up. JesusFailCount and InvalidFoodEatableCount have no reset here.
 */
package chs.cheatsee.utils;

import chs.cheatsee.CheatSee;
import chs.cheatsee.user.DataProvider;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class User {
    public Player player;
    /**
     * One VL is shared by all checks, so with MaxVL 15 the ban call comes on the fifteenth VL
     * raised through any mix of the add count methods.
     */
    public int VL = 0;
    public int MaxVL = 15;
    public int flyFailcount;
    public int Nofallfailcount;
    public int SpeedfailCount;
    public int InvalidFoodEatableCount = 0;

    /**
     * Once set, isFoodStart stays true because nothing here sets foodStart back to null.
     */
    public void SetFoodStarting() {
        this.foodStart = System.currentTimeMillis();
    }

    public int movepackets;
    /**
     * Boxed so that null can mean eating has not started, which isFoodStart tests.
     */
    public Long foodStart;
    public Long packetTimer = 0L;
    public boolean isBreakingBlock;
    public Long breakblockTime;
    public Location foodStartLocation;

    public int getJesusFailCount() {
        return JesusFailCount;
    }

    public void addJesusFailCount() {
        this.JesusFailCount++;
        // At 25 the count starts adding VL, and with no reset each later call adds one more.
        if (JesusFailCount >= 25) {
            addVL("LiquidWalk");
            if (getVL() >= getMaxVL()) {
                CheatSee.BanPlayer(getPlayer());
            }
        }
    }

    public int JesusFailCount;

    public Location getFoodStartLocation() {
        return foodStartLocation;
    }

    public void setFoodStartLocation(Location foodStartLocation) {
        this.foodStartLocation = foodStartLocation;
    }

    public long LastTimeBlockPlaced;
    public long lastTimeHit = 0L;
    public int hitTicks = 0;
    public int preVL = 0;
    public boolean lastOnGround, lastLastOnGround;
    public double lastDistY, lastDist;

    public int getInvalidFoodEatableCount() {
        return InvalidFoodEatableCount;
    }

    /**
     * This adds no VL, so callers decide what the count means.
     */
    public void addInvalidFoodEatableCount() {
        this.InvalidFoodEatableCount++;
    }

    // SpeedB
    public int getSpeedfailCount() {
        return SpeedfailCount;
    }


    public boolean isFoodStart() {
        return foodStart != null;
    }

    public Long getFoodStart() {
        return foodStart;
    }

    public void addSpeedfailCount() {
        this.SpeedfailCount++;
        // The first failure only counts; the second and each later one before ResetSpeedfailCount
        // add a VL.
        if (SpeedfailCount >= 2) {
            addVL("Speed TypeB");
            if (getVL() >= getMaxVL()) {
                CheatSee.BanPlayer(getPlayer());
            }
        }
    }

    public void ResetSpeedfailCount() {
        this.SpeedfailCount = 0;
    }

    public long getLastTimeBlockPlaced() {
        return LastTimeBlockPlaced;
    }

    public void setLastTimeBlockPlaced(long lastTimeBlockPlaced) {
        LastTimeBlockPlaced = lastTimeBlockPlaced;
    }

    public long getLastTimeHit() {
        return lastTimeHit;
    }

    public void setLastTimeHit(long lastTimeHit) {
        this.lastTimeHit = lastTimeHit;
    }

    /**
     * Adds one to the stored value rather than setting a new time.
     */
    public void addLastTimeHit() {
        this.lastTimeHit = lastTimeHit + 1;
    }

    public int getNofallfailcount() {
        return Nofallfailcount;
    }

    public void addNofallfailcount() {
        this.Nofallfailcount++;
        // Same pattern as Speed: a second failure before resetnofallfailcount adds a VL.
        if (Nofallfailcount >= 2) {
            addVL("Nofall");
            if (getVL() >= getMaxVL()) {
                CheatSee.BanPlayer(getPlayer());
            }
        }
    }

    public int getFlyFailcount() {
        return flyFailcount;
    }

    public void resetnofallfailcount() {
        this.Nofallfailcount = 0;
    }

    public void addFlyFailcount() {
        this.flyFailcount++;
        // Eight failures are needed before Fly adds VL; with VL at 14, the eighth failure makes it
        // 15 and calls BanPlayer.
        if (flyFailcount >= 8) {
            addVL("Fly");
            if (getVL() >= getMaxVL()) {
                CheatSee.BanPlayer(getPlayer());
            }
        }
    }

    public void resetFlyFailcount() {
        this.flyFailcount = 0;
    }

    /**
     * The player must not be null, because addVL calls getName on it.
     */
    public User(Player p) {
        this.player = p;
    }

    public Player getPlayer() {
        return player;
    }

    public int getMaxVL() {
        return MaxVL;
    }

    public int getVL() {
        return VL;
    }

    /**
     * The message names the player and shows the VL after the increment. It goes to online players
     * with simple.notify and also to the console.
     */
    public void addVL(String reason) {
        this.VL++;
        String message = DataProvider.prefix + getPlayer().getName() + " §7is Faling! §8[§7HACK: §c" + reason + "§8 - §7LVL: §c" + getVL() + "§c§8]";
        // Only players online at the moment of the call who have simple.notify get the message.
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.hasPermission("simple.notify")) {
                p.sendMessage(message);
            }
        }
        System.out.println(message);
    }


}
