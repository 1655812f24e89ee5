// Stand-in for the Bukkit API (stubs/): a point in a world.
package org.bukkit;

public class Location {
    private final double x, z;

    /**
     * Keeps only x and z, whereas Bukkit's Location also stores the world, y, yaw and pitch.
     */
    public Location(World world, double x, double y, double z) {
        this.x = x;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }
}
