/*
 * Casts a fireball from a book. A main-hand right-click with a book whose display name equals the
 * yellow, non-italic "Fire Bolt" component launches a small fireball along the player's eye
 * direction, after a per-player cooldown check. createFireBook builds a book with exactly that
 * name, so it passes the check. A solid block within 30 blocks must be in sight before casting,
 * although the fireball is aimed by look direction and not at that block.
 */
package main.dnDCraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.SmallFireball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class FireBolt implements Listener {

    /**
     * Holds the millisecond time at which each player may cast again, not the time of the last
     * cast.
     */
    private final Map<UUID, Long> cooldowns = new HashMap<>(); // Tracks player cooldowns
    private final JavaPlugin plugin;

    private static final long COOLDOWN = 3000; // 3 seconds in milliseconds
    private static final int RANGE = 30;       // Must match lore

    public FireBolt(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onFireBoltUse(PlayerInteractEvent event) {
        if (event.getHand() != EquipmentSlot.HAND) return;
        if (event.getHand() == EquipmentSlot.OFF_HAND) return;

        Action action = event.getAction();
        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) return;

        Player player = event.getPlayer();
        ItemStack item = event.getItem();
        if (item == null || item.getType() != Material.BOOK) return;

        ItemMeta meta = item.getItemMeta();
        TextComponent targetName = Component.text("Fire Bolt")
                .color(NamedTextColor.YELLOW)
                .decoration(TextDecoration.ITALIC, false);

        // Check if this is the Fire Bolt by name
        if (meta == null || !meta.hasDisplayName() || !(targetName.equals(meta.displayName()))) return;

        long now = System.currentTimeMillis();
        UUID uuid = player.getUniqueId();

        // Check cooldown
        long readyAt = cooldowns.getOrDefault(uuid, 0L);
        if (now < readyAt) {
            // Adding 999 rounds up: 1200 ms left gives (1200+999)/1000 = 2 seconds, and exactly
            // 1000 ms gives 1.
            long secondsLeft = (readyAt - now + 999) / 1000;
            player.sendMessage(Component.text("Spell on cooldown! " + secondsLeft + " seconds remaining.")
                    .color(NamedTextColor.RED));
            return;
        }

        // Null means no non-air block lies within RANGE; the cast stops here before the cooldown
        // is set.
        Block target = player.getTargetBlockExact(RANGE);
        if (target == null) {
            player.sendMessage(Component.text("No target block in range!")
                    .color(NamedTextColor.RED));
            return;
        }

        // The unit look vector times 1.5 gives a speed of 1.5 blocks per tick.
        Vector velocity = player.getEyeLocation()
                .getDirection()
                .multiply(1.5);

        SmallFireball fireball = player.launchProjectile(SmallFireball.class);
        fireball.setShooter(player);
        fireball.setVelocity(velocity);




        // The cooldown starts only after a successful launch, so failed attempts cost nothing.
        cooldowns.put(uuid, now + COOLDOWN);
        player.sendActionBar(Component.text("☀ Fire Bolt cast!")
                .color(NamedTextColor.RED));
    }

    /**
     * The name here must stay identical to targetName in onFireBoltUse. The lore's "3 seconds" and
     * "30 blocks" are written by hand and not taken from COOLDOWN or RANGE.
     */
    public ItemStack createFireBook() {
        ItemStack firebook = new ItemStack(Material.BOOK);
        ItemMeta meta = firebook.getItemMeta();

        if (meta != null) {
            // Set name (yellow)
            meta.displayName(Component.text("Fire Bolt")
                    .color(NamedTextColor.YELLOW)
                    .decoration(TextDecoration.ITALIC, false));

            // Set lore lines
            meta.lore(Arrays.asList(
                    Component.text("Right-click to cast")
                            .color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("Summons fire")
                            .color(NamedTextColor.AQUA)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("Cooldown: 3 seconds")
                            .color(NamedTextColor.RED)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("Range: 30 blocks")
                            .color(NamedTextColor.RED)
                            .decoration(TextDecoration.ITALIC, false)
            ));
            // Edits to meta take effect on the item only once they are written back here.
            firebook.setItemMeta(meta);
        }

        return firebook;
    }

}
