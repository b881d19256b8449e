package main.dnDCraft;

import static main.dnDCraft.Host.FIRE_BOOK;
import static main.dnDCraft.Host.FROSTBITE_BOOK;
import static main.dnDCraft.Host.THUNDERCLAP_BOOK;
import static main.dnDCraft.Host.assertHides;
import static main.dnDCraft.Host.assertShows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class SpellBookTest {

    /** Steve joins (getting his Lightning Bolt book in slot 0), crafts the book into slot 1 and looks down at the ground. */
    private static Host holding(String book) {
        Host host = new Host();
        // Slot 0 already holds the join book, so the crafted book lands in slot 1. Pitch 60 aims
        // at the ground a short way ahead.
        host.run("join Steve", "craft Steve " + book, "hold Steve 1", "look Steve 0 60");
        return host;
    }

    @Test
    void lightningBoltStrikesOnTopOfTargetBlock() {
        Host host = new Host();
        String output = host.run("join Steve", "look Steve 0 60", "use Steve");
        // x and z end in .50 and y is 64.00, matching the test's claim that the bolt lands on top
        // of the block looked at.
        assertShows(output, "lightning strikes at (0.50, 64.00, 1.50)", "Lightning Bolt cast!");
    }

    @Test
    void joiningGivesALightningBoltBookEachTime() {
        Host host = new Host();
        assertShows(host.run("join Steve", "status Steve"), "Inventory [0: BOOK x1 \"Lightning Bolt\"]");
        // Rejoining adds a second book in slot 1 and keeps the first one.
        assertShows(host.run("quit Steve", "join Steve", "status Steve"),
                "Inventory [0: BOOK x1 \"Lightning Bolt\", 1: BOOK x1 \"Lightning Bolt\"]");
    }

    @Test
    void fireBoltLaunchesASmallFireball() {
        String output = holding(FIRE_BOOK).run("use Steve");
        assertShows(output, "Steve launches SmallFireball", "Fire Bolt cast!");
        assertHides(output, "lightning", "Snowball", "WindCharge");
    }

    @Test
    void frostbiteLaunchesSnowballWithSnowflakeTrail() {
        Host host = holding(FROSTBITE_BOOK);
        assertShows(host.run("use Steve"), "Steve launches Snowball", "sound BLOCK_GLASS_BREAK", "Frostbite cast!");
        // The snowflake trail appears on the tick after launch, ten particles at a time.
        assertShows(host.run("tick"), "particle SNOWFLAKE x10");
    }

    @Test
    void frostbiteFreezesAndSlowsAPlayer() {
        Host host = holding(FROSTBITE_BOOK);
        host.run("join Alex", "look Steve 0 10");
        String output = host.run("use Steve", "tick", "status Alex");
        // A player hit by Frostbite takes 4 damage, 100 freeze ticks, Slowness III and an
        // action-bar message.
        assertShows(output, "Snowball hits Alex", "Alex takes 4.0 damage from Steve, health 16.0",
                "[action bar Alex] You have been struck by frostbite!", "freeze ticks 100", "SLOWNESS III");
    }

    @Test
    void frostbiteSlowsACreatureHarder() {
        Host host = holding(FROSTBITE_BOOK);
        host.run("spawn ZOMBIE 0.5 64 3.5", "look Steve 0 10");
        assertShows(host.run("use Steve", "tick 3"), "Snowball hits ZOMBIE", "ZOMBIE takes 4.0 damage from Steve, health 16.0");
        // The zombie is read straight from the world as its second entity, after Steve.
        LivingEntity zombie = (LivingEntity) Bukkit.getServer().getWorld().getEntities().get(1);
        assertEquals(PotionEffectType.SLOWNESS, zombie.getActivePotionEffects().iterator().next().getType());
        // Amplifier 4 is Slowness V, two levels above the Slowness III a player gets.
        assertEquals(4, zombie.getActivePotionEffects().iterator().next().getAmplifier());
    }

    @Test
    void thunderclapLaunchesAWindCharge() {
        String output = holding(THUNDERCLAP_BOOK).run("use Steve");
        assertShows(output, "Steve launches WindCharge", "Thunderclap cast!");
        assertHides(output, "lightning", "Fireball");
    }

    @Test
    void everyBookWaitsAfterACast() {
        assertShows(new Host().run("join Steve", "look Steve 0 60", "use Steve", "use Steve"),
                "Spell on cooldown! 3 seconds remaining.");
        assertShows(holding(FIRE_BOOK).run("use Steve", "use Steve"), "Spell on cooldown! 3 seconds remaining.");
        assertShows(holding(FROSTBITE_BOOK).run("use Steve", "use Steve"), "Spell on cooldown! 2 seconds remaining.");
        assertShows(holding(THUNDERCLAP_BOOK).run("use Steve", "use Steve"), "Spell on cooldown! 3 seconds remaining.");
    }

    @Test
    void noBookCastsWithoutATargetBlockInRange() {
        for (String book : new String[]{FIRE_BOOK, FROSTBITE_BOOK, THUNDERCLAP_BOOK}) {
            Host host = holding(book);
            // At pitch 0 Steve looks level, and no block is found within range.
            String output = host.run("look Steve 0 0", "use Steve");
            assertShows(output, "No target block in range!");
            assertHides(output, "launches");
            // A cast refused for want of a target starts no wait
            assertShows(host.run("look Steve 0 60", "use Steve"), "launches");
        }
        // The join book, used without first setting a look, also finds no target.
        assertShows(new Host().run("join Steve", "use Steve"), "No target block in range!");
    }

    @Test
    void bookInTheOffHandDoesNothing() {
        Host host = new Host();
        host.run("join Steve", "look Steve 0 60", "wear Steve 0");
        // With the book in the off hand nothing at all is printed, not even a refusal.
        assertEquals("", host.run("use Steve"));
    }
}
