// Stand-in for the Paper API: a 3x3 crafting shape of symbols, each standing for one material; a
// space is an empty cell.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows = {};
    private final Map<Character, Material> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char symbol, Material material) {
        if (String.join("", rows).indexOf(symbol) < 0) {
            throw new IllegalArgumentException("Symbol '" + symbol + "' does not appear in the shape");
        }
        ingredients.put(symbol, material);
        return this;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public ItemStack getResult() {
        return result.clone();
    }

    /** Whether the grid, row by row with null for an empty cell, holds this shape in place. */
    public boolean matches(Material[] grid) {
        for (int cell = 0; cell < 9; cell++) {
            String row = cell / 3 < rows.length ? rows[cell / 3] : "";
            char symbol = cell % 3 < row.length() ? row.charAt(cell % 3) : ' ';
            if (ingredients.get(symbol) != grid[cell]) return false;
        }
        return true;
    }
}
