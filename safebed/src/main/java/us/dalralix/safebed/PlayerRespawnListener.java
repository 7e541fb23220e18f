/*
 * Clears the area around a player's respawn point when they respawn, if they hold the configured
 * permission. When the clearer reports removed blocks and messaging is enabled, the player is sent
 * the configured message.
 */
package us.dalralix.safebed;

import java.util.Objects;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

import us.dalralix.safebed.api.BlockClearer;

/**
 * Clears the area around the player.
 */
final class PlayerRespawnListener implements Listener {
    private final BlockClearer blockClearer;
    private final boolean sendClearMessage;
    private final String msgClearedArea;
    private final String permission;
    
    PlayerRespawnListener(BlockClearer blockClearer, boolean sendClearMessage,
                          String msgClearedArea, String permission) {
        this.blockClearer = Objects.requireNonNull(blockClearer);
        this.sendClearMessage = sendClearMessage;
        this.msgClearedArea = msgClearedArea;
        // The message is not null-checked because it is only used when sendClearMessage is true.
        this.permission = Objects.requireNonNull(permission);
    }
    
    /**
     * HIGH priority runs after handlers at lower priorities, so the location cleared is the one
     * they may have set.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onRespawn(PlayerRespawnEvent e) {
        Player player = e.getPlayer();
        if (!player.hasPermission(permission)) return;
        // The clear always runs for permitted players; the message is sent only when blocks were
        // removed and messaging is on.
        if (blockClearer.clear(e.getRespawnLocation()) && sendClearMessage) {
            player.sendMessage(msgClearedArea);
        }
    }
}
