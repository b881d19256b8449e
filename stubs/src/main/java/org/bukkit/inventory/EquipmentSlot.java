// Stand-in for the Paper API: the hands a player interacts with.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
