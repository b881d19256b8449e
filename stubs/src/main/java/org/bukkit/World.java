// Stand-in for the Paper API: a flat world, solid stone below y=64 and air above, holding its
// entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class World {
    /**
     * Returns the live list, which Entity.remove and launchProjectile change in place, whereas
     * Bukkit hands out a new list on each call; tick walks a copy for this reason.
     */
    public static final int GROUND = 64;
    private final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities() {
        return entities;
    }

    public boolean isSolid(Location location) {
        return location.getY() < GROUND;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.server.print("sound " + sound + " at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
                              double offsetZ, double extra) {
        Bukkit.server.print("particle " + particle + " x" + count + " at " + location);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
                                  double offsetZ, T data) {
        spawnParticle(particle, location, count, data);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
        Bukkit.server.print("particle " + particle + " of " + data + " x" + count + " at " + location);
    }

    /** The first solid block on the ray within maxDistance, or null. */
    public RayTraceResult rayTraceBlocks(Location start, Vector direction, double maxDistance) {
        Vector unit = direction.clone().multiply(1 / direction.length());
        double distance;
        if (start.getY() < GROUND) distance = 0;
        else if (unit.getY() < 0) distance = (start.getY() - GROUND) / -unit.getY();
        else return null;
        if (distance > maxDistance) return null;
        Location hit = start.clone().add(unit.multiply(distance));
        Block block = new Block(this, (int) Math.floor(hit.getX()), GROUND - 1, (int) Math.floor(hit.getZ()));
        return new RayTraceResult(new Vector(hit.getX(), hit.getY(), hit.getZ()), block);
    }

    /**
     * Only prints and always returns true, whereas Bukkit returns false when the explosion is
     * cancelled.
     */
    public boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks) {
        Bukkit.server.print("explosion of power " + power + " at " + location);
        return true;
    }

    public void strikeLightning(Location location) {
        Bukkit.server.print("lightning strikes at " + location);
    }

    void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            entity.tick();
        }
    }
}
