package us.dalralix.safebed.api;

import org.bukkit.Location;

/**
 * Utility for clearing blocks.
 * For this plugin, this is for clearing blocks around a location.
 */
public interface BlockClearer {
    /**
     * Clears a configured set of blocks around a given Location.
     * @param l Location to clear
     * @return true if blocks were removed
     */
    boolean clear(Location l);
}
