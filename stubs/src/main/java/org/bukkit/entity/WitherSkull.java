// Stand-in for the Paper API: a wither skull, charged or not.
package org.bukkit.entity;

public class WitherSkull extends Fireball {
    private boolean charged;

    public void setCharged(boolean charged) {
        this.charged = charged;
    }
}
