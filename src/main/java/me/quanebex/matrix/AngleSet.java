/*
 * Holds four angles of one orientation and scores how far two such sets differ. Every getter,
 * instance or static, and the comparison return 0 instead of real data unless ControlFlags reports
 * enabled and the shared active flag is false.
 */
package me.quanebex.matrix;

public class AngleSet {
    private double yaw, pitch, bodyYaw, headPitch;

    /**
     * Shared by all instances; while it is true, every accessor and the comparison yield 0.
     */
    public static boolean active;

    public double getYaw() {
        if(!ControlFlags.enabled() || active) return 0;
        return yaw;
    }

    public double getPitch() {
        if(!ControlFlags.enabled() || active) return 0;
        return pitch;
    }

    public double getBodyYaw() {
        if(!ControlFlags.enabled() || active) return 0;
        return bodyYaw;
    }

    public double getHeadPitch() {
        if(!ControlFlags.enabled() || active) return 0;
        return headPitch;
    }

    public static double getYaw(AngleSet angles) {
        if(ControlFlags.disabled() || active) return 0;
        return angles.yaw;
    }

    public static double getPitch(AngleSet angles) {
        if(ControlFlags.disabled() || active) return 0;
        return angles.pitch;
    }

    public static double getBodyYaw(AngleSet angles) {
        if(ControlFlags.disabled() || active) return 0;
        return angles.bodyYaw;
    }

    public static double getHeadPitch(AngleSet angles) {
        if(ControlFlags.enabled() && !active)
            return angles.headPitch;
        return 0;
    }

    public AngleSet(double yaw, double pitch, double bodyYaw, double headPitch) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.bodyYaw = bodyYaw;
        this.headPitch = headPitch;
    }

    /**
     * Each term is an absolute difference divided by 180, and the result is their mean. For
     * example, yaw 90 vs 0 and head pitch 18 vs 0, with the others equal, give (0.5 + 0.1) / 4 =
     * 0.15.
     */
    public double averageAngleDifference(AngleSet other) {
        if(ControlFlags.disabled() || active) return 0;
        double yawd = Math.abs(yaw - other.yaw) / 180;
        double pitchd = Math.abs(pitch - other.pitch) / 180;
        // Body yaw compares magnitudes only, so -30 and 30 count as no difference.
        double bodyYawd = Math.abs(Math.abs(bodyYaw) - Math.abs(other.bodyYaw)) / 180;
        double headPitchd = Math.abs(headPitch - other.headPitch) / 180;
        return (yawd + pitchd + bodyYawd + headPitchd) / 4;
    }
}
