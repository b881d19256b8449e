/*
 * Throws the crafted javelins, a stack of 16 sticks, at a zombie spawned in front of Steve. The
 * tests check the arrow launch and its 12 damage, and that each throw uses up one stick except in
 * creative mode. They also check the two-second wait, during which no throw happens and no stick
 * is taken.
 */
package main.dnDCraft;

import static main.dnDCraft.Host.JAVELIN;
import static main.dnDCraft.Host.assertHides;
import static main.dnDCraft.Host.assertShows;

import org.junit.jupiter.api.Test;

class WeaponsTest {

    private static Host holdingJavelins() {
        Host host = new Host();
        host.run("join Steve", "craft Steve " + JAVELIN, "hold Steve 1", "spawn ZOMBIE 0.5 64 4.5");
        return host;
    }

    @Test
    void javelinIsThrownAndHitsForTwelve() {
        Host host = holdingJavelins();
        assertShows(host.run("status Steve"), "STICK x16 \"Throwing Javelin\"");
        // The zombie's health drops from 20 to 8, and the stack shrinks from 16 to 15.
        String output = host.run("use Steve", "tick 5", "status Steve");
        assertShows(output, "Steve launches Arrow", "You hurled a Javelin!", "Arrow hits ZOMBIE",
                "ZOMBIE takes 12.0 damage from Arrow, health 8.0", "STICK x15 \"Throwing Javelin\"");
    }

    @Test
    void javelinWaitsTwoSeconds() {
        Host host = holdingJavelins();
        host.run("use Steve");
        String output = host.run("use Steve", "status Steve");
        assertShows(output, "You are reaching for another javelin! 2 seconds remaining.", "STICK x15");
        assertHides(output, "launches");
    }

    @Test
    void javelinIsNotUsedUpInCreative() {
        Host host = holdingJavelins();
        assertShows(host.run("gamemode Steve creative", "use Steve", "status Steve"), "Steve launches Arrow", "STICK x16");
    }
}
