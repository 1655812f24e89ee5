/*
 * Tests the plug-in's helper classes against concrete values: block timeouts counted in ticks,
 * rounding, medians and averages, distances, angle and pair holders, the fixed order of kit items,
 * entity ids and random player picks, and the string coders. setUp resets the server before each
 * test and points its plugins folder at target/plugins. Only blocksTimeOut loads the plug-in.
 */
package me.quanebex.matrix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.UnaryOperator;

import me.quanebex.matrix.api.MatrixAPI;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StubServer;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class HelpersTest {
    @Before
    public void setUp() {
        StubServer.reset();
        // This is a fixed folder, unlike MatrixTest's temporary one, so anything the loaded
        // plug-in writes here is kept after the run.
        StubServer.pluginsFolder = new File("target/plugins");
    }

    @Test
    public void blocksTimeOut() throws Exception {
        // StubServer.tick below is what advances the tick count for the block timeouts.
        MatrixTest.start();
        BlockTimeoutTask task = new BlockTimeoutTask();
        Block left = new Block() {
        };
        Block renewed = new Block() {
        };
        task.addBlock(left);
        assertTrue(task.containsBlock(left));
        // Removal takes effect at once, without waiting for a timeout.
        task.removeBlock(left);
        assertFalse(task.containsBlock(left));

        task.addBlock(left);
        task.addBlock(renewed);
        StubServer.tick(14, 50);
        // Adding renewed again at tick 14 restarts its time, while left, now 14 ticks old, must
        // still be held.
        task.addBlock(renewed);
        assertTrue(task.containsBlock(left));
        StubServer.tick(16, 50);
        // At tick 30, left is 30 ticks old and must be gone, while renewed is only 16 ticks past
        // its re-add and must remain; the test passes only if a block outlives 16 ticks but not
        // 30.
        assertFalse(task.containsBlock(left));
        assertTrue(task.containsBlock(renewed));
    }

    @Test
    public void floorAndMedian() {
        // floor rounds toward negative infinity: -2.5 gives -3 where an int cast would give -2,
        // and an exact -3.0 stays -3.
        assertEquals(-3, MathUtil.floor(-2.5));
        assertEquals(-3, MathUtil.floor(-3.0));
        assertEquals(2, MathUtil.floor(2.7));
        List<Double> odd = Arrays.asList(3.0, 1.0, 2.0);
        assertEquals(2.0, MathUtil.median(odd), 0);
        // median must not sort the caller's list; Arrays.asList allows an in-place sort, which
        // would leave the list reading 1, 2, 3.
        assertEquals(Arrays.asList(3.0, 1.0, 2.0), odd);
        // With an even count the upper middle value is taken: sorted 1, 2, 3, 4 gives 3, not the
        // mean 2.5.
        assertEquals(3.0, MathUtil.median(Arrays.asList(4.0, 1.0, 3.0, 2.0)), 0);
        List<Double> alternating = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            alternating.add((double) (i % 2));
        }
        // Sixteen 0s and sixteen 1s: once sorted, the upper middle element, index 16, is the first
        // 1, so the median is 1.0.
        assertEquals(1.0, MathUtil.median(alternating), 0);
    }

    @Test
    public void averagesAndSum() {
        assertEquals(1.5, MathUtil.averageDouble(Arrays.asList(1.0, 2.0)), 0);
        // Whole-number averages truncate: (3 + 4) / 2 = 3.5 becomes 3 for both long and int.
        assertEquals(3L, MathUtil.averageLong(Arrays.asList(3L, 4L)));
        assertEquals(3, MathUtil.averageInt(Arrays.asList(3, 4)));
        // An empty list averages to zero in every form, rather than giving NaN or throwing an
        // exception.
        assertEquals(0.0, MathUtil.averageDouble(Collections.<Double>emptyList()), 0);
        assertEquals(0L, MathUtil.averageLong(Collections.<Long>emptyList()));
        assertEquals(0, MathUtil.averageInt(Collections.<Integer>emptyList()));
        // sumInts takes a deque, not just a list: 1 + 2 + 3 = 6.
        assertEquals(6, MathUtil.sumInts(new ArrayDeque<>(Arrays.asList(1, 2, 3))));
    }

    @Test
    public void distances() {
        Vector a = new Vector(0, 5, 0);
        Vector b = new Vector(3, 9, 4);
        // Horizontal distance ignores y: dx 3 and dz 4 give 5, although y also differs by 4.
        assertEquals(5.0, MathUtil.horizontalDistance(a, b), 1e-9);
        assertEquals(11.0, MathUtil.manhattanDistance3D(a, b), 1e-9);
        Location from = new Location(null, 0, 0, 0);
        Location to = new Location(null, -3, 8, 4);
        // This is the same 3-4-5 triangle built from Locations; the negative x and the y of 8 do
        // not change it.
        assertEquals(5.0, MathUtil.horizontalDistanceLocation(from, to), 1e-9);
        // XZ Manhattan distance adds absolute values: |-3| + |4| = 7, not 1.
        assertEquals(7.0, MathUtil.manhattanDistanceXZ(from, to), 1e-9);
        // The length of b in the xz plane is sqrt(9 + 16) = 5.
        assertEquals(5.0, MathUtil.horizontalLength(b), 1e-9);
        // The helpers above have not changed b's y.
        assertEquals(9.0, b.getY(), 0);
    }

    @Test
    public void angleSet() {
        AngleSet angles = new AngleSet(10, 20, -30, 40);
        assertEquals(10, angles.getYaw(), 0);
        assertEquals(20, AngleSet.getPitch(angles), 0);
        assertEquals(-30, angles.getBodyYaw(), 0);
        assertEquals(40, AngleSet.getHeadPitch(angles), 0);
        // body yaws -30 and 60 differ by 30 in absolute value
        assertEquals(30.0 / 180, angles.averageAngleDifference(new AngleSet(40, 50, 60, 70)), 1e-9);
    }

    @Test
    public void floatPair() {
        FloatPair pair = new FloatPair(1, 2);
        assertEquals(1, pair.getFirst(), 0);
        assertEquals(2, pair.getSecond(), 0);
        assertEquals(1, FloatPair.firstOf(pair), 0);
    }

    @Test
    public void kitItemsInOrder() {
        // Arrays are compared position by position, so the order in KitItems is part of what is
        // tested; that order is not sorted by tier, since helmets start with diamond but
        // chestplates start with iron.
        assertArrayEquals(new Material[]{Material.IRON_SWORD, Material.IRON_PICKAXE, Material.DIAMOND_SWORD,
                Material.DIAMOND_AXE, Material.IRON_AXE, Material.FISHING_ROD, Material.TORCH}, types(KitItems.tools));
        assertArrayEquals(new Material[]{Material.DIAMOND_HELMET, Material.IRON_HELMET, Material.LEATHER_HELMET},
                types(KitItems.helmets));
        assertArrayEquals(new Material[]{Material.IRON_CHESTPLATE, Material.DIAMOND_CHESTPLATE,
                Material.LEATHER_CHESTPLATE}, types(KitItems.chestplates));
        assertArrayEquals(new Material[]{Material.IRON_LEGGINGS, Material.DIAMOND_LEGGINGS,
                Material.LEATHER_LEGGINGS}, types(KitItems.leggings));
        assertArrayEquals(new Material[]{Material.IRON_BOOTS, Material.LEATHER_BOOTS, Material.DIAMOND_BOOTS},
                types(KitItems.boots));
    }

    private static Material[] types(ItemStack[] items) {
        // Maps each stack to its Material, so only item types are compared, not amounts or other
        // stack data.
        return Arrays.stream(items).map(ItemStack::getType).toArray(Material[]::new);
    }

    @Test
    public void randomBukkitHelper() throws Exception {
        int fake = RandomBukkitHelper.spawnBatEntityId(true);
        // With true, the id must lie between 100000 and 199999 inclusive.
        assertTrue(fake >= 100000 && fake <= 199999);
        int bat = RandomBukkitHelper.spawnBatEntityId(false);
        // With false, two calls in a row must give consecutive ids.
        assertEquals(bat + 1, RandomBukkitHelper.spawnBatEntityId(false));

        Player alice = StubServer.join("Alice");
        // With Alice alone there is nobody else to pick, so the result is null.
        assertNull(RandomBukkitHelper.randomOtherPlayerName(alice));
        StubServer.join("Bob");
        StubServer.join("Carol");
        List<String> names = new ArrayList<>();
        // Thirty draws between Bob and Carol: if each pick is even, the chance that one never
        // shows is 2 × 0.5^30, about 2 in a billion.
        for (int i = 0; i < 30; i++) {
            names.add(RandomBukkitHelper.randomOtherPlayerName(alice));
        }
        // The player passed in must never be picked.
        assertFalse(names.contains("Alice"));
        assertTrue(names.contains("Bob") && names.contains("Carol"));
    }

    @Test
    public void stringCodersUndoThemselves() {
        List<UnaryOperator<String>> coders = Arrays.asList(
                MathUtil::decodeString, MatrixAPI::decodeString, XorStringDecoder::decodeXor);
        for (UnaryOperator<String> coder : coders) {
            String once = coder.apply("Hello, block");
            assertNotEquals("Hello, block", once);
            assertEquals("Hello, block", coder.apply(once));
        }
    }
}
