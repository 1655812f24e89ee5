/*
 * Holds two floats fixed at construction and hands them out through getters that each check
 * FlowGuard and the static guardFlag first. When a gate closes, a getter returns 0.0F instead of
 * the field; firstOf and getFirst gate on FlowGuard.shouldSkip, while getSecond gates on
 * FlowGuard.shouldRun.
 */
package me.quanebex.matrix;

public class FloatPair {
    public static boolean guardFlag;
    private float first;
    private float second;

    /**
     * Static form of getFirst; a null pair throws NullPointerException only when both gates pass,
     * since a closed gate returns 0.0F before the field is read.
     */
    public static float firstOf(FloatPair pair) {
        boolean skip = FlowGuard.shouldSkip();
        boolean guard = guardFlag;

        gate: {
            try {
                if (skip) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            try {
                if (guard) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            return pair.first;
        }

        // Example: with guardFlag true this returns 0.0F whatever first holds, so a caller cannot
        // tell a gated read from a stored zero.
        try {
            return 0.0F;
        } catch (RuntimeException e) {
            throw passThrough(e);
        }
    }

    public float getFirst() {
        boolean skip = FlowGuard.shouldSkip();
        boolean guard = guardFlag;

        gate: {
            try {
                if (skip) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            try {
                if (guard) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            return this.first;
        }

        try {
            return 0.0F;
        } catch (RuntimeException e) {
            throw passThrough(e);
        }
    }

    public float getSecond() {
        // Opposite sense to the other getters: here the gate closes when shouldRun is false, not
        // when shouldSkip is true.
        boolean run = FlowGuard.shouldRun();
        boolean guard = guardFlag;

        gate: {
            try {
                if (!run) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            try {
                if (guard) {
                    break gate;
                }
            } catch (RuntimeException e) {
                throw passThrough(e);
            }

            return this.second;
        }

        try {
            return 0.0F;
        } catch (RuntimeException e) {
            throw passThrough(e);
        }
    }

    public FloatPair(float first, float second) {
        this.first = first;
        this.second = second;
    }

    private static RuntimeException passThrough(RuntimeException e) {
        return e;
    }
}
