// Stand-in for the Bukkit API (stubs/): a task that the scheduler holds.
package org.bukkit.scheduler;

public interface BukkitTask {
}
