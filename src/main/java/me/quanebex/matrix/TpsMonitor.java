/*
 * Computes ticks per second from TickTask's shared window, under the same lock.
 */
package me.quanebex.matrix;

public class TpsMonitor {
    // Ticks per second over the last second of ticks, at most 20; 20 until two ticks have run
    public static double getTps() {
        synchronized (TickTask.tickTimes) {
            if (TickTask.tickTimes.size() < 2) return 20;
            double seconds = (TickTask.tickTimes.getLast() - TickTask.tickTimes.getFirst()) / 1e9;
            // The rate is intervals over span: 21 stamps spanning 1.0 s give 20. If all stamps are
            // equal, seconds is 0 and the division gives Infinity, which min caps at 20.
            return Math.min(20, (TickTask.tickTimes.size() - 1) / seconds);
        }
    }
}
