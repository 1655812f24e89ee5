/*
 * A single public static flag that any class can change at run time.
 */
package me.quanebex.matrix;

public class GlobalSettings {
    // Whether joining players are tracked
    public static boolean enabled = true;
}
