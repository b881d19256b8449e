package main.dnDCraft;

import java.util.concurrent.TimeUnit;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Handles clicks in the race menu. The slot switch must mirror the slots filled in
 * RaceManager.openRaceMenu.
 */
public class RaceMenuListener implements Listener {

    private final RaceManager raceManager;

    public RaceMenuListener(DnDCraft mainPlugin) {
        this.raceManager = mainPlugin.getRaceManager();
    }

    /**
     * getInventory is the menu itself, so clicks in the player's own inventory are cancelled too
     * while the menu is open.
     */
    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {
        // Checks if the inventory clicked is the racemenuholder
        if (!(event.getInventory().getHolder() instanceof RaceSelectorHolder)) return;

        // Cancel any clicking (either shift or grabbing the item)
        event.setCancelled(true);

        // If empty space is clicked dont give em a race
        if (event.getCurrentItem() == null) return;

        // Checks if the one who clicked is actually a player
        if (!(event.getWhoClicked() instanceof Player player)) return;

        // Checking if Operator is true to allow for admin tinkering
        if (!player.isOp()) {
            // Cooldown timer for players
            long remainingMs = raceManager.getRemainingCooldownTime(player);
            // This check runs before the slot lookup, so any item click while on cooldown closes
            // the menu. For example, 90,000,000 ms gives 1 day and 25 % 24 = 1 hour. Minutes are
            // dropped, so under an hour shows 0 days and 0 hours.
            if (remainingMs > 0) {
                // Convert the found ms into readable days/hours
                long days = TimeUnit.MILLISECONDS.toDays(remainingMs);
                long hours = TimeUnit.MILLISECONDS.toHours(remainingMs) % 24;

                // Closes the menu and sends player error message and sound
                player.closeInventory();
                player.sendMessage(Component.text("You must wait ", NamedTextColor.RED)
                        .append(Component.text(days + " days and " + hours + " hours ", NamedTextColor.YELLOW))
                        .append(Component.text("before changing your race again!", NamedTextColor.RED)));
                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1f, 1f);
                return;
            }
        }

        // Track which specific race is selected with event.getRawSlot
        DnDCraft.Race selectedRace = null;
        // Raw slots 0 to 8 are the menu. Clicks in the player's own inventory have raw slots of 9
        // and up and fall to default.
        switch (event.getRawSlot()) {
            case 0 -> selectedRace = DnDCraft.Race.DWARF;
            case 1 -> selectedRace = DnDCraft.Race.HUMAN;
            case 2 -> selectedRace = DnDCraft.Race.DRAGONBORN;
            case 3 -> selectedRace = DnDCraft.Race.ORC;
            case 4 -> selectedRace = DnDCraft.Race.ELF;
            case 6 -> selectedRace = DnDCraft.Race.TIEFLING;
            case 8 -> selectedRace = DnDCraft.Race.GNOME;
            default -> {
                return;
            }
        }

        // Assigning race and saving persistent data to player
        raceManager.setRace(player, selectedRace);
        // Give th elayer a cooldown after selecting a race
        raceManager.setCooldown(player);

        // Send success message and close the inventory
        player.closeInventory();
        player.sendMessage(Component.text("You have selected ", NamedTextColor.GREEN)
                .append(Component.text(selectedRace.name(), NamedTextColor.GOLD)));
        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);
    }
}
