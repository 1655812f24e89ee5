/*
 * Exposes two switches through getters with no setters, so enabled() always returns true and
 * disabled() always returns false.
 */
package me.quanebex.matrix;

public class ControlFlags {
    private static boolean enabled = true;
    private static boolean disabled;

    public static boolean enabled() {
        return enabled;
    }

    public static boolean disabled() {
        return disabled;
    }
}
