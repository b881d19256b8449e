// Stand-in for the Paper API: a fireball, which keeps the direction it is aimed in.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Fireball extends Projectile {
    private Vector direction;

    public void setDirection(Vector direction) {
        this.direction = direction.clone();
    }
}
