// Pass-through stand-in: the plug-in's hidden strings are not decoded, so this returns its
// argument unchanged.
package me.quanebex.matrix;

public class StringDecoder {
    /**
     * Gives back the argument itself, so a null input returns null with no exception.
     */
    public static String decode(String s) {
        return s;
    }
}
