// Stand-in for the Paper API: anything in the world, with its position, velocity, metadata and
// persistent data.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.util.Vector;

public class Entity extends CommandSender {
    protected Location location;
    private final UUID uniqueId = UUID.randomUUID();
    private Vector velocity = new Vector(0, 0, 0);
    private boolean dead;
    private int freezeTicks;
    private final PersistentDataContainer persistentData = new PersistentDataContainer();
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();

    public Entity(String name, Location location) {
        super(name);
        this.location = location;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public void setRotation(float yaw, float pitch) {
        location.setYaw(yaw);
        location.setPitch(pitch);
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    /**
     * Stores a copy of any vector, whereas Bukkit first rejects a velocity that is not finite.
     */
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isValid() {
        return !dead;
    }

    public void remove() {
        dead = true;
        getWorld().getEntities().remove(this);
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return persistentData;
    }

    public int getFreezeTicks() {
        return freezeTicks;
    }

    /**
     * Takes any value, whereas Bukkit rejects a negative count.
     */
    public void setFreezeTicks(int ticks) {
        freezeTicks = ticks;
    }

    /** One game tick of this entity. */
    public void tick() {
    }
}
