package main.dnDCraft;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

/**
 * The purpose of this class is so the menu listener class can detect
 * if the player is trying to select a race.
 */
public class RaceSelectorHolder implements InventoryHolder {

    /**
     * RaceMenuListener only tests for this type and never calls getInventory.
     */
    @Override
    public @NotNull Inventory getInventory() {
        return null;
    }

}
