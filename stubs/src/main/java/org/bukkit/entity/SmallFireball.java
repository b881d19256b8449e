// Stand-in for the Paper API: a small fireball.
package org.bukkit.entity;

public class SmallFireball extends Fireball {
}
