package main.dnDCraft;

import java.util.concurrent.TimeUnit;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.WindCharge;
import org.bukkit.entity.WitherSkull;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

/**
 * Runs the active racial ability. Its cooldown is a timestamp in the player's persistent data,
 * read and written through RaceManager.
 */
public class RaceAbilityManager {

    private final RaceManager raceManager;

    public RaceAbilityManager(RaceManager raceManager) {
        this.raceManager = raceManager;
    }

    /**
     * Executes the racial ability for the given player.
     * @param player The player attempting to use their race's ability.
     */
    public void useRaceAbility(Player player) {
        DnDCraft.Race race = raceManager.getRace(player);
        // Cehck if they have a race
        if (race == null) {
            player.sendMessage(Component.text("You must select a race using /race before using an ability!", NamedTextColor.RED));
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1f, 1f);
            return;
        }

        // Check for cooldown
        // Admins (OPs) can bypass the cooldown
        if (!player.isOp()) {
            // OPs skip this check but still get a new timestamp written at the end.
            long remainingMs = raceManager.getRemainingAbilityCooldown(player);
            if (remainingMs > 0) {
                // Remaining time never exceeds 60,000 ms. For example, 42,500 ms shows as 42
                // seconds, since fractions are truncated.
                long secs = TimeUnit.MILLISECONDS.toSeconds(remainingMs);
                player.sendMessage(Component.text("Your racial ability is on cooldown! Wait ", NamedTextColor.RED)
                        .append(Component.text(secs+" seconds", NamedTextColor.YELLOW)));
                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 0.6f, 1f);
                return;
            }
        }

        // Get the direction player is lloking and declare bool to track if a status effect is applied
        Vector lookDirection = player.getEyeLocation().getDirection();
        // Only a race handled below sets this, so an unmatched race never starts a cooldown.
        boolean statusApplied = false;

        // Execute ability
        switch (race) {
            case DRAGONBORN -> {
                // Fire a fireball
                Fireball fireCharge = player.launchProjectile(Fireball.class);
                fireCharge.setShooter(player);
                // setDirection reads lookDirection before multiply, because multiply scales that
                // same vector in place.
                fireCharge.setDirection(lookDirection);
                fireCharge.setVelocity(lookDirection.multiply(1.5));

                player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1f, 1.5f);
                player.sendMessage(Component.text("Racial Ability Triggered: Dragon's Breath!", NamedTextColor.GOLD));
                statusApplied = true;
            }
            // 20*10 is 200 ticks, or 10 seconds at 20 ticks per second. The last flag keeps the
            // effect icon while particles are hidden.
            case ELF -> {
                // Become invisible
                player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 20*10, 0, false, false, true));
                player.sendMessage(Component.text("Racial Ability Triggered: Invisibilty!", NamedTextColor.GREEN));
                statusApplied = true;
            }
            // Amplifier 2 is level III, and 20*60 ticks is one minute.
            case DWARF -> {
                // Grant haste 3 to the dwarf
                player.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, 20*60, 2, false, false, true));
                player.sendMessage(Component.text("Racial Ability Triggered: Haste III!", NamedTextColor.GOLD));
                statusApplied = true;
            }
            case GNOME -> {
                // Fire a wind charge in the player's look direction
                player.sendMessage(Component.text("Racial Ability Triggered: Wirlwind!", NamedTextColor.AQUA));
                WindCharge windCharge = player.launchProjectile(WindCharge.class);
                // multiply scales lookDirection itself, so the ray trace below takes a fresh
                // direction from the eye location.
                windCharge.setVelocity(lookDirection.multiply(10));

                // Find where the player's vision hits a block, explode there
                RayTraceResult rayTrace = player.getWorld().rayTraceBlocks(player.getEyeLocation(), player.getEyeLocation().getDirection(), 50);

                // The ray stops at 50 blocks. On a miss the blast lands 30 blocks ahead, which may
                // be in mid-air.
                Location targetLocation;
                // If the ray hits a block, use the hit location, otherwise, default the location to be 30 blocks ahead
                if (rayTrace != null && rayTrace.getHitBlock() != null) {
                    targetLocation = rayTrace.getHitPosition().toLocation(player.getWorld());
                } else {
                    targetLocation = player.getEyeLocation().add(player.getEyeLocation().getDirection().multiply(30));
                }

                // Creates an explosion that neither breaks blocks nor sets fire
                player.getWorld().createExplosion(targetLocation, 4f, false, false);
                player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WIND_CHARGE_THROW, 1f, 1f);
                statusApplied = true;
            }
            case HUMAN -> {
                // Fire a charged wither skull
                WitherSkull skull = player.launchProjectile(WitherSkull.class);
                skull.setVelocity(lookDirection.multiply(5));
                skull.setCharged(true);

                player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITHER_SHOOT, 1f, 1f);
                player.sendMessage(Component.text("Racial Ability Triggered: Wither shot!", NamedTextColor.BLUE));
                statusApplied = true;
            }
            case ORC -> {
                // Strength 3
                player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 20*60, 2, false, false, true));
                player.sendMessage(Component.text("Racial Ability Triggered: Strength III!", NamedTextColor.RED));
                statusApplied = true;
            }
            case TIEFLING -> {
                // Raid omen 1
                player.addPotionEffect(new PotionEffect(PotionEffectType.RAID_OMEN, 20*60, 0, false, false, true));
                player.sendMessage(Component.text("Racial Ability Triggered: Raid Omen!", NamedTextColor.DARK_PURPLE));
                statusApplied = true;
            }
        }
        // The cooldown is stamped only after an ability actually fired.
        if (statusApplied) {
            raceManager.setAbilityCooldown(player);
        }
    }
}
