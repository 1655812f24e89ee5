// Pass-through stand-in: the plug-in's hidden strings are not decoded, so this returns its
// argument unchanged.
package me.quanebex.matrix;

public class AesKeyExpander {
    /**
     * Returns the very same reference, so a null input comes back as null.
     */
    public static String expand(String s) {
        return s;
    }
}
