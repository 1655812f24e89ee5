/*
 * Copies the player's matrix.bypass and matrix.verbose permissions into their PlayerData,
 * overwriting flags set earlier through the API; a player the manager does not track is skipped.
 */
package me.quanebex.matrix;

import org.bukkit.entity.Player;

public class PermissionCache {
    // Asks the server again for the player's permissions and stores them in their data
    public void reload(Player player) {
        PlayerData playerData = Matrix.getInstance().getPlayerDataManager().getPlayer(player.getUniqueId());
        if (playerData == null) return;
        playerData.setBypass(player.hasPermission("matrix.bypass"));
        playerData.setVerbose(player.hasPermission("matrix.verbose"));
    }
}
