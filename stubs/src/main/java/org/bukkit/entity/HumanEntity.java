// Stand-in for the Paper API: a human with an inventory, a game mode and an open inventory view.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private Inventory openInventory;

    public HumanEntity(String name, Location location) {
        super(name, location);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    /**
     * Gives null when nothing is open, whereas Bukkit never gives null and falls back to the
     * player's own crafting view.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        Bukkit.getServer().print(getName() + " opens " + inventory);
    }

    public void closeInventory() {
        if (openInventory != null) {
            Bukkit.getServer().print(getName() + " closes " + Server.plain(openInventory.getTitle()));
        }
        openInventory = null;
    }
}
