/*
 * A plain mutable count, zero at start; setViolations stores any int as given, negatives included.
 */
package me.quanebex.matrix;

public class ViolationCounter {
    private int violations;

    public int getViolations() {
        return violations;
    }

    public void setViolations(int violations) {
        this.violations = violations;
    }
}
