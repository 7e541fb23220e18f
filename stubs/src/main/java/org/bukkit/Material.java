package org.bukkit;

import java.util.Locale;

/** Stand-in for Bukkit's Material: air, a harmless block and the materials the default config names. */
public enum Material {
    AIR, STONE, LAVA, FIRE, CACTUS;

    /**
     * Bukkit also normalises spaces and the namespace prefix.
     */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
