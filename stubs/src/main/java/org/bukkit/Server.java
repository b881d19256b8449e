// Stand-in for the Paper server: holds the world, the players, the recipes, the listeners and the
// scheduler, and prints every line a player or the world is shown.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final Consumer<String> out;
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    /** Every player who ever joined, by name, so their data and inventory are kept. */
    private final Map<String, Player> players = new LinkedHashMap<>();

    public Server(Consumer<String> out) {
        this.out = out;
        Bukkit.server = this;
    }

    public void print(String line) {
        out.accept(line);
    }

    public static String plain(Component text) {
        return PlainTextComponentSerializer.plainText().serialize(text);
    }

    public static String plain(String legacyText) {
        return plain(LegacyComponentSerializer.legacySection().deserialize(legacyText));
    }

    public World getWorld() {
        return world;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Map<String, Player> getPlayers() {
        return players;
    }

    public Collection<Player> getOnlinePlayers() {
        List<Player> online = new ArrayList<>();
        for (Player player : players.values()) {
            if (player.isOnline()) online.add(player);
        }
        return online;
    }

    boolean addRecipe(ShapedRecipe recipe) {
        return recipes.putIfAbsent(recipe.getKey(), recipe) == null;
    }

    /** The registered recipe whose shape matches the 3x3 grid (null for an empty cell), or null. */
    public ShapedRecipe findRecipe(Material[] grid) {
        for (ShapedRecipe recipe : recipes.values()) {
            if (recipe.matches(grid)) return recipe;
        }
        return null;
    }

    /** One game tick: due tasks run, then the world moves on. */
    public void tick() {
        scheduler.tick();
        world.tick();
    }
}
