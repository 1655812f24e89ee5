/*
 * Static helpers for rounding, horizontal, 3D and Manhattan distances between Bukkit vectors and
 * locations, averages, a median, a queue sum and a character-XOR string transform. Each method is
 * independent, shares no state and has no call order, and none changes its arguments.
 */
package me.quanebex.matrix;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class MathUtil
{
    /**
     * Rounds towards negative infinity.
     */
    public static int floor(final double n) {
        final int i = (int)n;
        // Casting truncates toward zero, so only negative non-integers need the extra step: -2.5
        // casts to -2, which is above -2.5, so -3 is returned, while 2.5 gives 2.
        if (n < i) {
            return i - 1;
        }
        return i;
    }
    
    public static double manhattanDistanceXZ(final Location location, final Location location2) {
        return Math.abs(location.getX() - location2.getX()) + Math.abs(location.getZ() - location2.getZ());
    }
    
    public static double horizontalLength(final Vector vector) {
        // The clone matters because setY changes the vector in place, and without it the caller's
        // vector would lose its Y.
        return vector.clone().setY(0).length();
    }
    
    public static double median(final List<Double> list) {
        // Sorting a copy leaves the caller's list in its original order.
        final ArrayList<Double> sorted = new ArrayList<Double>(list);
        sorted.sort(new Comparator<Double>() {
            @Override
            public int compare(final Double first, final Double second) {
                return Double.compare(first, second);
            }
        });
        // For an even size this picks the upper of the two middle values: size 4 gives index 2. An
        // empty list makes get throw.
        return sorted.get(sorted.size() / 2);
    }
    
    public static double horizontalDistance(final Vector vector, final Vector vector2) {
        final double dx = vector2.getX() - vector.getX();
        final double dz = vector2.getZ() - vector.getZ();
        return Math.sqrt(dx * dx + dz * dz);
    }
    
    public static long averageLong(final List<Long> list) {
        if (list.size() == 0) {
            return 0L;
        }
        long n = 0L;
        final Iterator<Long> iterator = list.iterator();
        while (iterator.hasNext()) {
            n += iterator.next();
        }
        // Integer division truncates toward zero, so the list 1, 2 averages to 1.
        return n / list.size();
    }
    
    public static int averageInt(final List<Integer> list) {
        if (list.size() == 0) {
            return 0;
        }
        int n = 0;
        final Iterator<Integer> iterator = list.iterator();
        while (iterator.hasNext()) {
            n += iterator.next().intValue();
        }
        // Truncates like averageLong: the list 2, 3 gives 2.
        return n / list.size();
    }
    
    /**
     * XORs the characters from the end backwards, alternating the keys 60 and 44.
     */
    public static String decodeString(final String s) {
        final int length = s.length();
        final char[] array = new char[length];
        int i = length - 1;
        while (i >= 0) {
            // The last character always gets 60, so which key the first character gets depends on
            // the length: for length 3, index 2 uses 60, index 1 uses 44 and index 0 uses 60.
            array[i] = (char)(s.charAt(i) ^ 60);
            i--;
            if (i < 0) {
                break;
            }
            array[i] = (char)(s.charAt(i) ^ 44);
            i--;
        }
        return new String(array);
    }
    
    public static int sumInts(final Queue<Integer> queue) {
        // An empty queue gives 0.
        int n = 0;
        final Iterator<Integer> iterator = queue.iterator();
        while (iterator.hasNext()) {
            n += iterator.next().intValue();
        }
        return n;
    }
    
    public static double manhattanDistance3D(final Vector vector, final Vector vector2) {
        return Math.abs(vector.getX() - vector2.getX()) + Math.abs(vector.getY() - vector2.getY())
                + Math.abs(vector.getZ() - vector2.getZ());
    }
    
    public static double horizontalDistanceLocation(final Location location, final Location location2) {
        final double dx = location.getX() - location2.getX();
        final double dz = location.getZ() - location2.getZ();
        return Math.sqrt(dx * dx + dz * dz);
    }
    
    public static double averageDouble(final List<Double> list) {
        if (list.size() == 0) {
            return 0.0;
        }
        double n = 0.0;
        final Iterator<Double> iterator = list.iterator();
        while (iterator.hasNext()) {
            n += iterator.next();
        }
        return n / list.size();
    }
}
