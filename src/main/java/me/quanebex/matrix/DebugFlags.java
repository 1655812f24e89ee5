/*
 * Holds two static switches, both false at start: primaryFlag() reads the first and
 * setSecondaryFlag() writes the second.
 */
package me.quanebex.matrix;

public class DebugFlags {
    private static boolean primaryFlag;
    private static boolean secondaryFlag;

    public static boolean primaryFlag() {
        return primaryFlag;
    }

    public static void setSecondaryFlag(boolean value) {
        secondaryFlag = value;
    }
}
