package main.dnDCraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.WindCharge;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

/**
 * Cooldowns live in memory per instance. The instance Recipes builds only to make the book has an
 * empty, unused map.
 */
public class Thunderclap implements Listener {

    // Map to store each player's cooldown expiration time
    private final Map<UUID, Long> cooldowns = new HashMap<>();
    private final JavaPlugin plugin;
    /**
     * Kept in whole seconds, because the lore shows COOLDOWN / 1000; 3000 ms shows as 3.
     */
    private static final long COOLDOWN = 3 * 1000;

    // Maximum targeting range for the spell
    private static final int RANGE = 30;


    public Thunderclap(JavaPlugin plugin) {
            this.plugin = plugin;
        }

    /**
     * Launches a wind charge in the direction the player is looking
     *
     * @param event A player interacting with an object using the spell
     */
    @EventHandler
    public void onThunderclapUse(PlayerInteractEvent event) {
        // Ensure event only fires once on main hand
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }
        if (event.getHand() == EquipmentSlot.OFF_HAND) {
            return;
        }

        // Ensure casting is only by means of right click
        Action action = event.getAction();
        // Left clicks are ignored, so hitting with the book never casts.
        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        // Check to make sure spell book is in player's hand
        if (item == null || item.getType() != Material.BOOK) {
            return;
        }
        ItemMeta meta = item.getItemMeta();
        
        // Make sure player is carrying the matching spell book
        Component targetName = Component.text("Thunderclap")
                .color(NamedTextColor.YELLOW)
                .decoration(TextDecoration.ITALIC, false);
        // The match compares the whole component, including the yellow colour and the non-italic
        // flag. It must stay identical to the name set in createThunderclapBook, or crafted books
        // stop casting.
        if (meta == null || !meta.hasDisplayName() || !targetName.equals(meta.displayName())) {
            return;
        }

        // The cooldown is only recorded after a successful launch, so a cast rejected for cooldown
        // or for having no target does not restart it.
        long now = System.currentTimeMillis();
        UUID uuid = player.getUniqueId();

        // Check the map for the players UUID to see if they have gone on cooldown
        long readyAt = cooldowns.getOrDefault(uuid, 0L);
        if (now < readyAt) {
            // Rounds up so a partial second still counts: 1 ms left shows 1, and 2001 ms shows 3.
            long secondsLeft = (readyAt - now + 999) / 1000;
            player.sendMessage(Component.text("Spell on cooldown! " + secondsLeft + " seconds remaining.")
                    .color(NamedTextColor.RED));
            return;
        }

        // Targeting for the spell
        Block target = player.getTargetBlockExact(RANGE);
        // The block only gates the cast. The charge flies along the look direction rather than
        // toward the block.
        if (target == null) {
            player.sendMessage(Component.text("No target block in range!")
                    .color(NamedTextColor.RED));
            return;
        }


        Vector lookDirection = player.getEyeLocation().getDirection();

        // Launch the Breeze Shot
        WindCharge windCharge = player.launchProjectile(WindCharge.class);
        // The direction is a unit vector, so this gives about 2 blocks per tick. multiply changes
        // lookDirection in place.
        windCharge.setVelocity(lookDirection.multiply(2.0));


        player
                .getWorld()
                .rayTraceBlocks(
                        player.getEyeLocation(),
                        player
                                .getEyeLocation()
                                .getDirection(), 50
                );

        // Start cooldown
        cooldowns.put(uuid, now + COOLDOWN);

        // Confirmation to player
        player.sendActionBar(Component.text("☁ Thunderclap cast!")
                .color(NamedTextColor.AQUA));

    }


    /**
     * Creates the item in game to do the given effects
     *
     * @return The Thunderclap Spell Book
     */
    public ItemStack createThunderclapBook() {
        ItemStack thunderclapbook = new ItemStack(Material.BOOK);
        ItemMeta meta = thunderclapbook.getItemMeta();
        // Without meta the plain book carries no name, so the listener would never accept it.
        if (meta != null) {
            // Display name
            meta.displayName(
                    Component.text("Thunderclap")
                            .color(NamedTextColor.YELLOW)
                            .decoration(TextDecoration.ITALIC, false)
            );

            List<Component> lore = Arrays.asList(
                    Component.text("Right-click to cast")
                            .color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("Summons a wave of wind")
                            .color(NamedTextColor.AQUA)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("Cooldown: " + (COOLDOWN / 1000) + " seconds")
                            .color(NamedTextColor.RED)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("Range: " + RANGE + " blocks")
                            .color(NamedTextColor.RED)
                            .decoration(TextDecoration.ITALIC, false)
            );

            meta.lore(lore);
            thunderclapbook.setItemMeta(meta);
        }

        return thunderclapbook;
    }

}
