/*
 * Crafts the four plate pieces and the Boots of Sneaking, wears them through the console, then
 * advances ticks and reads Steve's status. The tests check that only the full four-piece plate set
 * gives its effects. The Boots of Sneaking lower max health to 4, give invisibility and break the
 * set. Other boots bring max health back to 20.
 */
package main.dnDCraft;

import static main.dnDCraft.Host.assertHides;
import static main.dnDCraft.Host.assertShows;

import org.junit.jupiter.api.Test;

class ArmorTest {

    /**
     * This effect marks the plate set and is absent whenever the set is incomplete.
     */
    private static final String PLATE = "RESISTANCE III";

    /** Steve crafts the four plate pieces into slots 1 to 4 and the Boots of Sneaking into slot 5. */
    private static Host crafted() {
        Host host = new Host();
        host.run("join Steve",
                "craft Steve IRON_BLOCK IRON_BLOCK IRON_BLOCK IRON_BLOCK - IRON_BLOCK - - -",
                "craft Steve IRON_BLOCK - IRON_BLOCK IRON_BLOCK IRON_BLOCK IRON_BLOCK IRON_BLOCK IRON_BLOCK IRON_BLOCK",
                "craft Steve IRON_BLOCK IRON_BLOCK IRON_BLOCK IRON_BLOCK - IRON_BLOCK IRON_BLOCK - IRON_BLOCK",
                "craft Steve - - - IRON_BLOCK - IRON_BLOCK IRON_BLOCK - IRON_BLOCK",
                "craft Steve - LEATHER_BOOTS - - FEATHER - - SCULK_SENSOR -");
        return host;
    }

    @Test
    void fullPlateArmorGivesResistanceStrengthAndAbsorption() {
        Host host = crafted();
        // tick 20 gives the armour check a second to run before the status is read.
        String output = host.run("wear Steve 1", "wear Steve 2", "wear Steve 3", "wear Steve 4", "tick 20", "status Steve");
        assertShows(output, "RESISTANCE III", "STRENGTH III", "ABSORPTION III",
                "helmet IRON_HELMET x1 \"Plate Armor Helmet\"", "boots IRON_BOOTS x1 \"Plate Armor Boots\"");
        // Renewed every second, so they never lapse while worn
        assertShows(host.run("tick 100", "status Steve"), "RESISTANCE III");
    }

    @Test
    void partialPlateArmorGivesNothing() {
        Host host = crafted();
        assertHides(host.run("wear Steve 1", "wear Steve 2", "wear Steve 3", "tick 20", "status Steve"), PLATE);
    }

    @Test
    void bootsOfSneakingGiveInvisibilityAndFourHealth() {
        Host host = crafted();
        host.run("wear Steve 1", "wear Steve 2", "wear Steve 3", "wear Steve 4", "tick 20");
        // The sneak boots replace the plate boots and break the set. After 41 ticks health reads
        // 4.0/4.0, so max health was cut to 4 and health was held to it.
        String output = host.run("wear Steve 5", "tick 41", "status Steve");
        assertShows(output, "health 4.0/4.0", "INVISIBILITY I");
        assertHides(output, PLATE);

        // Taking the boots off brings max health back to 20, but health stays at 4.
        assertShows(host.run("unwear Steve boots", "tick 20", "status Steve"), "health 4.0/20.0");
    }

    @Test
    void otherBootsRestoreMaxHealth() {
        Host host = crafted();
        // The Boots of Sneaking go on first, so that the plate boots can be seen to undo their
        // health cut.
        host.run("wear Steve 5", "tick 20");
        // The plate boots go on in place of the Boots of Sneaking
        assertShows(host.run("wear Steve 4", "tick 20", "status Steve"), "/20.0", "boots IRON_BOOTS");
    }
}
