// Stand-in for the Paper API: a player's 36 slots (0-8 the hot bar), armour and off hand.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class PlayerInventory extends Inventory {
    public static final String[] ARMOR_PARTS = {"helmet", "chestplate", "leggings", "boots"};
    private final ItemStack[] armor = new ItemStack[ARMOR_PARTS.length];
    private ItemStack itemInOffHand;
    private int heldItemSlot;

    public PlayerInventory() {
        super(null, 36, Component.text("Inventory"));
    }

    /** Puts each stack into the first empty slot; what finds none is dropped. */
    public void addItem(ItemStack... items) {
        // Never merges into a matching stack and ignores maximum stack sizes. Bukkit does both and
        // returns the stacks that did not fit.
        for (ItemStack item : items) {
            for (int slot = 0; slot < getSize(); slot++) {
                if (getItem(slot) == null) {
                    setItem(slot, item);
                    break;
                }
            }
        }
    }

    public ItemStack getArmor(int part) {
        return present(armor[part]);
    }

    public void setArmor(int part, ItemStack item) {
        armor[part] = item;
    }

    public ItemStack getHelmet() {
        return getArmor(0);
    }

    public ItemStack getChestplate() {
        return getArmor(1);
    }

    public ItemStack getLeggings() {
        return getArmor(2);
    }

    public ItemStack getBoots() {
        return getArmor(3);
    }

    public ItemStack getItemInMainHand() {
        return getItem(heldItemSlot);
    }

    public ItemStack getItemInOffHand() {
        return present(itemInOffHand);
    }

    public void setItemInOffHand(ItemStack item) {
        itemInOffHand = item;
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }
}
