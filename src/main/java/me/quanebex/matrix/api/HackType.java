/*
 * Mirrors ExecutionGuard's constants, in the same order, for callers outside the plug-in.
 * primaryFlag has no setter and stays false, while secondaryFlag starts true and changes only
 * through setSecondaryFlag.
 */
package me.quanebex.matrix.api;

/**
 * The check types as other plug-ins name them; each matches the ExecutionGuard constant of the
 * same name.
 */
public enum HackType {
    MOVEMENT, ROTATION, BLOCK;

    private static boolean primaryFlag;
    private static boolean secondaryFlag = true;

    public static boolean primaryFlag() {
        return primaryFlag;
    }

    public static boolean secondaryFlag() {
        return secondaryFlag;
    }

    public static void setSecondaryFlag(boolean value) {
        secondaryFlag = value;
    }
}
