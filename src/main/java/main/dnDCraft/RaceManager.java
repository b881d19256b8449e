/*
 * Keeps each player's race and two timestamps in the player's persistent data container under
 * plugin-scoped keys, and turns a stored race into potion effects, body scale, walk speed and
 * knockback resistance. setRace writes the race id and then calls applyRaceEffects, which first
 * strips every effect and attribute any race grants before adding the given race's, so repeated
 * calls or a race change leave nothing behind. The ability timestamp gives a one-minute window and
 * the selection timestamp a thirty-day window; their getters return milliseconds left, which go
 * negative once the window has passed. openRaceMenu builds a nine-slot menu whose slot positions
 * must match the slot-to-race switch in RaceMenuListener.
 */
package main.dnDCraft;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class RaceManager {

    /**
     * Exposed through getPlugin so RaceListener can schedule tasks against it.
     */
    private final DnDCraft plugin;
    /**
     * Holds the race id string written by setRace and read by getRace.
     */
    private final NamespacedKey raceKey;
    /**
     * Holds the epoch-millisecond time of the last race selection, used for the thirty-day lock.
     */
    private final NamespacedKey cooldownKey;
    /**
     * Holds the epoch-millisecond time of the last racial ability use, used for the one-minute
     * cooldown.
     */
    private final NamespacedKey abilityCooldownKey;

    /**
     * Keys are namespaced by the plugin, so renaming any key string makes data already stored on
     * players unreachable.
     */
    public RaceManager(DnDCraft plugin) {
        this.plugin = plugin;
        this.raceKey = new NamespacedKey(plugin, "player_race");
        this.cooldownKey = new NamespacedKey(plugin, "race_cooldown");
        this.abilityCooldownKey = new NamespacedKey(plugin, "race_ability_cooldown");
    }

    public DnDCraft getPlugin() {
        return plugin;
    }

    /**
     * Sets the player's race in their persistent data container and applies effects.
     * @param player The player who is selecting a race.
     * @param race The race that the player selected.
     */
    public void setRace(Player player, DnDCraft.Race race) {
        // Clears the stored race and resets effects and attributes when none is given
        if (race == null) {
            // Clearing goes through applyRaceEffects with null, which strips effects and resets
            // scale, walk speed and knockback resistance, then returns before granting anything.
            player.getPersistentDataContainer().remove(raceKey);
            applyRaceEffects(player, null);
            return;
        }

        // Stores the player's race in race key in the persistent daya container
        player.getPersistentDataContainer().set(raceKey, PersistentDataType.STRING, race.getId());

        // applies effects and attributes to player
        applyRaceEffects(player, race);
    }

    /**
     * Gets the race stored on the player's persistent data container.
     * @param player The player who's race is being fetched.
     * @return Returns the player's race as an enum class value.
     */
    public DnDCraft.Race getRace(Player player) {
        // Returns null when no race was ever stored; otherwise the stored id is handed to
        // DnDCraft.Race.fromId.
        String id = player.getPersistentDataContainer().get(raceKey, PersistentDataType.STRING);
        return id != null ? DnDCraft.Race.fromId(id) : null;
    }

    public void setAbilityCooldown(Player player) {
        // RaceAbilityManager calls this only after an ability actually fired, so a failed attempt
        // does not restart the cooldown.
        player.getPersistentDataContainer().set(abilityCooldownKey, PersistentDataType.LONG, System.currentTimeMillis());
    }

    public long getRemainingAbilityCooldown(Player player) {
        // A player who has never used an ability has no timestamp and gets 0, meaning no cooldown.
        Long lastUse = player.getPersistentDataContainer().get(abilityCooldownKey, PersistentDataType.LONG);

        if (lastUse == null) {
            return 0;
        }
        long oneMinuteMs = 60*1000;
        long timePassed = System.currentTimeMillis() - lastUse;
        // Example: a last use 20,000 ms ago gives 60,000 - 20,000 = 40,000 ms left; after 90,000
        // ms it gives -30,000, which callers treat as ready because they only block on values
        // above 0.
        return oneMinuteMs - timePassed;
    }

    /**
     * Grants the player a set effect or list of effects based on the
     * race they selected.
     * @param player The player who selected a race.
     * @param race The race the player selected.
     */
    public void applyRaceEffects(Player player, DnDCraft.Race race) {
        // Attribute instances stored so later effects can reference
        AttributeInstance scaleAttribute = player.getAttribute(Attribute.SCALE);
        // Both instances are reused by the reset and by the race switch below.
        AttributeInstance knockbackAttribute = player.getAttribute(Attribute.KNOCKBACK_RESISTANCE);

        // Removes any previous effect
        player.removePotionEffect(PotionEffectType.RESISTANCE);
        // Removal is by effect type, so it also strips same-type timed buffs from racial
        // abilities, such as Strength III or Haste III, not only the permanent ones.
        player.removePotionEffect(PotionEffectType.STRENGTH);
        player.removePotionEffect(PotionEffectType.SPEED);
        player.removePotionEffect(PotionEffectType.NIGHT_VISION);
        player.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
        player.removePotionEffect(PotionEffectType.HASTE);
        player.removePotionEffect(PotionEffectType.HERO_OF_THE_VILLAGE);
        player.removePotionEffect(PotionEffectType.LUCK);
        player.removePotionEffect(PotionEffectType.JUMP_BOOST);

        // resets the size and speed
        scaleAttribute.setBaseValue(1.0);
        // 0.2 is the default player walk speed and 1.0 the default scale, so every race starts
        // from vanilla values before its own changes.
        player.setWalkSpeed(0.2f);
        // Resets the knockback resistance
        knockbackAttribute.setBaseValue(0);

        // A null race means reset only; setRace relies on this when clearing a race.
        if (race == null) {
            return;
        }

        switch (race) {
            case DRAGONBORN -> {
                // Duration -1 makes the effect infinite and amplifier 0 is level I; the flags make
                // it ambient, hide particles and keep the HUD icon.
                player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, -1,0,true,false,true));
                player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, -1,0,true,false,true));

                // Dragonborn is 20% larger and walks at 0.15, a quarter slower than the 0.2
                // default.
                scaleAttribute.setBaseValue(1.2);
                player.setWalkSpeed(0.15f);
            }

            case ELF -> {
                // Elves walk at 0.3, half again as fast as the 0.2 default.
                player.setWalkSpeed(0.3f);
                player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, -1,0,true,false,true));
            }

            case GNOME -> {
                scaleAttribute.setBaseValue(0.8);
                player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, -1,0,true,false,true));
                player.addPotionEffect(new PotionEffect(PotionEffectType.HERO_OF_THE_VILLAGE, -1,0,true,false,true));
                // A base knockback resistance of 0.5 cuts knockback by half; 0 is restored for
                // every race in the reset above.
                knockbackAttribute.setBaseValue(0.5);
            }

            case DWARF -> {
                scaleAttribute.setBaseValue(0.8);
                player.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, -1,0,true,false,true));
                knockbackAttribute.setBaseValue(0.5);
            }

            case HUMAN -> {
                player.addPotionEffect(new PotionEffect(PotionEffectType.LUCK, -1,0,true,false,true));
                player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, -1,0,true,false,true));
            }

            case ORC -> {
                player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, -1,0,true,false,true));
                player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, -1,0,true,false,true));
            }

            case TIEFLING -> {
                player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, -1,0,true,false,true));
                player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, -1,0,true,false,true));
            }
        }
    }

    /**
     * Opens a menu containing a list of items where each item is a race to be selected.
     * @param player The player who needs to choose a race.
     */
    public void openRaceMenu(Player player) {
        Component title = Component.text("Choose Your Race", NamedTextColor.DARK_GRAY, TextDecoration.BOLD);
        // A new RaceSelectorHolder tags this inventory so RaceMenuListener can recognise clicks in
        // it with an instanceof check; 9 slots make a single row.
        Inventory gui = Bukkit.createInventory(new RaceSelectorHolder(), 9, title);

        // Dragonborn
        ItemStack dragonbornItem = new ItemStack(Material.DRAGON_BREATH);
        ItemMeta dragonbornMeta = dragonbornItem.getItemMeta();
        // Each item's name and lore are set only when item meta is available; otherwise the plain
        // item is placed anyway.
        if (dragonbornMeta != null) {
            dragonbornMeta.displayName(Component.text("Dragonborn", NamedTextColor.GOLD)
                    .decoration(TextDecoration.ITALIC, false));
            dragonbornMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Slightly taller", NamedTextColor.RED),
                    Component.text("» Walks slower", NamedTextColor.RED),
                    Component.text("» Resistance I", NamedTextColor.RED),
                    Component.text("» Strength I", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Dragon's breathe", NamedTextColor.RED)
            ));
            dragonbornItem.setItemMeta(dragonbornMeta);
        }
        // Slot 2 must stay in step with case 2 to DRAGONBORN in RaceMenuListener; moving an item
        // without changing that switch assigns the wrong race.
        gui.setItem(2, dragonbornItem);

        // Elf
        ItemStack elfItem = new ItemStack(Material.FEATHER);
        ItemMeta elfMeta = elfItem.getItemMeta();
        if (elfMeta != null) {
            elfMeta.displayName(Component.text("Elf", NamedTextColor.GREEN)
                    .decoration(TextDecoration.ITALIC, false));
            elfMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Walks faster", NamedTextColor.RED),
                    Component.text("» Jump boost I", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Invisibility", NamedTextColor.RED)
            ));

            elfItem.setItemMeta(elfMeta);
        }
        // Slots 5 and 7 are never filled; clicking them has no current item, so the listener
        // returns before any race is set.
        gui.setItem(4, elfItem);
        
        // Tiefling
        ItemStack tieflingItem = new ItemStack(Material.MAGMA_CREAM);
        ItemMeta tieflingMeta = tieflingItem.getItemMeta();
        if (tieflingMeta != null) {
            tieflingMeta.displayName(Component.text("Tiefling", NamedTextColor.DARK_RED)
                    .decoration(TextDecoration.ITALIC, false));
            tieflingMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Night Vision I", NamedTextColor.RED),
                    Component.text("» Fire Resistance I", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Bad omen", NamedTextColor.RED)
            ));
            tieflingItem.setItemMeta(tieflingMeta);
        }
        // Slot 6 maps to TIEFLING in the listener.
        gui.setItem(6, tieflingItem);

        // Gnome
        ItemStack gnomeItem = new ItemStack(Material.BUNDLE);
        ItemMeta gnomeMeta = gnomeItem.getItemMeta();
        if (gnomeMeta != null) {
            gnomeMeta.displayName(Component.text("Gnome", NamedTextColor.LIGHT_PURPLE)
                    .decoration(TextDecoration.ITALIC, false));
            gnomeMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Slightly shorter", NamedTextColor.RED),
                    Component.text("» Hero of the village", NamedTextColor.RED),
                    Component.text("» Knockback reistance", NamedTextColor.RED),
                    Component.text("» Night vision", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Wirlwind", NamedTextColor.RED)
            ));
            gnomeItem.setItemMeta(gnomeMeta);
        }
        // Slot 8 maps to GNOME in the listener.
        gui.setItem(8, gnomeItem);

        // Dwarf
        ItemStack dwarfItem = new ItemStack(Material.STONE_PICKAXE);
        ItemMeta dwarfMeta = dwarfItem.getItemMeta();
        if (dwarfMeta != null) {
            dwarfMeta.displayName(Component.text("Dwarf", NamedTextColor.GOLD)
                    .decoration(TextDecoration.ITALIC, false));
            dwarfMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Slightly shorter", NamedTextColor.RED),
                    Component.text("» Knockback resistance", NamedTextColor.RED),
                    Component.text("» Haste I", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Haste III", NamedTextColor.RED)
            ));
            dwarfItem.setItemMeta(dwarfMeta);
        }
        // Slot 0 maps to DWARF in the listener, although dwarf is built after several other items.
        gui.setItem(0, dwarfItem);

        // Human
        ItemStack humanItem = new ItemStack(Material.TOTEM_OF_UNDYING);
        ItemMeta humanMeta = humanItem.getItemMeta();
        if (humanMeta != null) {
            humanMeta.displayName(Component.text("Human", NamedTextColor.BLUE)
                    .decoration(TextDecoration.ITALIC, false));
            humanMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Strength I", NamedTextColor.RED),
                    Component.text("» Luck I", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Wither shot", NamedTextColor.RED)
            ));
            humanItem.setItemMeta(humanMeta);
        }
        // Slot 1 maps to HUMAN in the listener.
        gui.setItem(1, humanItem);

        // Orc
        ItemStack orcItem = new ItemStack(Material.MACE);
        ItemMeta orcMeta = orcItem.getItemMeta();
        if (orcMeta != null) {
            orcMeta.displayName(Component.text("Orc", NamedTextColor.DARK_GREEN)
                    .decoration(TextDecoration.ITALIC, false));
            orcMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Strength I", NamedTextColor.RED),
                    Component.text("» Night vision", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Strength III", NamedTextColor.RED)
            ));
            orcItem.setItemMeta(orcMeta);
        }
        // Slot 3 maps to ORC in the listener.
        gui.setItem(3, orcItem);

        player.openInventory(gui);
    }

    // Marks the current time in the player's persistent data container to lock them out later
    public void setCooldown(Player player) {
        // RaceMenuListener calls this right after setRace, so the thirty-day lock starts at the
        // moment of selection.
        player.getPersistentDataContainer().set(cooldownKey, PersistentDataType.LONG, System.currentTimeMillis());
    }

    // Calculates milliseconds until the player can change their race again
    public long getRemainingCooldownTime(Player player) {
        // A player who never selected a race has no timestamp and can choose at once.
        Long lastSelection = player.getPersistentDataContainer().get(cooldownKey, PersistentDataType.LONG);
        // If null, they havent selected a race so no cooldown
        if (lastSelection == null) return 0;

        // 30 days is 2,592,000,000 ms, more than an int can hold, so the long literals keep the
        // product from overflowing.
        long thirtyDaysMs = 86400L * 1000L * 30L;
        // Example: a selection one day ago leaves 2,592,000,000 - 86,400,000 = 2,505,600,000 ms,
        // which the menu shows as 29 days and 0 hours.
        long timePassed = System.currentTimeMillis() - lastSelection;
        // Returns ms remaining until 30 days hit
        return thirtyDaysMs - timePassed;
    }
}
