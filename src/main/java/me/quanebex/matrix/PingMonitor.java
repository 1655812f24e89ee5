/*
 * Reads the ping straight from the player on every call, with no averaging or caching.
 */
package me.quanebex.matrix;

import org.bukkit.entity.Player;

public class PingMonitor {
    // The player's ping in milliseconds, as the server reports it
    public static int getPing(Player player) {
        return player.getPing();
    }
}
