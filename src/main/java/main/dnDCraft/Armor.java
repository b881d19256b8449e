package main.dnDCraft;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Builds the Plate Armor pieces and the Boots of Sneaking. ArmorEffects recognises each piece only
 * by its name stored under its key, so the keys and names here must match the ones it reads.
 */
public class Armor {

    private final JavaPlugin plugin;

    public Armor(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public ItemStack createPlateArmorHelmet() {
        return createArmorPiece(Material.IRON_HELMET, "Plate Armor Helmet", "platehelmet_armor_id");
    }

    public ItemStack createPlateArmorChestplate() {
        return createArmorPiece(Material.IRON_CHESTPLATE, "Plate Armor Chestplate", "platechest_armor_id");
    }

    public ItemStack createPlateArmorLeggings() {
        return createArmorPiece(Material.IRON_LEGGINGS, "Plate Armor Leggings", "plateleggings_armor_id");
    }

    public ItemStack createPlateArmorBoots() {
        return createArmorPiece(Material.IRON_BOOTS, "Plate Armor Boots", "plateboots_armor_id");
    }

    public ItemStack createSneakBoots() {
        return createArmorPiece(Material.LEATHER_BOOTS, "Boots of Sneaking", "sneakboots_armor_id");
    }

    private ItemStack createArmorPiece(Material material, String name, String idKey) {
        ItemStack piece = new ItemStack(material);
        ItemMeta meta = piece.getItemMeta();

        if (meta != null) {
            meta.displayName(Component.text(name)
                    .color(NamedTextColor.YELLOW)
                    .decoration(TextDecoration.ITALIC, false));
            // The same name is the id ArmorEffects compares
            meta.getPersistentDataContainer().set(new NamespacedKey(plugin, idKey), PersistentDataType.STRING, name);
            piece.setItemMeta(meta);
        }

        return piece;
    }
}
