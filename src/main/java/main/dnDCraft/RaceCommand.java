/*
 * The checks run in a fixed order. Non-players are refused first. A bare /race then opens the menu
 * for anyone. Operator status is required only after that, so a non-operator who gives any
 * argument is refused, even one that names no race. Choosing and storing the race stay in
 * RaceManager; this class only reads the arguments and sends the replies.
 */
package main.dnDCraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * /race opens the race menu. Operators may also give /race <race> to set a race at once, or
 * /race reset to clear it.
 */
public class RaceCommand implements CommandExecutor, TabCompleter {

    private final RaceManager raceManager;

    public RaceCommand(RaceManager raceManager) {
        this.raceManager = raceManager;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(Component.text("Only players can choose a race!", NamedTextColor.RED));
            return true;
        }

        if (args.length == 0) {
            raceManager.openRaceMenu(player);
            return true;
        }

        if (!player.isOp()) {
            player.sendMessage(Component.text("Only operators can set a race directly!", NamedTextColor.RED));
            return true;
        }

        // reset is matched in any case before any race lookup. The null passed to setRace clears
        // the stored race, so the player's data ends up empty.
        if (args[0].equalsIgnoreCase("reset")) {
            raceManager.setRace(player, null);
            player.sendMessage(Component.text("Your race has been reset", NamedTextColor.GREEN));
            return true;
        }

        // fromId gives null for an id it does not know, and it accepts ids in any case, as Gnome
        // and ORC show in RaceTest. For an unknown id the reply lists every id in enum order.
        DnDCraft.Race race = DnDCraft.Race.fromId(args[0]);
        if (race == null) {
            List<String> ids = new ArrayList<>();
            for (DnDCraft.Race known : DnDCraft.Race.values()) ids.add(known.getId());
            player.sendMessage(Component.text("Unknown race! Choose one of: " + String.join(", ", ids), NamedTextColor.RED));
            return true;
        }

        raceManager.setRace(player, race);
        player.sendMessage(Component.text("Your race is now ", NamedTextColor.GREEN)
                .append(Component.text(race.name(), NamedTextColor.GOLD)));
        return true;
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        List<String> completions = new ArrayList<>();
        // Only the first argument is completed, and only for operators. Everyone else gets an
        // empty list, which matches onCommand's refusal of arguments from non-operators.
        if (args.length != 1 || !sender.isOp()) return completions;

        // The typed text is lower-cased and compared with the ids as they are, so D yields
        // dragonborn and dwarf.
        String typed = args[0].toLowerCase(Locale.ROOT);
        for (DnDCraft.Race race : DnDCraft.Race.values()) {
            if (race.getId().startsWith(typed)) completions.add(race.getId());
        }
        if ("reset".startsWith(typed)) completions.add("reset");
        return completions;
    }
}
