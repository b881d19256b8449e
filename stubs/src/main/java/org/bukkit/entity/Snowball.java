// Stand-in for the Paper API: a thrown snowball.
package org.bukkit.entity;

public class Snowball extends Projectile {
}
