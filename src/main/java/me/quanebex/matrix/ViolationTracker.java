/*
 * Keeps one ViolationCounter per ExecutionGuard for a player, all created in the constructor, so
 * getViolations finds a counter for every type. getCounters returns the live EnumMap, which
 * DataSaveTask walks in declaration order.
 */
package me.quanebex.matrix;

import java.util.EnumMap;
import java.util.Map;

public class ViolationTracker {
    private final Map<ExecutionGuard, ViolationCounter> counters = new EnumMap<>(ExecutionGuard.class);

    public ViolationTracker() {
        for (ExecutionGuard type : ExecutionGuard.values()) {
            counters.put(type, new ViolationCounter());
        }
    }

    public int getViolations(ExecutionGuard type) {
        return counters.get(type).getViolations();
    }

    public Map<ExecutionGuard, ViolationCounter> getCounters() {
        return counters;
    }
}
