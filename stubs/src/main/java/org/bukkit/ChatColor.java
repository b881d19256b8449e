// Stand-in for the Paper API: legacy colour codes, each written as the section sign and its code.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), RED('c'), YELLOW('e'), GRAY('7');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
