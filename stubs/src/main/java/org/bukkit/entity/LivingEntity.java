// Stand-in for the Paper API: an entity with health, potion effects and attributes, that can be
// hit and can launch projectiles.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity implements ProjectileSource {
    private static final double EYE_HEIGHT = 1.62;
    private static final double HEIGHT = 1.8;
    private static final double HALF_WIDTH = 0.3;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private double health;

    public LivingEntity(String name, Location location) {
        super(name, location);
        reset();
    }

    /** Full health, default attributes, no effects: as on a join or a respawn. */
    public void reset() {
        effects.clear();
        for (Attribute attribute : Attribute.values()) {
            attributes.put(attribute, new AttributeInstance(attribute.getDefaultValue()));
        }
        health = Attribute.MAX_HEALTH.getDefaultValue();
        setFreezeTicks(0);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getHealth() {
        return health;
    }

    /**
     * Takes any value, whereas Bukkit throws for health below 0 or above the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    /**
     * Subtracts the amount directly, with no damage event, armour or invulnerability time, all of
     * which Bukkit applies. A player that reaches 0 stays in the world without dying.
     */
    public void damage(double amount, Entity source) {
        health = Math.max(0, health - amount);
        Bukkit.getServer().print(getName() + " takes " + amount + " damage from " + source.getName() + ", health " + health);
        if (health == 0 && !(this instanceof Player)) {
            remove();
            Bukkit.getServer().print(getName() + " dies");
        }
    }

    public Location getEyeLocation() {
        return getLocation().add(0, EYE_HEIGHT, 0);
    }

    public Block getTargetBlockExact(int maxDistance) {
        Location eye = getEyeLocation();
        RayTraceResult hit = getWorld().rayTraceBlocks(eye, eye.getDirection(), maxDistance);
        return hit == null ? null : hit.getHitBlock();
    }

    public <T extends Projectile> T launchProjectile(Class<? extends T> type) {
        return launchProjectile(type, null, null);
    }

    /** Launches from the eyes, by default at 1.5 blocks a tick where looked; function runs before the launch event. */
    public <T extends Projectile> T launchProjectile(Class<? extends T> type, Vector velocity, Consumer<? super T> function) {
        T projectile;
        try {
            projectile = type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot launch " + type, e);
        }
        projectile.location = getEyeLocation();
        projectile.setShooter(this);
        projectile.setVelocity(velocity != null ? velocity : projectile.location.getDirection().multiply(1.5));
        if (function != null) function.accept(projectile);
        getWorld().getEntities().add(projectile);
        Bukkit.getServer().print(getName() + " launches " + projectile.getName() + " from " + projectile.location);
        // The event's cancellation is never read, so the projectile stays in the world, whereas
        // Bukkit removes a projectile whose launch is cancelled.
        Bukkit.getServer().getPluginManager().callEvent(new ProjectileLaunchEvent(projectile));
        return projectile;
    }

    boolean contains(Location point) {
        double height = HEIGHT * getAttribute(Attribute.SCALE).getBaseValue();
        return Math.abs(point.getX() - location.getX()) <= HALF_WIDTH && Math.abs(point.getZ() - location.getZ()) <= HALF_WIDTH
                && point.getY() >= location.getY() && point.getY() <= location.getY() + height;
    }

    @Override
    public void tick() {
        effects.replaceAll((type, effect) -> effect.getDuration() < 0 ? effect
                : new PotionEffect(type, effect.getDuration() - 1, effect.getAmplifier()));
        effects.values().removeIf(effect -> effect.getDuration() == 0);
        setFreezeTicks(Math.max(0, getFreezeTicks() - 2));
    }
}
