// Stand-in for the Paper server: loads a plug-in from its jar (or class folder) as plugin.yml
// says, enables it, and lets a person act as players from a typed console, one line a command.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    /** How far a player reaches to click on a block. */
    private static final int REACH = 5;
    private final Server server;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = new CommandSender("Console");
    private JavaPlugin plugin;

    public StandInServer(Consumer<String> out) {
        server = new Server(out);
        console.setOp(true);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar paper-stand-in-1.0-server.jar PLUGIN.jar");
            System.exit(2);
        }
        StandInServer host = new StandInServer(System.out::println);
        host.load(Path.of(args[0]).toUri().toURL());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!host.run(line)) return;
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        host.run("stop");
    }

    /** Reads plugin.yml (name, main, commands), creates the main class and enables it. */
    public void load(URL source) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{source}, getClass().getClassLoader());
        URL descriptionFile = loader.findResource("plugin.yml");
        if (descriptionFile == null) throw new IllegalArgumentException("No plugin.yml in " + source);
        Map<String, Object> description;
        try (InputStream in = descriptionFile.openStream()) {
            description = new Yaml().load(in);
        }
        // Only command names are read, and no version is required; Paper also reads the aliases,
        // permission and usage from plugin.yml.
        if (description.get("commands") instanceof Map<?, ?> declared) {
            for (Object name : declared.keySet()) commands.put(name.toString(), new PluginCommand(name.toString()));
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, (String) description.get("name"), commands);
        plugin.onEnable();
    }

    /** Runs one console line; false once the server stops. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "" -> { }
            case "join" -> join(words[1]);
            case "quit" -> quit(player(words[1]));
            case "op" -> {
                player(words[1]).setOp(true);
                server.print(words[1] + " is now an operator");
            }
            case "gamemode" -> {
                player(words[1]).setGameMode(GameMode.valueOf(words[2].toUpperCase(Locale.ROOT)));
                server.print(words[1] + " is now in " + words[2] + " mode");
            }
            case "cmd" -> command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
            case "console" -> command(console, Arrays.copyOfRange(words, 1, words.length));
            case "tab" -> tab(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
            case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
            case "craft" -> craft(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
            case "hold" -> player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "look" -> player(words[1]).setRotation(Float.parseFloat(words[2]), Float.parseFloat(words[3]));
            case "use" -> use(player(words[1]));
            case "wear" -> wear(player(words[1]), Integer.parseInt(words[2]));
            case "unwear" -> unwear(player(words[1]), words[2]);
            case "spawn" -> spawn(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "tick" -> {
                for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) server.tick();
            }
            case "respawn" -> respawn(player(words[1]));
            case "status" -> status(player(words[1]));
            case "stop" -> {
                plugin.onDisable();
                return false;
            }
            default -> server.print("Unknown console line: " + line);
        }
        return true;
    }

    private Player player(String name) {
        Player player = server.getPlayers().get(name);
        if (player == null || !player.isOnline()) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private Location spawnPoint() {
        return new Location(server.getWorld(), 0.5, World.GROUND, 0.5);
    }

    private void join(String name) {
        Player player = server.getPlayers().computeIfAbsent(name, newName -> new Player(newName, spawnPoint()));
        if (player.isOnline()) throw new IllegalArgumentException(name + " is already online");
        player.reset(spawnPoint());
        player.setOnline(true);
        server.getWorld().getEntities().add(player);
        // Printed before the join event, where Paper takes the join message from the event
        // afterwards so that listeners can change it.
        server.print(name + " joined the game");
        server.getPluginManager().callEvent(new PlayerJoinEvent(player));
    }

    /**
     * No quit event is fired here, unlike Paper.
     */
    private void quit(Player player) {
        player.closeInventory();
        player.setOnline(false);
        server.getWorld().getEntities().remove(player);
        server.print(player.getName() + " left the game");
    }

    private PluginCommand pluginCommand(String label) {
        return commands.get(label.toLowerCase(Locale.ROOT));
    }

    private void command(CommandSender sender, String[] words) {
        PluginCommand command = pluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
            return;
        }
        // Player commands fire no command preprocess event before they run, unlike Paper.
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Completes the last word; a line of the command alone completes an empty first argument. */
    private void tab(Player player, String[] words) {
        String[] args = words.length > 1 ? Arrays.copyOfRange(words, 1, words.length) : new String[]{""};
        PluginCommand command = pluginCommand(words[0]);
        server.print("completions: " + (command == null ? List.of() : command.tabComplete(player, words[0], args)));
    }

    private void click(Player player, int rawSlot) {
        Inventory top = player.getOpenInventory();
        if (top == null) throw new IllegalArgumentException(player.getName() + " has no inventory open");
        // Below the top inventory come the player's 27 storage slots (9 to 35), then the hot bar.
        int own = rawSlot - top.getSize();
        ItemStack current = own < 0 ? top.getItem(rawSlot) : player.getInventory().getItem(own < 27 ? own + 9 : own - 27);
        InventoryClickEvent event = new InventoryClickEvent(player, top, rawSlot, current);
        boolean cancelled = server.getPluginManager().callEvent(event).isCancelled();
        server.print(player.getName() + " clicked slot " + rawSlot + (cancelled ? ": cancelled" : ": allowed"));
    }

    private void craft(Player player, String[] cells) {
        Material[] grid = new Material[9];
        for (int cell = 0; cell < grid.length; cell++) {
            grid[cell] = cells[cell].equals("-") ? null : Material.valueOf(cells[cell].toUpperCase(Locale.ROOT));
        }
        // The result goes straight into the inventory with no crafting events, which Paper fires
        // so that listeners can change or cancel the craft.
        ShapedRecipe recipe = server.findRecipe(grid);
        if (recipe == null) {
            server.print("No recipe matches that grid");
            return;
        }
        ItemStack result = recipe.getResult();
        player.getInventory().addItem(result);
        server.print(player.getName() + " crafts " + result);
    }

    private void use(Player player) {
        Action action = player.getTargetBlockExact(REACH) == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
        PlayerInventory inventory = player.getInventory();
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, inventory.getItemInMainHand(), EquipmentSlot.HAND));
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, inventory.getItemInOffHand(), EquipmentSlot.OFF_HAND));
    }

    /** Moves the item to the armour slot its material fits, or to the off hand; what was there takes its slot. */
    private void wear(Player player, int slot) {
        PlayerInventory inventory = player.getInventory();
        ItemStack item = inventory.getItem(slot);
        if (item == null) throw new IllegalArgumentException("Slot " + slot + " is empty");
        int part = -1;
        for (int candidate = 0; candidate < PlayerInventory.ARMOR_PARTS.length; candidate++) {
            if (item.getType().name().endsWith("_" + PlayerInventory.ARMOR_PARTS[candidate].toUpperCase(Locale.ROOT))) part = candidate;
        }
        ItemStack previous = part < 0 ? inventory.getItemInOffHand() : inventory.getArmor(part);
        if (part < 0) inventory.setItemInOffHand(item);
        else inventory.setArmor(part, item);
        inventory.setItem(slot, previous);
        server.print(player.getName() + " wears " + item + " as " + (part < 0 ? "off hand" : PlayerInventory.ARMOR_PARTS[part]));
    }

    private void unwear(Player player, String partName) {
        PlayerInventory inventory = player.getInventory();
        int part = Arrays.asList(PlayerInventory.ARMOR_PARTS).indexOf(partName);
        ItemStack item = part < 0 ? null : inventory.getArmor(part);
        if (item == null) throw new IllegalArgumentException("Nothing is worn as " + partName);
        inventory.setArmor(part, null);
        inventory.addItem(item);
        server.print(player.getName() + " takes off " + item);
    }

    /**
     * No spawn event is fired here, unlike Paper.
     */
    private void spawn(String type, double x, double y, double z) {
        LivingEntity entity = new LivingEntity(type.toUpperCase(Locale.ROOT), new Location(server.getWorld(), x, y, z));
        server.getWorld().getEntities().add(entity);
        server.print("spawned " + entity.getName() + " at " + entity.getLocation());
    }

    /**
     * Only the respawn event is fired, and it comes after the reset; Paper fires a death event
     * first and fires the respawn event before it moves the player.
     */
    private void respawn(Player player) {
        server.print(player.getName() + " died and respawned");
        player.reset(spawnPoint());
        server.getPluginManager().callEvent(new PlayerRespawnEvent(player));
    }

    private void status(Player player) {
        String name = player.getName();
        PlayerInventory inventory = player.getInventory();
        server.print(name + ": health " + player.getHealth() + "/" + player.getAttribute(Attribute.MAX_HEALTH).getBaseValue()
                + ", walk speed " + player.getWalkSpeed() + ", scale " + player.getAttribute(Attribute.SCALE).getBaseValue()
                + ", knockback resistance " + player.getAttribute(Attribute.KNOCKBACK_RESISTANCE).getBaseValue()
                + ", freeze ticks " + player.getFreezeTicks() + ", game mode " + player.getGameMode()
                + (player.isOp() ? ", operator" : ""));
        server.print(name + " effects: " + player.getActivePotionEffects());
        server.print(name + " " + inventory + ", holding slot " + inventory.getHeldItemSlot());
        StringBuilder worn = new StringBuilder(name + " wears:");
        for (int part = 0; part < PlayerInventory.ARMOR_PARTS.length; part++) {
            worn.append(" ").append(PlayerInventory.ARMOR_PARTS[part]).append(" ").append(Objects.toString(inventory.getArmor(part), "empty")).append(",");
        }
        server.print(worn + " off hand " + Objects.toString(inventory.getItemInOffHand(), "empty"));
        server.print(name + " data: " + player.getPersistentDataContainer());
    }
}
