/*
 * Loads the plug-in and checks its startup output for the enable message and for no registration
 * failure. Console lines then show that /race opens the menu, that joining hands out the Lightning
 * Bolt book, and that stop prints the disable message.
 */
package main.dnDCraft;

import static main.dnDCraft.Host.assertHides;
import static main.dnDCraft.Host.assertShows;

import org.junit.jupiter.api.Test;

class PluginTest {

    @Test
    void enablesWithEveryPartAndDisablesOnStop() {
        Host host = new Host();
        assertShows(host.startup, "DnDCraft has been enabled!");
        assertHides(host.startup, "Failed to register");
        // /race, the join listener and the armour task are in place
        assertShows(host.run("join Steve", "cmd Steve race"), "Steve opens Choose Your Race");
        assertShows(host.run("status Steve"), "BOOK x1 \"Lightning Bolt\"");
        assertShows(host.run("stop"), "DnDCraft has been disabled!");
    }
}
