/*
 * Makes a throwable javelin out of a stick stack. createJavelinItem marks the item with custom
 * model data 2001, and onThrow looks for that mark on a right-click. onThrow then launches an
 * arrow tagged under javelinTagKey, and onImpactDamage uses that tag to override the arrow's hit
 * damage. The tag key and the per-player cooldown map are the state shared between these methods.
 */
package main.dnDCraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Weapons implements Listener {

    /**
     * Built from the plugin and a fixed name, so every Weapons made with the same plugin produces
     * an equal key, and arrows tagged by one instance are recognised by another.
     */
    private final NamespacedKey javelinTagKey;

    // Map to store each player's cooldown expiration time
    private final Map<UUID, Long> cooldowns = new HashMap<>();
    /**
     * Two seconds in milliseconds; the lore shows it as COOLDOWN / 1000, so 2000 becomes "2
     * seconds".
     */
    private static final long COOLDOWN = 2 * 1000;

    public Weapons(JavaPlugin plugin) {
        this.javelinTagKey = new NamespacedKey(plugin, "custom_javelin_projectile");
    }


    /**
     * This "Weapon" will throw a spear
     *
     * @return The javelin
     */
    public ItemStack createJavelinItem() {

        // One craft yields 16 plain sticks, told apart from ordinary sticks only by the model data
        // set below.
        ItemStack javelin = new ItemStack(Material.STICK, 16);
        ItemMeta meta = javelin.getItemMeta();

        if (meta != null) {
            // Set display name
            meta.displayName(Component.text("Throwing Javelin")
                    .color(NamedTextColor.YELLOW)
                    .decoration(TextDecoration.ITALIC, false));

            List<Component> lore = Arrays.asList(
                    Component.text("Right-click to throw")
                            .color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("A well balanced throwing javelin")
                            .color(NamedTextColor.AQUA)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("Cooldown: " + (COOLDOWN / 1000) + " seconds")
                            .color(NamedTextColor.RED)
                            .decoration(TextDecoration.ITALIC, false)
            );

            meta.lore(lore);
            // Must match the 2001 checked in onThrow; changing one without the other makes crafted
            // javelins unthrowable.
            meta.setCustomModelData(2001);
            javelin.setItemMeta(meta);
        }

        return javelin;
    }



    @EventHandler
    public void onThrow(PlayerInteractEvent event) {
        // Ensure player is throwing the weapon
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        long now = System.currentTimeMillis();
        UUID uuid = player.getUniqueId();

        // Ensure the player is holding the javelin
        if (item == null || item.getType() == Material.AIR) {
            return;
        }

        if (item.hasItemMeta()) {
            // Sticks without meta or with other model data are ignored, so ordinary sticks keep
            // their normal use.
            if (!(item.getItemMeta().hasCustomModelData() && item.getItemMeta().getCustomModelData() == 2001)) {
                return;
            }
        } else {
            return;
        }

        // Check if player is on cooldown
        long readyAt = cooldowns.getOrDefault(uuid, 0L);
        if (now < readyAt) {
            // Rounds up to whole seconds: with 1200 ms left, (1200 + 999) / 1000 = 2, so the
            // message never shows 0 while the throw is still blocked.
            long secondsLeft = (readyAt - now + 999) / 1000;
            player.sendMessage(Component.text("You are reaching for another javelin! " + secondsLeft + " seconds remaining.")
                    .color(NamedTextColor.RED));
            return;
        }


        // Stop the javelin item from being placed with the throw action
        event.setCancelled(true);


        // Spawns the arrow from the player as its shooter; the velocity set next replaces the
        // default launch speed.
        Arrow javelin = player.launchProjectile(Arrow.class);

        // Apply initial speed to the javelin
        Vector direction = player.getLocation().getDirection();
        // Multiplying the unit look direction by 1 gives a start speed of one block per tick along
        // the player's view.
        javelin.setVelocity(direction.multiply(1));

        // Stop the player from picking up the javelin
        javelin.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);

        // Tag the javelin as a javelin for later reference
        PersistentDataContainer data = javelin.getPersistentDataContainer();
        // onImpactDamage looks for this tag; without it the arrow deals ordinary arrow damage.
        data.set(javelinTagKey, PersistentDataType.BOOLEAN, true);


        // Remove the javelin item from the players inventory if not in creative
        if (player.getGameMode() != GameMode.CREATIVE) {
            // Lowers the held stack directly, so each throw costs one javelin; creative players
            // keep their full count.
            item.setAmount(item.getAmount() - 1);
        }

        // Send message
        player.sendActionBar(Component.text("You hurled a Javelin!")
                .color(NamedTextColor.YELLOW));

        // The cooldown starts only after a throw goes through, so clicks rejected above never
        // extend it.
        cooldowns.put(uuid, now + COOLDOWN);
    }

    @EventHandler
    public void onImpactDamage(EntityDamageByEntityEvent event) {
        // Damage from anything other than an arrow, or from an untagged arrow, leaves the event
        // untouched.
        if (event.getDamager() instanceof Arrow javelin) {

            PersistentDataContainer data = javelin.getPersistentDataContainer();

            // setDamage replaces whatever damage the hit would otherwise have dealt with a fixed
            // value.
            if (data.has(javelinTagKey, PersistentDataType.BOOLEAN)) {
                // Set the damage of the javelin to 12 points
                event.setDamage(12.0);

                // Plays the break sound where the arrow hit, at volume and pitch 1.0.
                javelin
                        .getWorld()
                        .playSound(
                                javelin.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0f, 1.0f
                        );
            }
        }
    }

}
