/*
 * Loads the plugin from target/classes with no config file on disk, then respawns a player at
 * 0,64,0 twice, first without and then with safebed.use. Fire below the spawn must survive the
 * first respawn and be air after the second. At the end lava must be gone and cactus kept, and
 * only one message may have arrived across both respawns.
 */
package us.dalralix.safebed;

import static org.bukkit.Material.*;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

/**
 * Tests SafeBed as the stand-in server loads it, with the default config.yml.
 */
public class SafeBedTest {
	@Test
	public void respawnClearsConfiguredBlocksInFixedAreaForPermittedPlayer() throws Exception {
		// Removing any file left by an earlier run makes the plugin start from the default
		// config.yml.
		new File("target/SafeBed/config.yml").delete();
		Server server = new Server();
		JavaPlugin.load(server, new File("target/classes"));
		World w = new World();
		List<String> messages = new ArrayList<>();
		w.getBlockAt(2, 68, 2).setType(LAVA);
		w.getBlockAt(-2, 63, -2).setType(FIRE);
		w.getBlockAt(0, 69, 0).setType(CACTUS);
		for (String permission : new String[] {"", "safebed.use"}) {
			server.getPluginManager().callEvent(new PlayerRespawnEvent(new Player("bob", Set.of(permission)) {
				@Override
				public void sendMessage(String message) {
					messages.add(message);
				}
			}, new Location(w, 0, 64, 0)));
			assertEquals(permission.isEmpty() ? FIRE : AIR, w.getBlockAt(-2, 63, -2).getType());
		}
		assertEquals(AIR, w.getBlockAt(2, 68, 2).getType());
		assertEquals(CACTUS, w.getBlockAt(0, 69, 0).getType());
		assertEquals(List.of("§aSafeBed cleared dangerous blocks from around your bed."), messages);
	}
}
