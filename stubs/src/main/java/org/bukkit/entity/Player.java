// Stand-in for the Paper API: a player, who hears sounds and reads messages and action bars.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;

public class Player extends HumanEntity {
    private static final float DEFAULT_WALK_SPEED = 0.2f;
    private float walkSpeed = DEFAULT_WALK_SPEED;
    private boolean online;

    public Player(String name, Location location) {
        super(name, location);
    }

    /** Also moves the player back to where players join, facing ahead. */
    public void reset(Location spawn) {
        reset();
        location = spawn;
        walkSpeed = DEFAULT_WALK_SPEED;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    /**
     * Takes any value, whereas Bukkit throws for a speed outside -1 to 1.
     */
    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public void sendActionBar(Component message) {
        Bukkit.getServer().print("[action bar " + getName() + "] " + Server.plain(message));
    }

    public void sendActionBar(String message) {
        Bukkit.getServer().print("[action bar " + getName() + "] " + Server.plain(message));
    }

    /**
     * Ignores the location, volume and pitch, which Bukkit uses to place and shape the sound.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print(getName() + " hears " + sound);
    }
}
