/*
 * Clears configured dangerous block types from around a player's respawn point when they respawn.
 * Startup loads the block list, the aggressive flag and the clear message from the config into
 * fields. The respawn handler then scans a fixed box around the respawn location and turns
 * matching blocks to air. In aggressive mode each removed block also starts a bounded spread
 * through neighbouring matches.
 */
package us.dalralix.safebed;

import java.util.EnumSet;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SafeBed extends JavaPlugin implements Listener {

	// blocks which will make setting a player's spawn point difficult or dangerous
	private final EnumSet<Material> remove = EnumSet.noneOf(Material.class);
	// if the plugin should continue removing blocks which are connected to a removed block
	private boolean aggressive = false;
	// directions to check when in aggressive mode
	private final BlockFace[] faces = {
			BlockFace.UP, BlockFace.DOWN, BlockFace.NORTH, BlockFace.NORTH_EAST, BlockFace.EAST, BlockFace.SOUTH_EAST,
			BlockFace.SOUTH, BlockFace.SOUTH_WEST, BlockFace.WEST, BlockFace.NORTH_WEST
	};
	// whether to send a message to the player when blocks are removed
	private boolean sendClearMessage = false;
	// the message sent to the player
	private String msgClearedArea;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		final Logger logger = getLogger();

		// add remove materials from config
		for (String m : getConfig().getStringList("remove")) {
			Material mat = Material.matchMaterial(m);
			if (mat != null) {
				remove.add(mat);
			} else {
				logger.warning("Couldn't find a material with the name \"" + m + "\".");
			}
		}

		if (remove.isEmpty()) {
			logger.warning("No blocks are configured to be removed!");
		} else {
			logger.info("Blocks to be removed from near beds:");
			for (Material m : remove) {
				logger.info(m.name());
			}
		}

		aggressive = getConfig().getBoolean("aggressive", false);
		if (aggressive) {
			logger.info("Aggressive removal mode enabled.");
		}

		// Ampersand colour codes become chat colours; an empty string leaves sendClearMessage
		// false, so no message is sent.
		msgClearedArea = ChatColor.translateAlternateColorCodes('&', getConfig().getString("clearmessage"));
		if (!msgClearedArea.equals("")) {
			sendClearMessage = true;
			logger.info("Players will receive a message if dangerous materials are cleared from around their bed.");
		}

		getServer().getPluginManager().registerEvents(this, this);
	}

	@Override
	public void onDisable() {
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		// Players without safebed.use respawn with their surroundings untouched.
		if (!e.getPlayer().hasPermission("safebed.use")) {
			return;
		}
		if (clearPlayerArea(e.getRespawnLocation())) {
			if (sendClearMessage) {
				e.getPlayer().sendMessage(msgClearedArea);
			}
		}
	}

	private boolean clearPlayerArea(Location l) {
		boolean cleared = false;
		final int x = l.getBlockX();
		final int y = l.getBlockY();
		final int z = l.getBlockZ();
		final World w = l.getWorld();
		// The box spans 5 by 5 columns centred on the respawn block, from one block below to four
		// above, so 150 blocks are checked.
		for (int x1 = -2; x1 <= 2; x1++) {
			for (int z1 = -2; z1 <= 2; z1++) {
				for (int y1 = -1; y1 <= 4; y1++) {
					Block b = w.getBlockAt(x + x1, y + y1, z + z1);
					if (remove.contains(b.getType())) {
						b.setType(Material.AIR);
						if (aggressive) {
							removeConnected(b);
						}
						cleared = true;
					}
				}
			}
		}
		return cleared;
	}

	private void removeConnected(Block b) {
		// Each block removed by the box scan starts its own budget of 100 further removals.
		removeConnected(b, 100);
	}

	private int removeConnected(Block b, int tries) {
		if (tries < 1) {
			return tries;
		}
		for (BlockFace f : faces) {
			Block b1 = b.getRelative(f);
			// The budget is rechecked here because a recursive call can spend all of it partway
			// through the face loop.
			if (tries > 0 && remove.contains(b1.getType())) {
				b1.setType(Material.AIR);
				tries--;
				// Passing the remaining count down and taking it back shares one budget across the
				// whole spread, so one chain removes at most 100 blocks.
				tries = removeConnected(b1, tries);
			}
		}
		return tries;
	}
}
