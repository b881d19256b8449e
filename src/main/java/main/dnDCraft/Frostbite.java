/*
 * Three handlers work together through a "Frostbite" metadata tag on snowballs. The interact
 * handler checks for a yellow, non-italic "Frostbite" book, the per-player cooldown and a target
 * block in range, then launches a tagged snowball. The launch handler starts a per-tick snowflake
 * trail that stops when the snowball is dead or invalid. The hit handler shows ice particles and,
 * when a living entity is hit, deals 4 damage with slowness; players also get freeze ticks, a
 * sound and a message. createFrostbiteBook makes a book that passes the name check.
 */
package main.dnDCraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Frostbite implements Listener {

    private final JavaPlugin plugin;
    /**
     * Maps each player to the millisecond time at which the spell is ready again.
     */
    private final Map<UUID, Long> cooldowns = new HashMap<>(); // Tracks player cooldowns

    private static final long COOLDOWN = 2000; // 2 seconds in milliseconds
    private static final int RANGE = 30;       // Must match lore

    public Frostbite(JavaPlugin plugin) { this.plugin = plugin; }

    @EventHandler
    public void onFrostbiteUse(PlayerInteractEvent event) {
        if (event.getHand() != EquipmentSlot.HAND) return;
        ItemStack item = event.getItem();
        if (item == null || item.getType() == Material.AIR) return;
        Action action = event.getAction();
        Player player = event.getPlayer();
        ItemMeta meta = item.getItemMeta();
        // The ray trace runs before the action and book checks, so it happens on every main-hand
        // interaction with a held item, left-clicks included.
        Block target = player.getTargetBlockExact(RANGE);




        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) return;
        if (item.getType() != Material.BOOK) return;


        TextComponent targetName = Component.text("Frostbite")
                .color(NamedTextColor.YELLOW)
                .decoration(TextDecoration.ITALIC, false);

        // Check if this is the Frostbite book by name
        if (meta == null || !meta.hasDisplayName() || !(targetName.equals(meta.displayName()))) return;

        long now = System.currentTimeMillis();
        UUID uuid = player.getUniqueId();

        // Check cooldown
        long readyAt = cooldowns.getOrDefault(uuid, 0L);
        if (now < readyAt) {
            // Rounds up to whole seconds: 1500 ms left gives (1500+999)/1000 = 2.
            long secondsLeft = (readyAt - now + 999) / 1000;
            player.sendMessage(Component.text("Spell on cooldown! " + secondsLeft + " seconds remaining.")
                    .color(NamedTextColor.RED));
            return;
        }



        // Casting stops without a cooldown when no block lies within 30 blocks.
        if (target == null) {
            player.sendMessage(Component.text("No target block in range!")
                    .color(NamedTextColor.RED));
            return;
        }

        // The "Frostbite" metadata tag is what the launch and hit handlers look for. Ordinary
        // snowballs lack it and are ignored. It is set before the launch event fires.
        Snowball frostbiteProjectile = player.launchProjectile(Snowball.class, null,
                snowball -> snowball.setMetadata("Frostbite", new FixedMetadataValue(plugin, true)));

        // The player's Location carries yaw and pitch, so this is the look direction, scaled to 2
        // blocks per tick. It replaces the velocity the launch gave.
        Vector velocity = player
                .getLocation()
                .getDirection()
                .multiply(2);

        frostbiteProjectile.setVelocity(velocity);

        // Volume 1.0 and pitch 1.5 play the glass-break sound higher than normal, at the caster's
        // position.
        player.getWorld().playSound(
                player.getLocation(),
                Sound.BLOCK_GLASS_BREAK,
                1.0f,
                1.5f
        );

        // The cooldown is recorded only after a successful launch.
        cooldowns.put(uuid, now + COOLDOWN);
        player.sendActionBar(Component.text("❄ Frostbite cast!").color(NamedTextColor.AQUA));
    }

        /**
         * The display name must stay equal to targetName in onFrostbiteUse, or books made here
         * will not cast.
         */
        public ItemStack createFrostbiteBook() {
            ItemStack frostbitebook = new ItemStack(Material.BOOK);
            ItemMeta meta = frostbitebook.getItemMeta();

            if (meta != null) {
                // Set name (yellow)
                meta.displayName(Component.text("Frostbite")
                        .color(NamedTextColor.YELLOW)
                        .decoration(TextDecoration.ITALIC, false));

                // Set lore lines
                meta.lore(Arrays.asList(
                        Component.text("Right-click to cast")
                                .color(NamedTextColor.GRAY)
                                .decoration(TextDecoration.ITALIC, false),
                        Component.text("Summons ice")
                                .color(NamedTextColor.AQUA)
                                .decoration(TextDecoration.ITALIC, false),
                        Component.text("Cooldown: 2 seconds")
                                .color(NamedTextColor.RED)
                                .decoration(TextDecoration.ITALIC, false),
                        Component.text("Range: 30 blocks")
                                .color(NamedTextColor.RED)
                                .decoration(TextDecoration.ITALIC, false)
                ));
                frostbitebook.setItemMeta(meta);
            }

            return frostbitebook;
        }


        @EventHandler
        public void onFrostbiteLaunch(ProjectileLaunchEvent event) {
            // Other snowballs are rejected by the metadata check, so only spell projectiles get a
            // trail.
            if (!(event.getEntity() instanceof Snowball snowball)) return;
            if (!snowball.hasMetadata("Frostbite")) return;

            // Schedule trail effects
            new BukkitRunnable() {
                @Override
                public void run() {
                    // The runnable repeats every tick from the first tick and cancels itself once
                    // the snowball is gone; without this check the timer would never stop.
                    if (snowball.isDead() || !snowball.isValid()) {
                        cancel();
                        return;
                    }

                    // Create trail
                    snowball.getWorld().spawnParticle(
                            Particle.SNOWFLAKE,
                            snowball.getLocation(),
                            10, 0.1, 0.1, 0.1, 0.02
                    );

                }
            }.runTaskTimer(plugin, 0L, 1L);
        }

    @EventHandler
    public void onIceHit(ProjectileHitEvent event) {
        if (!(event.getEntity() instanceof Snowball snowball)) return;
        if (!snowball.hasMetadata("Frostbite")) return;

        // This is the same entity as snowball, viewed as a Projectile for its location and
        // shooter.
        Projectile projectile = event.getEntity();
        Location hitLoc = projectile.getLocation();

        // Ice block particles
        hitLoc.getWorld().spawnParticle(
                Particle.SNOWFLAKE,
                hitLoc,
                30, 0.5, 0.5, 0.5, 0.1
        );

        // BLOCK particles need BlockData as their data argument; ice gives shattered-ice
        // fragments.
        hitLoc.getWorld().spawnParticle(
                Particle.BLOCK,
                hitLoc,
                20, 0.3, 0.3, 0.3,
                Material.ICE.createBlockData()
        );


        if (event.getHitEntity() instanceof Player target) {
            // The tagged snowball is launched by a player in onFrostbiteUse, so its shooter is
            // cast to Player and used as the damage source.
            target.damage(4.0, (Player) snowball.getShooter());
            // 100 freeze ticks and Slowness at amplifier 2 (level III) for 60 ticks.
            target.setFreezeTicks(100);
            target.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 60, 2));


            // With no offsets given, all 30 particles appear at one point one block above the
            // target's feet.
            target.getWorld().spawnParticle(
                    Particle.BLOCK,
                    target.getLocation().add(0,1,0),
                    30,
                    Material.ICE.createBlockData()
            );

            target.getWorld().playSound(
                    target.getLocation(),
                    Sound.BLOCK_POWDER_SNOW_BREAK,
                    1.0f,
                    1.0f
            );

            target.sendActionBar(Component.text("You have been struck by frostbite!")
                    .color(NamedTextColor.RED));
        }

        // A Player is also a LivingEntity, so the inner check keeps players from being hit twice.
        // Other mobs get the same 4 damage but stronger Slowness (amplifier 4, level V) and no
        // freeze.
        if (event.getHitEntity() instanceof LivingEntity targetentity) {
            if (!(event.getHitEntity() instanceof Player)) {
                targetentity.damage(4.0, (Entity) projectile.getShooter());
                targetentity.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 60, 4));
            }
        }
    }
}
