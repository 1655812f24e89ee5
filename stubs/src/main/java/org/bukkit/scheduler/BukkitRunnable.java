// Stand-in for the Bukkit API (stubs/): a task run by the server's scheduler, StubServer.
package org.bukkit.scheduler;

import org.bukkit.StubServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        // Ignores plugin and skips Bukkit's already-scheduled IllegalStateException check.
        return StubServer.schedule(this, delay, period);
    }

    // The stand-in runs asynchronous tasks on the ticking thread.
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        return StubServer.schedule(this, delay, period);
    }
}
