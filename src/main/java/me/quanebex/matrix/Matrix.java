/*
 * The server enables this entry point. onEnable stores this instance for the static getInstance(),
 * then builds the PermissionCache and PlayerDataManager that other classes reach through it.
 * getInstance() gives null until onEnable has run, and the instance is set first so that code
 * called from reload() can already use it.
 */
package me.quanebex.matrix;

import org.bukkit.plugin.java.JavaPlugin;

public class Matrix extends JavaPlugin {
    private static Matrix instance;
    private PermissionCache permissionCache;
    private PlayerDataManager playerDataManager;

    @Override
    public void onEnable() {
        instance = this;
        permissionCache = new PermissionCache();
        playerDataManager = new PlayerDataManager();
        // Players already online, after a server reload, get their data here
        playerDataManager.reload();
    }

    public static Matrix getInstance() {
        return instance;
    }

    public PlayerDataManager getPlayerDataManager() {
        return playerDataManager;
    }

    public PermissionCache getPermissionCache() {
        return permissionCache;
    }
}
