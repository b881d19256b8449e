/*
 * Runs over every online player on each call, reads the four armor slots and applies effects to
 * items tagged with plugin-keyed persistent-data strings. Boots tagged as "Boots of Sneaking" give
 * invisibility and set the max-health base to 4.0. Any other boots, or none, put the base back to
 * 20.0, but only when it is exactly 4.0. A full plate set, each piece tagged under its own key,
 * gives resistance, strength and absorption. Every effect lasts 40 ticks, so it stays active only
 * while the task keeps running; DnDCraft schedules it every 20 ticks, so each refresh overlaps the
 * last.
 */
package main.dnDCraft;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ArmorEffects implements Runnable {

    /**
     * One key per tagged piece; a piece is recognised only under its own key, so a helmet carrying
     * the chest key does not count toward the set.
     */
    private final NamespacedKey platechestkey;
    private final NamespacedKey platehelmetkey;
    private final NamespacedKey plateleggingskey;
    private final NamespacedKey platebootskey;
    private final NamespacedKey sneakbootskey;

    /**
     * Keys take the plugin's namespace, so only items tagged with this plugin and these exact key
     * names are recognised.
     */
    public ArmorEffects(JavaPlugin plugin) {
        this.platechestkey = new NamespacedKey(plugin, "platechest_armor_id");
        this.platehelmetkey = new NamespacedKey(plugin, "platehelmet_armor_id");
        this.plateleggingskey = new NamespacedKey(plugin, "plateleggings_armor_id");
        this.platebootskey = new NamespacedKey(plugin, "plateboots_armor_id");
        this.sneakbootskey = new NamespacedKey(plugin, "sneakboots_armor_id");
    }

    @Override
    public void run() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Get armor (empty slots are treated as air)
            ItemStack helmet = player.getInventory().getHelmet();
            // Empty slots are replaced by an AIR stack so the later getType and hasItemMeta calls
            // never see null.
            if (helmet == null) helmet = new ItemStack(Material.AIR);
            ItemStack chestplate = player.getInventory().getChestplate();
            if (chestplate == null) chestplate = new ItemStack(Material.AIR);
            ItemStack leggings = player.getInventory().getLeggings();
            if (leggings == null) leggings = new ItemStack(Material.AIR);
            ItemStack boots = player.getInventory().getBoots();
            if (boots == null) boots = new ItemStack(Material.AIR);

            // Get health attribute
            AttributeInstance maxHealthAttribute = player.getAttribute(Attribute.MAX_HEALTH);

            // Cache metas
            ItemMeta helmetMeta = helmet.getItemMeta();
            ItemMeta chestMeta = chestplate.getItemMeta();
            ItemMeta leggingsMeta = leggings.getItemMeta();
            ItemMeta bootsMeta = boots.getItemMeta();

            // Boots first - if empty or missing meta, revert health immediately
            if (boots.getType() == Material.AIR || !boots.hasItemMeta()) {
                // The exact value 4.0 marks health that the sneak boots lowered, so other base
                // values are left alone. For example, a base of 4.0 with the boots removed becomes
                // 20.0, while a base of 24.0 stays as it is.
                if (maxHealthAttribute != null && maxHealthAttribute.getBaseValue() == 4.0) {
                    maxHealthAttribute.setBaseValue(20.0); // Revert to normal
                }
            } else if (bootsMeta != null) {
                String sneakbootsId = bootsMeta.getPersistentDataContainer()
                        .get(sneakbootskey, PersistentDataType.STRING);
                boolean isWearingSneakboots = "Boots of Sneaking".equals(sneakbootsId);

                if (isWearingSneakboots) {
                    // Invisibility lasts 40 ticks at amplifier 0 and is ambient, with no particles
                    // but the icon shown.
                    player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 40, 0, true, false, true));
                    // The cap is lowered only when the base is not already 4.0, so the health
                    // clamp below runs once when the boots go on, not on every tick.
                    if (maxHealthAttribute != null && maxHealthAttribute.getBaseValue() != 4.0) {
                        maxHealthAttribute.setBaseValue(4.0); // Max health set to 2 hearts (4.0)
                        // Current health above the new cap is cut down to 4.0, so a player at 20
                        // health drops straight to 4.
                        if (player.getHealth() > 4.0) {
                            player.setHealth(4.0);
                        }
                    }
                } else {
                    // Not wearing sneakboots, but wearing boots of different kind
                    if (maxHealthAttribute != null && maxHealthAttribute.getBaseValue() == 4.0) {
                        maxHealthAttribute.setBaseValue(20.0); // Revert
                    }
                }
            }

            // Full Plate Set
            if (helmet.getType() != Material.AIR &&
                    chestplate.getType() != Material.AIR &&
                    leggings.getType() != Material.AIR &&
                    boots.getType() != Material.AIR &&
                    helmet.hasItemMeta() &&
                    chestplate.hasItemMeta() &&
                    leggings.hasItemMeta() &&
                    boots.hasItemMeta() &&
                    helmetMeta != null &&
                    chestMeta != null &&
                    leggingsMeta != null &&
                    bootsMeta != null) {

                // This runs only after all four slots were checked as non-air with meta. Each id
                // is read under that piece's own key, and an untagged item yields null.
                String helmetId = helmetMeta.getPersistentDataContainer()
                        .get(platehelmetkey, PersistentDataType.STRING);
                String chestId = chestMeta.getPersistentDataContainer()
                        .get(platechestkey, PersistentDataType.STRING);
                String leggingsId = leggingsMeta.getPersistentDataContainer()
                        .get(plateleggingskey, PersistentDataType.STRING);
                String bootsId = bootsMeta.getPersistentDataContainer()
                        .get(platebootskey, PersistentDataType.STRING);

                // Calling equals on the string literal makes a null id simply false, so one
                // untagged piece breaks the set.
                boolean isWearingPlateSet =
                        "Plate Armor Helmet".equals(helmetId) &&
                                "Plate Armor Chestplate".equals(chestId) &&
                                "Plate Armor Leggings".equals(leggingsId) &&
                                "Plate Armor Boots".equals(bootsId);

                if (isWearingPlateSet) {
                    // Amplifier 2 is level III for each of the three effects, each lasting 40
                    // ticks, ambient and without particles.
                    player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 40, 2, true, false, true));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 40, 2, true, false, true));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 40, 2, true, false, true));
                }
            }
        }
    }
}
