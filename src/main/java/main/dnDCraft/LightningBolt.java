/*
 * Same casting flow as the other spell books, but names are compared as legacy colour-coded
 * strings. A main-hand right-click with a book named yellow "Lightning Bolt" passes a 3-second
 * per-player cooldown and then strikes lightning on top of the targeted block within 30 blocks.
 * createLightningBook builds that book, and the same instance supplies books to
 * LightningBookJoinListener.
 */
package main.dnDCraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class LightningBolt implements Listener {


    private final JavaPlugin plugin;
    private final Map<UUID, Long> cooldowns = new HashMap<>(); // Tracks player cooldowns
    private static final long COOLDOWN = 3000; // 3 seconds in milliseconds
    private static final int RANGE = 30;       // Must match lore

    public LightningBolt(JavaPlugin plugin) {
        this.plugin = plugin;
    }


    @EventHandler
    public void onLightningSpellUse(PlayerInteractEvent event) {
        if (event.getHand() != EquipmentSlot.HAND) return;
        if (event.getHand() == EquipmentSlot.OFF_HAND) return;

        Action action = event.getAction();
        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) return;

        Player player = event.getPlayer();
        ItemStack item = event.getItem();
        if (item == null || item.getType() != Material.BOOK) return;

        ItemMeta meta = item.getItemMeta();

        // Check if this is the Lightning Bolt by name
        if (meta == null || !meta.hasDisplayName() || !meta.getDisplayName().equals(ChatColor.YELLOW + "Lightning Bolt")) {
            return;
        }

        long now = System.currentTimeMillis();
        UUID uuid = player.getUniqueId();

        // Check cooldown
        long readyAt = cooldowns.getOrDefault(uuid, 0L);
        if (now < readyAt) {
            // For example, 2001 ms left gives (2001+999)/1000 = 3 seconds.
            long secondsLeft = (readyAt - now + 999) / 1000; // Round up
            player.sendMessage(ChatColor.RED + "Spell on cooldown! " + secondsLeft + " seconds remaining.");
            return;
        }

        // Get target block within range
        Block target = player.getTargetBlockExact(RANGE);
        if (target == null) {
            player.sendMessage(ChatColor.RED + "No target block in range!");
            return;
        }

        // Cast the spell
        target.getWorld().strikeLightning(target.getLocation().add(0.5, 1, 0.5));
        // The cooldown is set only after the strike, so missing a target costs nothing.
        cooldowns.put(uuid, now + COOLDOWN);
        player.sendActionBar(ChatColor.YELLOW + "⚡ Lightning Bolt cast!");
    }

    public ItemStack createLightningBook() {
        ItemStack lightningbook = new ItemStack(Material.BOOK);
        ItemMeta meta = lightningbook.getItemMeta();

        // This exact string is what onLightningSpellUse compares against; the lore's cooldown and
        // range text mirror COOLDOWN and RANGE by hand.
        meta.setDisplayName(ChatColor.YELLOW + "Lightning Bolt");
        meta.setLore(Arrays.asList(
                ChatColor.GRAY + "Right-click to cast",
                ChatColor.AQUA + "Summons lightning",
                ChatColor.RED + "Cooldown: 3 seconds",
                ChatColor.RED + "Range: 30 blocks"
        ));

        lightningbook.setItemMeta(meta);
        return lightningbook;
    }
}
