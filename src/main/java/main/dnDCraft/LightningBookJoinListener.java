/*
 * Adds a Lightning Bolt book to each player's inventory on every join, repeat joins included,
 * using the shared LightningBolt instance.
 */
package main.dnDCraft;

import java.util.Objects;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

class LightningBookJoinListener implements Listener {

    final LightningBolt lightningSpell;

    LightningBookJoinListener(final DnDCraft owner, final LightningBolt spell) {
        this.lightningSpell = spell;
        // The owner is only checked for null and is not stored.
        Objects.requireNonNull(owner);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        event.getPlayer().getInventory().addItem(lightningSpell.createLightningBook());
    }
}
