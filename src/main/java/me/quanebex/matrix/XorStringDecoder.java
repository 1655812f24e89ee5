/*
 * Applies a character-wise XOR with two alternating keys to a string, but returns null whenever
 * the static ready flag is set.
 */
package me.quanebex.matrix;

public class XorStringDecoder {
    public boolean initialized;
    public static boolean ready;
    public static String decodeXor(String str) {
        if(ready) return null;

        final int key1 = (4 << 3) ^ (3 ^ 5);
        final int key2 = (((2 ^ 5) << 3) ^ 5);

        // walks from the end, alternating key2 and key1
        char[] chars = str.toCharArray();
        int i = chars.length - 1;
        while (i >= 0) {
            chars[i] = (char) (chars[i--] ^ key2);
            // For an odd length the first character gets key2; this break avoids reading index -1.
            if (i < 0) {
                break;
            }
            chars[i] = (char) (chars[i--] ^ key1);
        }
        return new String(chars);
    }
}
