package org.bukkit;

import static java.lang.Integer.parseInt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for a Minecraft server: enables the plugin jars given, then runs console lines. */
public class Server {
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit's Server is an interface without a main; this one reads console lines: set x y z
     * MATERIAL, get x y z, or respawn name x y z followed by permissions, so for respawn the
     * coordinates start at word 2.
     */
    public static void main(String[] args) throws Exception {
        Logger log = Logger.getLogger("Server");
        Server server = new Server();
        List<JavaPlugin> plugins = new ArrayList<>();
        for (String jar : args) {
            plugins.add(JavaPlugin.load(server, new File(jar)));
        }
        World world = new World();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null;) {
            String[] w = line.trim().split("\\s+");
            try {
                int i = w[0].equals("respawn") ? 2 : 1;
                int x = parseInt(w[i]), y = parseInt(w[i + 1]), z = parseInt(w[i + 2]);
                switch (w[0]) {
                    case "set":
                        world.getBlockAt(x, y, z).setType(Material.valueOf(w[4]));
                        break;
                    case "get":
                        System.out.println(world.getBlockAt(x, y, z).getType());
                        break;
                    case "respawn":
                        Player player = new Player(w[1], Set.of(Arrays.copyOfRange(w, 5, w.length)));
                        server.pluginManager.callEvent(new PlayerRespawnEvent(player, new Location(world, x, y, z)));
                        break;
                    default:
                        log.warning("Unknown command: " + line);
                }
            } catch (Exception e) {
                log.warning(line + ": " + e);
            }
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }
}
