package main.dnDCraft;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers every custom recipe on the server. Each key is built from the plugin, which lowercases
 * it, so "FireBolt" is stored as "firebolt". Keys must stay distinct after lowercasing, and must
 * not be renamed once players rely on them.
 */
public class Recipes {

    /**
     * Registers all recipes for dnDCraft -
     * Lightning Bolt
     * Fire Bolt
     * Frostbite
     * Thunderclap
     * Plate Armor
     * Boots of Sneaking
     * Javelin
     * Race Ability
     *
     * @param plugin The instance of the plugin
     */
    public static void register(JavaPlugin plugin) {

        // Prepare the output item
        ItemStack lightningBook = new LightningBolt(plugin).createLightningBook();

        // Create a unique key for the recipe
        NamespacedKey lightningkey = new NamespacedKey(plugin, "lightningBolt");

        // Create the recipe instance
        ShapedRecipe lightningrecipe = new ShapedRecipe(lightningkey, lightningBook);

        // Define the crafting shape
        lightningrecipe.shape(" GD", "GBG", " G ");

        // Set ingredients with chars used above
        lightningrecipe.setIngredient('G', Material.GOLD_INGOT);
        // The four spell books share this shape and the 'D' and 'B' ingredients, with four 'G'
        // slots. Only 'G' tells the recipes apart, so a new spell with this shape needs its own
        // 'G' material.
        lightningrecipe.setIngredient('D', Material.DIAMOND);
        lightningrecipe.setIngredient('B', Material.BOOK);

        // Add the recipe to the server
        Bukkit.addRecipe(lightningrecipe);

        // Create the item using the spells class
        ItemStack fireBook = new FireBolt(plugin).createFireBook();

        // Create a unique key for the recipe
        NamespacedKey firekey = new NamespacedKey(plugin, "FireBolt");

        // Create the recipe using all previous information
        ShapedRecipe firerecipe = new ShapedRecipe(firekey, fireBook);

        // Define the crafting shape
        firerecipe.shape(" GD", "GBG", " G ");

        // Set ingredients with chars used above
        firerecipe.setIngredient('G', Material.IRON_INGOT);
        // 'G' is iron ingots here, which is the only difference from the lightning book's grid.
        firerecipe.setIngredient('D', Material.DIAMOND);
        firerecipe.setIngredient('B', Material.BOOK);

        // Add the recipe to the server
        Bukkit.addRecipe(firerecipe);

        // Create the item using the spells class
        ItemStack frostBook = new Frostbite(plugin).createFrostbiteBook();

        // Create a unique key for the recipe
        NamespacedKey frostkey = new NamespacedKey(plugin, "Frostbite");

        // Create the recipe using all previous information
        ShapedRecipe frostrecipe = new ShapedRecipe(frostkey, frostBook);

        // Define the crafting shape
        frostrecipe.shape(" GD", "GBG", " G ");

        // Set ingredients with chars used above
        frostrecipe.setIngredient('G', Material.ICE);
        // 'G' is ice, which keeps this grid distinct from the other spell books.
        frostrecipe.setIngredient('D', Material.DIAMOND);
        frostrecipe.setIngredient('B', Material.BOOK);

        // Add the recipe to the server
        Bukkit.addRecipe(frostrecipe);


        // -----------------------------------------
        // Create the item using the spells class
        ItemStack thunderclapBook = new Thunderclap(plugin).createThunderclapBook();

        // Create a unique key for the recipe
        NamespacedKey thunderclapkey = new NamespacedKey(plugin, "Thunderclap");

        // Create the recipe using all previous information
        ShapedRecipe thunderclaprecipe = new ShapedRecipe(thunderclapkey, thunderclapBook);

        // Define the crafting shape
        thunderclaprecipe.shape(" GD", "GBG", " G ");

        // Set ingredients with chars used above
        thunderclaprecipe.setIngredient('G', Material.BREEZE_ROD);
        // 'G' is breeze rods, which keeps this grid distinct from the other spell books.
        thunderclaprecipe.setIngredient('D', Material.DIAMOND);
        thunderclaprecipe.setIngredient('B', Material.BOOK);

        // Add the recipe to the server
        Bukkit.addRecipe(thunderclaprecipe);


        // -----------------------------------------
        // Create the item using the armor class
        ItemStack platechest = new Armor(plugin).createPlateArmorChestplate();

        // Create a unique key for the recipe
        NamespacedKey platechestkey = new NamespacedKey(plugin, "Plate_Armor_Chestplate");

        // Create the recipe using all previous information
        ShapedRecipe platechestrecipe = new ShapedRecipe(platechestkey, platechest);

        // Define the crafting shape
        platechestrecipe.shape("I I", "III", "III");

        // Set ingredients with chars used above
        platechestrecipe.setIngredient('I', Material.IRON_BLOCK);

        // Add the recipe to the server
        Bukkit.addRecipe(platechestrecipe);


        // -----------------------------------------
        // Create the item using the armor class
        ItemStack platehelmet = new Armor(plugin).createPlateArmorHelmet();

        // Create a unique key for the recipe
        NamespacedKey platehelmetkey = new NamespacedKey(plugin, "Plate_Armor_Helmet");

        // Create the recipe using all previous information
        ShapedRecipe platehelmetrecipe = new ShapedRecipe(platehelmetkey, platehelmet);

        // Define the crafting shape
        platehelmetrecipe.shape("III", "I I", "   ");

        // Set ingredients with chars used above
        platehelmetrecipe.setIngredient('I', Material.IRON_BLOCK);

        // Add the recipe to the server
        Bukkit.addRecipe(platehelmetrecipe);


        // -----------------------------------------
        // Create the item using the armor class
        ItemStack plateleggings = new Armor(plugin).createPlateArmorLeggings();

        // Create a unique key for the recipe
        NamespacedKey plateleggingskey = new NamespacedKey(plugin, "Plate_Armor_Leggings");

        // Create the recipe using all previous information
        ShapedRecipe plateleggingsrecipe = new ShapedRecipe(plateleggingskey, plateleggings);

        // Define the crafting shape
        plateleggingsrecipe.shape("III", "I I", "I I");

        // Set ingredients with chars used above
        plateleggingsrecipe.setIngredient('I', Material.IRON_BLOCK);

        // Add the recipe to the server
        Bukkit.addRecipe(plateleggingsrecipe);


        // Each armour piece uses a separate Armor instance only to build its item. The grids use
        // iron blocks at 9 ingots each, so boots cost 4 blocks (36 ingots), the helmet 5, the
        // leggings 7 and the chestplate 8.
        ItemStack plateboots = new Armor(plugin).createPlateArmorBoots();

        // Create a unique key for the recipe
        NamespacedKey platebootskey = new NamespacedKey(plugin, "Plate_Armor_Boots");

        // Create the recipe using all previous information
        ShapedRecipe platebootsrecipe = new ShapedRecipe(platebootskey, plateboots);

        // Define the crafting shape
        platebootsrecipe.shape("   ", "I I", "I I");

        // Set ingredients with chars used above
        platebootsrecipe.setIngredient('I', Material.IRON_BLOCK);

        // Add the recipe to the server
        Bukkit.addRecipe(platebootsrecipe);


        // -----------------------------------------
        // Create the item using the armor class
        ItemStack sneakboots = new Armor(plugin).createSneakBoots();

        // Create a unique key for the recipe
        NamespacedKey sneakbootskey = new NamespacedKey(plugin, "Boots_of_Sneaking");

        // Create the recipe using all previous information
        ShapedRecipe sneakbootsrecipe = new ShapedRecipe(sneakbootskey, sneakboots);

        // Define the crafting shape
        sneakbootsrecipe.shape(" L ", " F ", " S ");

        // Set ingredients with chars used above
        sneakbootsrecipe.setIngredient('F', Material.FEATHER);
        // Every character in the shape needs an ingredient, and setIngredient only accepts
        // characters already in the shape. So shape() must be called before these lines.
        sneakbootsrecipe.setIngredient('S', Material.SCULK_SENSOR);
        // The leather boots sit in the top of the centre column and are consumed by the craft.
        sneakbootsrecipe.setIngredient('L', Material.LEATHER_BOOTS);

        // Add the recipe to the server
        Bukkit.addRecipe(sneakbootsrecipe);


        // -----------------------------------------
        // Create the item using the weapons class
        ItemStack javelin = new Weapons(plugin).createJavelinItem();

        // Create a unique key for the recipe
        NamespacedKey javelinkey = new NamespacedKey(plugin, "Javelin");

        // Create the recipe using all previous information
        ShapedRecipe javelinrecipe = new ShapedRecipe(javelinkey, javelin);

        // Define the crafting shape
        javelinrecipe.shape(" IF", " SI", "S  ");

        // Set ingredients with chars used above
        javelinrecipe.setIngredient('I', Material.IRON_INGOT);
        // 2 iron ingots, 2 sticks and 1 flint on a diagonal yield the 16-javelin stack built in
        // createJavelinItem.
        javelinrecipe.setIngredient('S', Material.STICK);
        javelinrecipe.setIngredient('F', Material.FLINT);

        // Add the recipe to the server
        Bukkit.addRecipe(javelinrecipe);


        // Create the item using the ability listener class
        NamespacedKey recipeKey = new NamespacedKey(plugin, "race_ability");
        // The same key names the recipe and is handed to the listener. This instance is built only
        // for its item, with null as its first argument.
        ItemStack raceability = new AbilityTriggerListener(null, recipeKey).createRaceAbility();

        // Create the recipe using all previous information
        ShapedRecipe raceabilityrecipe = new ShapedRecipe(recipeKey, raceability);

        // Define the crafting shape
        raceabilityrecipe.shape("SSS", "SNS", "SSS");

        // Set ingredients with chars used above
        raceabilityrecipe.setIngredient('N', Material.COMPASS);
        // Eight redstone surround one compass.
        raceabilityrecipe.setIngredient('S', Material.REDSTONE);

        // Add the recipe to the server
        Bukkit.addRecipe(raceabilityrecipe);
    }
}
