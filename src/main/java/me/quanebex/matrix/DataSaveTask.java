/*
 * Runs as a scheduled task that copies the PlayerDataManager's players to disk. It writes every
 * PlayerData to players.txt.tmp in the plug-in's data folder, then moves that file over
 * players.txt, so an earlier save stays whole until the new file has been fully written. Each line
 * holds the UUID and the name, then bypass= and verbose=, then TYPE=count for every check type, as
 * in "<uuid> Bob bypass=false verbose=false MOVEMENT=0 ROTATION=0 BLOCK=2".
 */
package me.quanebex.matrix;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Writes every tracked player's data to players.txt in the plug-in's data folder, a line a
 * player, replacing the previous save.
 */
public class DataSaveTask extends BukkitRunnable {
    private final PlayerDataManager manager;

    public DataSaveTask(PlayerDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        File folder = Matrix.getInstance().getDataFolder();
        File temp = new File(folder, "players.txt.tmp");
        try {
            // Creates the data folder on the first save, and does nothing once it exists.
            Files.createDirectories(folder.toPath());
            try (PrintWriter out = new PrintWriter(temp, "UTF-8")) {
                for (PlayerData data : manager.getPlayers().values()) {
                    StringBuilder line = new StringBuilder();
                    line.append(data.getUniqueId()).append(' ').append(data.getName())
                            .append(" bypass=").append(data.isBypass())
                            .append(" verbose=").append(data.isVerbose());
                    // The counters map is an EnumMap, so the pairs always come in declaration
                    // order: MOVEMENT, ROTATION, BLOCK.
                    for (Map.Entry<ExecutionGuard, ViolationCounter> entry : data.getViolationTracker().getCounters().entrySet()) {
                        line.append(' ').append(entry.getKey()).append('=').append(entry.getValue().getViolations());
                    }
                    out.println(line);
                }
            }
            Files.move(temp.toPath(), new File(folder, "players.txt").toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // A failed save is only logged, and any earlier players.txt is left as it was.
            Matrix.getInstance().getLogger().log(Level.WARNING, "Could not save player data", e);
        }
    }
}
