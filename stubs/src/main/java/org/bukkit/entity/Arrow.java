// Stand-in for the Paper API: a plain arrow.
package org.bukkit.entity;

public class Arrow extends AbstractArrow {
}
