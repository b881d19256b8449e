// Stand-in for the Paper API: an effect of one type and level for a number of ticks (-1: for ever).
package org.bukkit.potion;

public class PotionEffect {
    private static final String[] LEVELS = {"I", "II", "III", "IV", "V"};
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles,
                        boolean icon) {
        // Ambient, particles and icon are dropped, where Paper keeps them for isAmbient,
        // hasParticles and hasIcon.
        this(type, duration, amplifier);
    }

    public PotionEffectType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    @Override
    public String toString() {
        String level = amplifier < LEVELS.length ? LEVELS[amplifier] : String.valueOf(amplifier + 1);
        return type + " " + level + " (" + (duration < 0 ? "infinite" : duration + " ticks") + ")";
    }
}
