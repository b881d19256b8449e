/*
 * Exercises race choice through the menu and through /race, reading Steve's messages, sounds,
 * attributes, effects and stored data from the console. The tests fix the menu layout and its slot
 * numbers, the wait between race changes that operators skip, and the return of race effects on
 * join and one tick after respawn. They also check the command's refusals and its tab completion.
 */
package main.dnDCraft;

import static main.dnDCraft.Host.assertHides;
import static main.dnDCraft.Host.assertShows;

import org.junit.jupiter.api.Test;

class RaceTest {

    @Test
    void raceCommandOpensMenuWithSevenRaces() {
        Host host = new Host();
        // Seven races sit at fixed slots, with slots 5 and 7 empty. AbilityTest and the clicks
        // below depend on these slot numbers.
        assertShows(host.run("join Steve", "cmd Steve race"),
                "Choose Your Race [0: STONE_PICKAXE x1 \"Dwarf\", 1: TOTEM_OF_UNDYING x1 \"Human\", "
                        + "2: DRAGON_BREATH x1 \"Dragonborn\", 3: MACE x1 \"Orc\", 4: FEATHER x1 \"Elf\", "
                        + "6: MAGMA_CREAM x1 \"Tiefling\", 8: BUNDLE x1 \"Gnome\"]");
    }

    @Test
    void choosingInMenuStoresAndAppliesRace() {
        Host host = new Host();
        String output = host.run("join Steve", "cmd Steve race", "click Steve 4", "status Steve");
        // A valid click is cancelled, so the icon is not taken. It also closes the menu and stores
        // elf under dndcraft:player_race. Elf gives walk speed 0.3 and endless Jump Boost.
        assertShows(output, "You have selected ELF", "Steve hears ENTITY_PLAYER_LEVELUP", "Steve closes Choose Your Race",
                "Steve clicked slot 4: cancelled", "walk speed 0.3", "JUMP_BOOST I (infinite)", "dndcraft:player_race=elf");
    }

    @Test
    void raceChangeWaitsThirtyDaysUnlessOperator() {
        Host host = new Host();
        host.run("join Steve", "cmd Steve race", "click Steve 4");
        // A second change straight after the first is refused and the menu closes. The stored race
        // stays elf.
        String refused = host.run("cmd Steve race", "click Steve 0", "status Steve");
        assertShows(refused, "You must wait ", " days and ", "before changing your race again!",
                "Steve closes Choose Your Race", "Steve hears ENTITY_VILLAGER_NO", "dndcraft:player_race=elf");

        // An operator skips the wait. Dwarf then sets scale 0.8, knockback resistance 0.5 and
        // endless Haste.
        String allowed = host.run("op Steve", "cmd Steve race", "click Steve 0", "status Steve");
        assertShows(allowed, "You have selected DWARF", "scale 0.8", "knockback resistance 0.5", "HASTE I (infinite)");
    }

    @Test
    void clicksOnEmptyOrOwnSlotsSelectNothingAndAreCancelled() {
        Host host = new Host();
        // Slot 5 of the menu is empty; raw slot 36 is the player's hot bar slot 0, holding a book
        String output = host.run("join Steve", "cmd Steve race", "click Steve 5", "click Steve 36", "status Steve");
        // Steve data: {} shows that neither click stored a race.
        assertShows(output, "Steve clicked slot 5: cancelled", "Steve clicked slot 36: cancelled", "Steve data: {}");
        assertHides(output, "selected", "closes");
    }

    @Test
    void raceEffectsReturnOnJoinAndOneTickAfterRespawn() {
        Host host = new Host();
        // Orc's effects come back on rejoin.
        host.run("join Steve", "op Steve", "cmd Steve race orc", "quit Steve");
        assertShows(host.run("join Steve", "status Steve"), "NIGHT_VISION I (infinite), STRENGTH I (infinite)");

        // Just after respawn Steve has no effects; they are applied again on the next tick.
        assertShows(host.run("respawn Steve", "status Steve"), "Steve effects: []");
        assertShows(host.run("tick", "status Steve"), "NIGHT_VISION I (infinite), STRENGTH I (infinite)");
    }

    @Test
    void operatorSetsAndResetsRaceByCommand() {
        Host host = new Host();
        String gnome = host.run("join Steve", "op Steve", "cmd Steve race Gnome", "status Steve");
        assertShows(gnome, "Your race is now GNOME", "scale 0.8", "knockback resistance 0.5",
                "NIGHT_VISION I (infinite), HERO_OF_THE_VILLAGE I (infinite)");

        String reset = host.run("cmd Steve race reset", "status Steve");
        // Reset restores the default walk speed, scale and knockback resistance, removes the
        // effects and deletes the stored race.
        assertShows(reset, "walk speed 0.2, scale 1.0, knockback resistance 0.0", "Steve effects: []", "Steve data: {}");
    }

    @Test
    void raceCommandRefusesConsoleNonOperatorsAndUnknownRaces() {
        Host host = new Host();
        // console race sends the command as the console, which is refused before any argument is
        // read.
        assertShows(host.run("console race"), "[to Console] Only players can choose a race!");
        // A non-operator's argument is refused and nothing is stored, even though ORC names a real
        // race.
        assertShows(host.run("join Steve", "cmd Steve race ORC", "status Steve"),
                "Only operators can set a race directly!", "Steve data: {}");
        // The list follows the enum order of DnDCraft.Race, not alphabetical order.
        assertShows(host.run("op Steve", "cmd Steve race wizard"),
                "Unknown race! Choose one of: dragonborn, elf, tiefling, gnome, dwarf, human, orc");
    }

    @Test
    void tabCompletionOffersRacesToOperatorsOnly() {
        Host host = new Host();
        // A non-operator gets no completions. For an operator, upper-case D still matches both d
        // races, and re matches only reset.
        assertShows(host.run("join Steve", "tab Steve race d"), "completions: []");
        assertShows(host.run("op Steve", "tab Steve race D"), "completions: [dragonborn, dwarf]");
        assertShows(host.run("tab Steve race re"), "completions: [reset]");
    }
}
