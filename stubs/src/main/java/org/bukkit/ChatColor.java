// Stand-in for the Bukkit/Paper server API: only what the CheatSee plug-in calls.
package org.bukkit;

/** A colour that prints as its section-sign code. */
public enum ChatColor {
    GOLD('6'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
