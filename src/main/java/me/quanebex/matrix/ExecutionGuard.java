/*
 * The check types each hold their own on/off switch on the enum constant, so one setEnabled call
 * changes that check for every player and caller. primaryFlag() always returns true and
 * secondaryFlag() always returns false.
 */
package me.quanebex.matrix;

/**
 * The check types; each is switched on until setEnabled(false).
 */
public enum ExecutionGuard {
    MOVEMENT, ROTATION, BLOCK;

    private static boolean primaryFlag = true;
    private static boolean secondaryFlag;
    private boolean enabled = true;

    public static boolean primaryFlag() {
        return primaryFlag;
    }

    public static boolean secondaryFlag() {
        return secondaryFlag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
