// Stand-in for the Paper API: the attributes the plug-in reads, with their default base values.
package org.bukkit.attribute;

public enum Attribute {
    SCALE(1.0), KNOCKBACK_RESISTANCE(0.0), MAX_HEALTH(20.0);

    private final double defaultValue;

    Attribute(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
