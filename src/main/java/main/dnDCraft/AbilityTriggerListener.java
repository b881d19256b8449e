package main.dnDCraft;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * The Race Ability item, recognised by a tag under its key, runs the player's racial ability
 * through RaceAbilityManager when right-clicked.
 */
public class AbilityTriggerListener implements Listener {

    private final RaceAbilityManager raceAbilityManager;
    private final NamespacedKey abilityKey;

    public AbilityTriggerListener(RaceAbilityManager raceAbilityManager, NamespacedKey abilityKey) {
        this.raceAbilityManager = raceAbilityManager;
        this.abilityKey = abilityKey;
    }

    /**
     * Returns a new Race Ability item on each call, tagged under the key this listener was given.
     */
    public ItemStack createRaceAbility() {
        ItemStack abilityItem = new ItemStack(Material.COMPASS);
        ItemMeta meta = abilityItem.getItemMeta();

        if (meta != null) {
            meta.displayName(Component.text("Race Ability")
                    .color(NamedTextColor.YELLOW)
                    .decoration(TextDecoration.ITALIC, false));
            meta.lore(List.of(
                    Component.text("Right-click to use your race's ability")
                            .color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false)
            ));
            meta.getPersistentDataContainer().set(abilityKey, PersistentDataType.BOOLEAN, true);
            abilityItem.setItemMeta(meta);
        }

        return abilityItem;
    }

    @EventHandler
    public void onAbilityUse(PlayerInteractEvent event) {
        // Only the main-hand call is handled, so one click uses the ability once
        if (event.getHand() != EquipmentSlot.HAND) return;

        Action action = event.getAction();
        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) return;

        ItemStack item = event.getItem();
        if (item == null || !item.hasItemMeta()) return;
        if (!item.getItemMeta().getPersistentDataContainer().has(abilityKey, PersistentDataType.BOOLEAN)) return;

        raceAbilityManager.useRaceAbility(event.getPlayer());
    }
}
