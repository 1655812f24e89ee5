/*
 * Two switches with getters only: shouldRun() always returns true and shouldSkip() always returns
 * false.
 */
package me.quanebex.matrix;

public class FlowGuard {
    private static boolean shouldRun = true;
    private static boolean shouldSkip;

    public static boolean shouldRun() {
        return shouldRun;
    }

    public static boolean shouldSkip() {
        return shouldSkip;
    }
}
