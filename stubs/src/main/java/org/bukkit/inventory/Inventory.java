// Stand-in for the Paper API: numbered slots of item stacks, with a holder and a title.
package org.bukkit.inventory;

import java.util.StringJoiner;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.Server;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final Component title;

    public Inventory(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    /** The stack itself, or null when the slot is empty (an amount of 0 empties it). */
    static ItemStack present(ItemStack item) {
        return item == null || item.getAmount() <= 0 || item.getType() == Material.AIR ? null : item;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return items.length;
    }

    public Component getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return present(items[slot]);
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null ? null : item.clone();
    }

    @Override
    public String toString() {
        StringJoiner slots = new StringJoiner(", ", Server.plain(title) + " [", "]");
        for (int slot = 0; slot < items.length; slot++) {
            if (getItem(slot) != null) slots.add(slot + ": " + getItem(slot));
        }
        return slots.toString();
    }
}
