// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/** Slots of items; the first slot is the main hand, and an empty slot holds AIR. */
public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];

    public PlayerInventory() {
        Arrays.fill(slots, new ItemStack(Material.AIR, 0));
    }

    /** Puts each item in the first empty slot; what finds no slot is dropped. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items)
            for (int i = 0; i < slots.length; i++)
                if (slots[i].getType() == Material.AIR) {
                    slots[i] = item;
                    break;
                }
    }

    public ItemStack getItemInMainHand() {
        return slots[0];
    }

    public void setItemInMainHand(ItemStack item) {
        slots[0] = item;
    }
}
