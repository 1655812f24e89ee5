/*
 * Holds one player's state: the UUID and name, both fixed at construction; bypass and verbose
 * flags that start false; and a ViolationTracker created with the object, so every check starts at
 * zero and getViolationTracker never returns null. DataSaveTask reads all of these to build a save
 * line.
 */
package me.quanebex.matrix;

import java.util.UUID;

public class PlayerData {
    private final UUID uuid;
    private final String name;
    private boolean bypass;
    private boolean verbose;
    private final ViolationTracker violationTracker = new ViolationTracker();

    public PlayerData(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public boolean isBypass() {
        return bypass;
    }

    public void setBypass(boolean bypass) {
        this.bypass = bypass;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public ViolationTracker getViolationTracker() {
        return violationTracker;
    }
}
