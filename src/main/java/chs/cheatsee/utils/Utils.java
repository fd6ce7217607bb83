/*
 * Builds two static lists of materials, one of foods and one of swords. The static initializer
 * fills them when the class loads. Both lists are public, mutable ArrayLists, so a change made by
 * any caller is seen everywhere. A membership test on them scans the 22 food or 5 sword entries in
 * turn.
 */
package chs.cheatsee.utils;

import java.util.ArrayList;

import org.bukkit.Material;

public class Utils {
    /**
     * Order does not matter here. Because Material is an enum, contains on this list compares enum
     * constants.
     */
    public static ArrayList<Material> FOODS = new ArrayList<Material>();
    /**
     * Holds the wooden, stone, iron, golden and diamond swords, and no other sword.
     */
    public static ArrayList<Material> SWORDS = new ArrayList<Material>();

    static {
        // foods
        FOODS.add(Material.CHICKEN);
        FOODS.add(Material.BEEF);
        FOODS.add(Material.PUFFERFISH);
        FOODS.add(Material.COOKED_SALMON);
        FOODS.add(Material.COOKED_MUTTON);
        FOODS.add(Material.COOKED_RABBIT);
        FOODS.add(Material.COOKED_BEEF);
        FOODS.add(Material.GOLDEN_APPLE);
        FOODS.add(Material.GOLDEN_CARROT);
        FOODS.add(Material.CARROT);
        FOODS.add(Material.APPLE);
        FOODS.add(Material.POTATO);
        FOODS.add(Material.POISONOUS_POTATO);
        FOODS.add(Material.BAKED_POTATO);
        FOODS.add(Material.BEETROOT_SOUP);
        FOODS.add(Material.COOKIE);
        FOODS.add(Material.BREAD);
        FOODS.add(Material.MELON_SLICE);
        FOODS.add(Material.ROTTEN_FLESH);
        FOODS.add(Material.SPIDER_EYE);
        FOODS.add(Material.PUMPKIN_PIE);
        FOODS.add(Material.RABBIT_STEW);
        // /foods

        // swords
        SWORDS.add(Material.WOODEN_SWORD);
        SWORDS.add(Material.STONE_SWORD);
        SWORDS.add(Material.IRON_SWORD);
        SWORDS.add(Material.GOLDEN_SWORD);
        SWORDS.add(Material.DIAMOND_SWORD);
        // /swords
    }
}
