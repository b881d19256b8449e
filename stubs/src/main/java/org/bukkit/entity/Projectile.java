// Stand-in for the Paper API: a projectile flies along its velocity, without gravity, and hits the
// first living entity (not its shooter) or solid block on its path.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class Projectile extends Entity {
    private static final int LIFETIME_TICKS = 200;
    private static final double STEP = 0.1;
    private ProjectileSource shooter;
    private int age;

    public Projectile() {
        super(null, null);
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    public ProjectileSource getShooter() {
        return shooter;
    }

    public void setShooter(ProjectileSource shooter) {
        this.shooter = shooter;
    }

    @Override
    public void tick() {
        if (isDead()) return;
        if (++age > LIFETIME_TICKS) {
            remove();
            return;
        }
        Vector velocity = getVelocity();
        int steps = Math.max(1, (int) Math.ceil(velocity.length() / STEP));
        velocity.multiply(1.0 / steps);
        for (int step = 0; step < steps; step++) {
            location.add(velocity);
            for (Entity entity : getWorld().getEntities()) {
                if (entity instanceof LivingEntity target && entity != shooter && target.contains(location)) {
                    hit(target, null);
                    return;
                }
            }
            if (getWorld().isSolid(location)) {
                hit(null, new Block(getWorld(), (int) Math.floor(location.getX()), (int) Math.floor(location.getY()),
                        (int) Math.floor(location.getZ())));
                return;
            }
        }
    }

    private void hit(LivingEntity target, Block block) {
        Server server = Bukkit.getServer();
        server.print(getName() + " hits " + (target != null ? target.getName() : block) + " at " + location);
        // Cancelling this event changes nothing here, whereas in Paper a cancelled hit does not
        // take effect.
        server.getPluginManager().callEvent(new ProjectileHitEvent(this, target));
        if (target != null && this instanceof AbstractArrow) {
            double damage = Math.ceil(2 * getVelocity().length());
            EntityDamageByEntityEvent event = server.getPluginManager().callEvent(new EntityDamageByEntityEvent(this, damage));
            if (!event.isCancelled()) target.damage(event.getDamage(), this);
        }
        // Every projectile is removed on a hit, whereas in Bukkit an arrow that hits a block stays
        // stuck in it.
        remove();
    }
}
