/*
 * Builds the bed-clearing logic from the plugin configuration when the plugin is enabled, and
 * registers it for player respawns. The default config is written if none exists. Then the remove
 * list, aggressive flag, bounds and clear message are read into a BlockClearerImpl and a
 * PlayerRespawnListener guarded by the "safebed.use" permission.
 */
package us.dalralix.safebed;

import java.util.EnumSet;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import us.dalralix.safebed.api.BlockClearer;

/**
 * This plugin clears beds of dangerous blocks.
 */
public final class SafeBed extends JavaPlugin {
    private Logger log;
    
    @Override
    public void onEnable() {
        // The logger must be set before createRespawnListener runs, because the helpers log
        // through it.
        log = this.getLogger();
        saveDefaultConfig();
        Listener respawnListener = createRespawnListener();
        this.getServer().getPluginManager().registerEvents(respawnListener, this);
    }
    
    private Listener createRespawnListener() {
        BlockClearer blockClearer = createBlockClearer(getConfig());
        String msgClearedArea = getConfig().getString("clearmessage");
        boolean sendClearMessage;
        // A missing or empty message disables messaging; the message string is then passed through
        // unused.
        if (msgClearedArea == null || msgClearedArea.equals("")) {
            log.info("Area clearing message is disabled.");
            sendClearMessage = false;
        }
        else {
            sendClearMessage = true;
            // Converts '&' colour codes into chat colours, so "&cCleared" becomes red text.
            msgClearedArea = ChatColor.translateAlternateColorCodes('&', msgClearedArea);
            log.info("Players will receive a message if dangerous " +
                     "materials are cleared from around their bed.");
        }
        return new PlayerRespawnListener(blockClearer, sendClearMessage,
                                         msgClearedArea, "safebed.use");
    }
    
    private BlockClearer createBlockClearer(ConfigurationSection config) {
        EnumSet<Material> remove = loadMaterialList(config);
        boolean aggressive = config.getBoolean("aggressive", false);
        if (aggressive) {
            log.info("Aggressive removal mode enabled.");
        }
        ConfigurationSection bounds = config.getConfigurationSection("bounds");
        // Without a bounds section, enabling fails with this exception.
        if (bounds == null) {
            throw new IllegalArgumentException(
                    "Configuration missing bounds section!");
        }
        // Missing bound keys read as 0, so an absent axis checks only the location's own layer on
        // that axis.
        int xMin = bounds.getInt("x.min");
        int xMax = bounds.getInt("x.max");
        int yMin = bounds.getInt("y.min");
        int yMax = bounds.getInt("y.max");
        int zMin = bounds.getInt("z.min");
        int zMax = bounds.getInt("z.max");
        log.info("Bound configuration:");
        String format = "%s: From %d to %d";
        log.info(String.format(format, "X", xMin, xMax));
        log.info(String.format(format, "Y", yMin, yMax));
        log.info(String.format(format, "Z", zMin, zMax));
        return new BlockClearerImpl(xMin, xMax, yMin, yMax, zMin, zMax,
                remove, aggressive);
    }
    
    private EnumSet<Material> loadMaterialList(ConfigurationSection config) {
        final EnumSet<Material> mats = EnumSet.noneOf(Material.class);
        for (String m : config.getStringList("remove")) {
            // Names that match no material give null, get a warning and are skipped; duplicates
            // collapse in the EnumSet.
            Material mat = Material.matchMaterial(m);
            if (mat != null) {
                mats.add(mat);
                continue;
            }
            log.warning("Couldn't find a material with the name \""
                    + m + "\".");
        }
        // An empty set is still returned, so the clearer runs but never finds a match.
        if (mats.isEmpty()) {
            log.warning("No blocks are configured to be removed!" +
                        " The plugin will have no effect.");
        }
        else {
            log.info("Block types to be removed from near beds (" +
                    mats.size() + "):");
            log.info(StringUtils.join(mats, ", "));
        }
        return mats;
    }
}
