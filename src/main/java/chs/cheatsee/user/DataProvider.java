/*
 * Holds the chat prefix that User.addVL puts before each alert.
 */
package chs.cheatsee.user;

public class DataProvider {
    public static String prefix = "§6|-CheatSee-| ";
}
