// Stand-in for the Paper API: the game modes the stand-in console sets.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
