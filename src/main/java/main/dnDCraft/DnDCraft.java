/*
 * Plugin entry point: onEnable creates a single RaceManager and shares it with the ability
 * manager, the race listener and the /race command. It then registers recipes and the spell,
 * weapon and race listeners, and starts the armor-effect task. The one LightningBolt instance
 * serves both as a listener and as the book source for the join listener. Race maps each enum
 * constant to a lowercase id used for lookup.
 */
package main.dnDCraft;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class DnDCraft extends JavaPlugin {
    private RaceManager raceManager;

    @Override
    public void onEnable() {
        raceManager = new RaceManager(this);
        RaceAbilityManager raceAbilityManager = new RaceAbilityManager(raceManager);
        getLogger().info("DnDCraft has been enabled!");
        Recipes.register(this);
        LightningBolt lightningBolt = new LightningBolt(this);
        getServer().getPluginManager().registerEvents(lightningBolt, this);
        getServer().getPluginManager().registerEvents(new LightningBookJoinListener(this, lightningBolt), this);
        getServer().getPluginManager().registerEvents(new FireBolt(this), this);
        getServer().getPluginManager().registerEvents(new Frostbite(this), this);
        getServer().getPluginManager().registerEvents(new Thunderclap(this), this);
        getServer().getPluginManager().registerEvents(new Weapons(this), this);
        getServer().getPluginManager().registerEvents(new RaceListener(raceManager), this);
        getServer().getPluginManager().registerEvents(new RaceMenuListener(this), this);
        NamespacedKey raceAbilityKey = new NamespacedKey(this, "race_ability");
        getServer().getPluginManager().registerEvents(new AbilityTriggerListener(raceAbilityManager, raceAbilityKey), this);
        // The task starts with no delay and repeats every 20 ticks, which is half the 40-tick
        // length of the armor effects it refreshes.
        Bukkit.getScheduler().runTaskTimer(this, new ArmorEffects(this), 0L, 20L);
        PluginCommand raceCmd = this.getCommand("race");
        // getCommand returns null when "race" is not declared in plugin.yml; the command is then
        // left unregistered and an error is logged, but the plugin stays enabled.
        if (raceCmd != null) {
            RaceCommand raceCommandInstance = new RaceCommand(raceManager);
            raceCmd.setExecutor(raceCommandInstance);
            raceCmd.setTabCompleter(raceCommandInstance);
        } else {
            getLogger().severe("Failed to register /race command! Is it missing from plugin.yml?");
        }
    }

    @Override
    public void onDisable() {
        getLogger().info("DnDCraft has been disabled!");
    }

    public enum Race {
        DRAGONBORN("dragonborn"), ELF("elf"), TIEFLING("tiefling"),
        GNOME("gnome"), DWARF("dwarf"), HUMAN("human"), ORC("orc");

        private final String id;
        Race(String id) { this.id = id; }
        public String getId() { return id; }
        /**
         * The lookup ignores case, so "ELF" and "elf" both give ELF. An unknown id, or null, gives
         * null, because equalsIgnoreCase(null) is false.
         */
        public static Race fromId(String id) {
            for (Race race : values()) {
                if (race.id.equalsIgnoreCase(id)) return race;
            }
            return null;
        }
    }

    public RaceManager getRaceManager() {
        return raceManager;
    }
}
