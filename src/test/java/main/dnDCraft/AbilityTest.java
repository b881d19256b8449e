/*
 * Drives the Race Ability compass end to end through the Host console. Steve crafts it into
 * hot-bar slot 1 and holds it, picks a race from the menu or by /race as an operator, then uses
 * it. The tests check each race's message and effect, the refusal when no race is set, and the
 * wait between uses that operators skip.
 */
package main.dnDCraft;

import static main.dnDCraft.Host.RACE_ABILITY;
import static main.dnDCraft.Host.assertHides;
import static main.dnDCraft.Host.assertShows;

import org.junit.jupiter.api.Test;

class AbilityTest {

    /**
     * Every test starts here: a fresh server, Steve joined, the compass crafted from the
     * RACE_ABILITY grid and slot 1 held, with no race chosen yet.
     */
    private static Host holdingAbility() {
        Host host = new Host();
        host.run("join Steve", "craft Steve " + RACE_ABILITY, "hold Steve 1");
        return host;
    }

    @Test
    void abilityItemRunsTheRaceAbility() {
        Host host = holdingAbility();
        // Menu slot 4 is Elf, whose ability gives 200 ticks of invisibility. The compass is still
        // listed afterwards, so using it does not use it up.
        String output = host.run("cmd Steve race", "click Steve 4", "use Steve", "status Steve");
        assertShows(output, "Racial Ability Triggered: Invisibilty!", "INVISIBILITY I (200 ticks)",
                "COMPASS x1 \"Race Ability\"");
    }

    @Test
    void abilityWithoutRaceAsksForOne() {
        assertShows(holdingAbility().run("use Steve"), "You must select a race using /race before using an ability!");
    }

    @Test
    void abilityWaitsAMinuteUnlessOperator() {
        Host host = holdingAbility();
        host.run("cmd Steve race", "click Steve 3", "use Steve");
        String refused = host.run("use Steve");
        assertShows(refused, "Your racial ability is on cooldown! Wait ", " seconds");
        // The wait shown straight after a use must be above zero, and the ability must not fire a
        // second time.
        assertHides(refused, "Wait 0 seconds");
        assertHides(refused, "Triggered");

        // Menu slot 3 is Orc. Once Steve is an operator, the same use succeeds at once.
        assertShows(host.run("op Steve", "use Steve"), "Racial Ability Triggered: Strength III!");
    }

    @Test
    void gnomeWindBlastExplodesWhereLooked() {
        Host host = holdingAbility();
        String output = host.run("op Steve", "cmd Steve race gnome", "look Steve 0 60", "use Steve");
        assertShows(output, "Racial Ability Triggered: Wirlwind!", "Steve launches WindCharge",
                "explosion of power 4.0 at (0.50, 64.00, 1.44)");
        // Looking at no block within 50, the blast goes off 30 blocks ahead
        assertShows(host.run("look Steve 0 0", "use Steve"), "explosion of power 4.0 at (0.50, 65.62, 30.50)");
    }

    @Test
    void eachRaceFiresItsOwnAbility() {
        Host host = holdingAbility();
        host.run("op Steve");
        // Operator status is set once, so each race change and each use go through without a wait.
        assertShows(host.run("cmd Steve race dragonborn", "use Steve"), "Steve launches Fireball", "Dragon's Breath!");
        assertShows(host.run("cmd Steve race dwarf", "use Steve", "status Steve"), "HASTE III (1200 ticks)");
        assertShows(host.run("cmd Steve race human", "use Steve"), "Steve launches WitherSkull", "Wither shot!");
        assertShows(host.run("cmd Steve race tiefling", "use Steve", "status Steve"), "RAID_OMEN I (1200 ticks)");
    }
}
