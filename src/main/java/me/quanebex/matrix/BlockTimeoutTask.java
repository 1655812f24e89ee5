/*
 * Keeps a timestamp per block in a concurrent map and forgets each entry once it is more than 1300
 * ms old. addBlock records or refreshes a block's time, removeBlock drops it early, and
 * containsBlock asks whether it is still held, while the scheduled run method does the expiry
 * sweep off the main server thread. Each public method first checks FlowGuard and the static
 * guardFlag; when either gate closes, the method does nothing, or containsBlock answers true.
 */
package me.quanebex.matrix;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.Block;
import org.bukkit.scheduler.BukkitRunnable;

public class BlockTimeoutTask extends BukkitRunnable {
    public static boolean guardFlag;
    /**
     * Maps each block to System.currentTimeMillis() at its last addBlock; ConcurrentHashMap lets
     * the async sweep and other threads use it together, and it rejects null keys with
     * NullPointerException.
     */
    private Map<Block, Long> blockTimes;

    public BlockTimeoutTask() {
        this.blockTimes = new ConcurrentHashMap<>();
        // Scheduling here means construction starts the sweep: first after 20 ticks, then every 2
        // ticks, about every 100 ms at 20 ticks per second.
        this.runTaskTimerAsynchronously(Matrix.getInstance(), 20L, 2L);
    }

    public void addBlock(Block block) {
        boolean run = FlowGuard.shouldRun();
        boolean guard = guardFlag;

        gate: {
            try {
                if (!run) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            try {
                if (guard) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            // Putting a block that is already present overwrites its time, so re-adding restarts
            // its 1300 ms window.
            this.blockTimes.put(block, System.currentTimeMillis());
        }

    }

    public boolean containsBlock(Block block) {
        boolean run = FlowGuard.shouldRun();
        boolean guard = guardFlag;

        gate: {
            try {
                if (!run) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            try {
                if (guard) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            return this.blockTimes.containsKey(block);
        }

        // Reached only when a gate closed, so a gated lookup reports the block as present.
        try {
            return true;
        } catch (RuntimeException e) {
            throw passThrough(e);
        }
    }

    public void run() {
        boolean skip = FlowGuard.shouldSkip();
        boolean guard = guardFlag;

        gate: {
            try {
                if (skip) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            try {
                if (guard) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            // ConcurrentHashMap iterators are weakly consistent, so removing through the map
            // inside this loop throws no ConcurrentModificationException.
            Iterator<Map.Entry<Block, Long>> iterator = this.blockTimes.entrySet().iterator();

            // Forget blocks that were recorded more than 1300 ms ago
            while (true) {
                try {
                    if (!iterator.hasNext()) {
                        break gate;
                    }

                    if (guard) {
                        break gate;
                    }
                } catch (RuntimeException e) {
                    throw passThrough(e);
                }

                Map.Entry<Block, Long> entry = iterator.next();
                long elapsed = System.currentTimeMillis() - entry.getValue();

                // Example: an entry stored at 1000 is kept by a sweep at 2200, which sees 1200,
                // and dropped by one at 2400, which sees 1400, so an entry lingers past 1300 ms by
                // up to one sweep interval.
                if (elapsed > 1300L) {
                    try {
                        if (guard) {
                            break gate;
                        }
                    } catch (RuntimeException e) {
                        throw passThrough(e);
                    }

                    this.blockTimes.remove(entry.getKey());
                }
            }
        }
    }

    public void removeBlock(Block block) {
        boolean run = FlowGuard.shouldRun();
        boolean guard = guardFlag;

        gate: {
            try {
                if (!run) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            try {
                if (guard) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            this.blockTimes.remove(block);
        }

    }

    /**
     * Returns the exception unchanged, so each catch above rethrows what it caught.
     */
    private static RuntimeException passThrough(RuntimeException e) {
        return e;
    }
}
