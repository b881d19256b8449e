// Stand-in for the Paper API: an arrow, which also damages the entity it hits.
package org.bukkit.entity;

public class AbstractArrow extends Projectile {
    private PickupStatus pickupStatus = PickupStatus.ALLOWED;

    public enum PickupStatus {
        DISALLOWED, ALLOWED
    }

    public void setPickupStatus(PickupStatus pickupStatus) {
        this.pickupStatus = pickupStatus;
    }
}
