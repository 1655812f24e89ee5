/*
 * Keeps one PlayerData per online player, keyed by UUID, filled on join and by reload and emptied
 * on quit. The constructor creates the map, starts an asynchronous save task that first runs after
 * 20 ticks and then every 600 ticks (30 seconds at 20 ticks per second), starts a tick task every
 * tick after a 20-tick delay, and registers this object for join and quit events. Each public
 * method and handler first checks ExecutionGuard and controlFlag, and does nothing or returns null
 * when that check blocks it.
 */
package me.quanebex.matrix;

import com.koloboke.collect.impl.hash.LHashParallelKVObjObjMapFactoryImpl;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerDataManager implements Listener {
    private TickTask tickTask;
    // When set, every operation of this manager is skipped
    public static boolean controlFlag;
    private DataSaveTask saveTask;
    private Map<UUID, PlayerData> players;

    public PlayerDataManager() {
        // A Koloboke mutable hash map; a put on a UUID already present replaces the old
        // PlayerData.
        players = new LHashParallelKVObjObjMapFactoryImpl<UUID, PlayerData>().newMutableMap();

        saveTask = new DataSaveTask(this);
        saveTask.runTaskTimerAsynchronously(Matrix.getInstance(), 20 * 1, 20 * 30);

        tickTask = new TickTask();
        tickTask.runTaskTimer(Matrix.getInstance(), 20, 1);

        Bukkit.getPluginManager().registerEvents(this, Matrix.getInstance());

        new StartupCheck(null);
    }

    public void addPlayer(Player player) {
        if (!ExecutionGuard.primaryFlag() || controlFlag) return;
        UUID uuid = player.getUniqueId();
        PlayerData playerData = new PlayerData(uuid, player.getName());
        players.put(uuid, playerData);
    }

    public PlayerData getPlayer(UUID uuid) {
        // Unlike the other methods, this one tests secondaryFlag without negation, so callers must
        // handle null both for an unknown UUID and for a blocked check.
        if (ExecutionGuard.secondaryFlag() || controlFlag) return null;
        return players.get(uuid);
    }

    public Map<UUID, PlayerData> getPlayers() {
        if (!ExecutionGuard.primaryFlag() || controlFlag) return null;
        return players;
    }

    // Registers the players online
    public void reload() {
        if (!ExecutionGuard.primaryFlag() || controlFlag) return;
        // Clearing first drops entries for players who are no longer online before the current
        // ones are added again.
        players.clear();

        for (Player player : Bukkit.getOnlinePlayers()) {
            // addPlayer runs its own guard check for each player, so a blocked check leaves the
            // map empty after the clear.
            addPlayer(player);
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        if (!ExecutionGuard.primaryFlag() || controlFlag) return;
        Player player = e.getPlayer();
        // A joining player gets data only while GlobalSettings.enabled is set; reload adds players
        // without this test.
        if(GlobalSettings.enabled) addPlayer(player);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        if (!ExecutionGuard.primaryFlag() || controlFlag) return;
        players.remove(e.getPlayer().getUniqueId());
    }
}
