package main.dnDCraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * Starts the stand-in server in-process with DnDCraft loaded from target/classes as plugin.yml
 * says, and runs console lines as a person types them.
 */
final class Host {

    static final String LIGHTNING_BOOK = "- GOLD_INGOT DIAMOND GOLD_INGOT BOOK GOLD_INGOT - GOLD_INGOT -";
    static final String FIRE_BOOK = "- IRON_INGOT DIAMOND IRON_INGOT BOOK IRON_INGOT - IRON_INGOT -";
    static final String FROSTBITE_BOOK = "- ICE DIAMOND ICE BOOK ICE - ICE -";
    static final String THUNDERCLAP_BOOK = "- BREEZE_ROD DIAMOND BREEZE_ROD BOOK BREEZE_ROD - BREEZE_ROD -";
    static final String RACE_ABILITY = "REDSTONE REDSTONE REDSTONE REDSTONE COMPASS REDSTONE REDSTONE REDSTONE REDSTONE";
    static final String JAVELIN = "- IRON_INGOT FLINT - STICK IRON_INGOT STICK - -";

    private final List<String> lines = new ArrayList<>();
    private final StandInServer server = new StandInServer(lines::add);
    /** What enabling the plug-in printed. */
    final String startup;

    Host() {
        try {
            server.load(Path.of("target/classes").toUri().toURL());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        startup = String.join("\n", lines);
    }

    /** Runs the console lines and returns what they printed, a line each. */
    String run(String... consoleLines) {
        int from = lines.size();
        for (String line : consoleLines) server.run(line);
        return String.join("\n", lines.subList(from, lines.size()));
    }

    static void assertShows(String output, String... expected) {
        for (String text : expected) assertTrue(output.contains(text), "missing \"" + text + "\" in:\n" + output);
    }

    static void assertHides(String output, String... unexpected) {
        for (String text : unexpected) assertFalse(output.contains(text), "unexpected \"" + text + "\" in:\n" + output);
    }
}
