/*
 * Runs the plugin against the stub server, writing a chosen config.yml, or none, before each load
 * and then respawning one player at 0,64,0. Tests call enable first, then set blocks and call
 * respawn. JUnit makes a new instance per test method, so the world and the collected messages
 * last for one test only.
 */
package us.dalralix.safebed;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Test;

/**
 * Tests SafeBed as the stand-in server loads it.
 */
public class SafeBedTest {
    private static final File CONFIG = new File("target/SafeBed/config.yml");
    /**
     * Min and max are 0 on every axis, a box the non-aggressive pass below expects to clear
     * exactly one block.
     */
    private static final String BOUNDS = "bounds: {x: {min: 0, max: 0}, y: {min: 0, max: 0}, z: {min: 0, max: 0}}";
    private final World world = new World();
    private final List<String> messages = new ArrayList<>();
    private Server server;

    @After
    public void removeConfig() {
        CONFIG.delete();
    }

    private void enable(String config) throws Exception {
        CONFIG.delete();
        if (config != null) {
            CONFIG.getParentFile().mkdirs();
            Files.writeString(CONFIG.toPath(), config);
        }
        // A new server each time drops the listener of any plugin enabled earlier in the same
        // test, so each aggressive pass runs only its own plugin.
        server = new Server();
        JavaPlugin.load(server, new File("target/classes"));
    }

    private void respawn(String... permissions) throws Exception {
        // Set.of rejects repeated permissions, and no arguments gives a player with none;
        // sendMessage records instead of printing.
        Player player = new Player("bob", Set.of(permissions)) {
            @Override
            public void sendMessage(String message) {
                messages.add(message);
            }
        };
        server.getPluginManager().callEvent(new PlayerRespawnEvent(player, new Location(world, 0, 64, 0)));
    }

    private Block block(int x, int y, int z) {
        return world.getBlockAt(x, y, z);
    }

    @Test
    public void respawnClearsConfiguredBlocksInBoundsForPermittedPlayer() throws Exception {
        enable(null);
        block(2, 68, 2).setType(LAVA);
        block(-2, 63, -2).setType(FIRE);
        block(1, 64, 1).setType(STONE);
        block(3, 64, 0).setType(LAVA);
        respawn();
        assertEquals(FIRE, block(-2, 63, -2).getType());
        respawn("safebed.use");
        // Stone is expected to stay as a type not removed, and lava at 3,64,0 as lying outside the
        // default bounds.
        assertEquals(List.of(AIR, AIR, STONE, LAVA), List.of(block(2, 68, 2).getType(),
                block(-2, 63, -2).getType(), block(1, 64, 1).getType(), block(3, 64, 0).getType()));
        assertEquals(List.of("§aSafeBed cleared dangerous blocks from around your bed."), messages);
    }

    @Test
    public void aggressiveModeRemovesConnectedBlocksBeyondBounds() throws Exception {
        for (boolean aggressive : new boolean[] {false, true}) {
            enable("remove: [LAVA]\naggressive: " + aggressive + "\n" + BOUNDS);
            // The world outlives each pass, so the 20 by 20 square is refilled; i = 45 maps to x
            // 5, z 2.
            for (int i = 0; i < 400; i++) {
                block(i % 20, 64, i / 20).setType(LAVA);
            }
            respawn("safebed.use");
            assertEquals(aggressive ? 101 : 1, IntStream.range(0, 400).filter(i -> block(i % 20, 64, i / 20).getType() == AIR).count());
        }
    }

    @Test
    public void missingOrInvertedBoundsFailEnabling() {
        // onEnable runs directly inside load, so the exception reaches assertThrows unwrapped;
        // replaceFirst raises only x min to 1, above its max of 0.
        assertThrows(IllegalArgumentException.class, () -> enable("remove: [LAVA]"));
        assertThrows(IllegalArgumentException.class, () -> enable(BOUNDS.replaceFirst("min: 0", "min: 1")));
    }

    @Test
    public void unknownMaterialIsSkippedAndEmptyMessageIsNotSent() throws Exception {
        enable("remove: [NOPE, LAVA]\nclearmessage: ''\n" + BOUNDS);
        block(0, 64, 0).setType(LAVA);
        respawn("safebed.use");
        assertEquals(AIR, block(0, 64, 0).getType());
        assertTrue(messages.isEmpty());
    }
}
