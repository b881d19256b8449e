// Stand-in for the Paper API: the potion effects the plug-in gives and takes.
package org.bukkit.potion;

public enum PotionEffectType {
    RESISTANCE, STRENGTH, SPEED, NIGHT_VISION, FIRE_RESISTANCE, HASTE, HERO_OF_THE_VILLAGE, LUCK, JUMP_BOOST,
    INVISIBILITY, RAID_OMEN, SLOWNESS, ABSORPTION
}
