/*
 * Keeps a sliding one-second window of tick times in a static deque that TpsMonitor reads. Each
 * run appends System.nanoTime() and drops stamps more than one second older than that. Every
 * access holds the deque's own lock, which is the same lock TpsMonitor takes.
 */
package me.quanebex.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Records when each tick ran, keeping the last second of ticks for TpsMonitor.
 */
public class TickTask extends BukkitRunnable {
    // System.nanoTime() of each tick, oldest first
    static final Deque<Long> tickTimes = new ArrayDeque<>();

    public TickTask() {
        synchronized (tickTimes) {
            // Making a new TickTask empties the shared window, so ticks recorded for an earlier
            // instance are not counted.
            tickTimes.clear();
        }
    }

    @Override
    public void run() {
        long now = System.nanoTime();
        synchronized (tickTimes) {
            tickTimes.addLast(now);
            // getFirst cannot fail here because now was just added, and that entry's age of 0 ends
            // the loop; with ticks every 50 ms the window keeps about 21 stamps, which is 20
            // intervals across one second.
            while (now - tickTimes.getFirst() > 1000000000L) {
                tickTimes.removeFirst();
            }
        }
    }
}
