/*
 * These end-to-end tests load the plug-in through StubServer and drive it only through MatrixAPI
 * and StubServer's join, quit and tick. They check player tracking, per-player bypass, verbose and
 * violation state, per-check switches, permission reload, latency, TPS, the periodic save and the
 * start-up log line. Each test starts from a reset server whose plugins folder is a fresh
 * temporary directory. tearDown restores the two pieces of static state the tests change, so later
 * tests see the defaults.
 */
package me.quanebex.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import me.quanebex.matrix.api.HackType;
import me.quanebex.matrix.api.MatrixAPI;
import org.bukkit.StubServer;
import org.bukkit.StubServer.StubPlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MatrixTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        StubServer.reset();
        // The plug-in's data folder lands under this root; savesTrackedPlayers reads
        // Matrix/players.txt from it.
        StubServer.pluginsFolder = folder.getRoot();
    }

    @After
    public void tearDown() {
        // StubServer.reset() does not touch these static switches, so they are put back after
        // every test, failed ones included.
        GlobalSettings.enabled = true;
        MatrixAPI.setEnable(HackType.ROTATION, true);
    }

    /**
     * This method is package-visible and static so HelpersTest can load the plug-in too; the cast
     * expects plugin.yml to name Matrix as its main class.
     */
    static PlayerDataManager start() throws Exception {
        return ((Matrix) StubServer.load()).getPlayerDataManager();
    }

    @Test
    public void startsFromPluginYml() throws Exception {
        StubPlayer before = StubServer.join("Alice");
        PlayerDataManager manager = start();
        // Alice joined before loading, so her data comes from onEnable's reload of players already
        // online, while Bob's comes from his join.
        assertNotNull(manager.getPlayer(before.getUniqueId()));
        StubPlayer later = StubServer.join("Bob");
        assertEquals("Bob", manager.getPlayer(later.getUniqueId()).getName());
    }

    @Test
    public void tracksOnlinePlayers() throws Exception {
        PlayerDataManager manager = start();
        StubPlayer alice = StubServer.join("Alice");
        MatrixAPI.setBypass(alice, true);
        UUID ghost = UUID.randomUUID();
        // Puts data straight into the map for a UUID that no online player has.
        manager.getPlayers().put(ghost, new PlayerData(ghost, "Ghost"));
        manager.reload();
        // reload drops entries for players who are not online.
        assertNull(manager.getPlayer(ghost));
        // reload also resets Alice's bypass: the flag set through the API is not kept, and she
        // lacks matrix.bypass.
        assertFalse(manager.getPlayer(alice.getUniqueId()).isBypass());

        StubServer.quit(alice);
        // Quitting removes the player's data.
        assertNull(manager.getPlayer(alice.getUniqueId()));
        GlobalSettings.enabled = false;
        StubPlayer bob = StubServer.join("Bob");
        // With GlobalSettings.enabled off, a joining player is not tracked.
        assertNull(manager.getPlayer(bob.getUniqueId()));
        MatrixAPI.setVerbose(bob, true);
        MatrixAPI.setViolations(bob, HackType.BLOCK, 2);
        // API setters on an untracked player do nothing, so reads give false and 0.
        assertFalse(MatrixAPI.hasVerbose(bob));
        assertEquals(0, MatrixAPI.getViolations(bob, HackType.BLOCK));
    }

    @Test
    public void bypassPerPlayer() throws Exception {
        start();
        StubPlayer alice = StubServer.join("Alice");
        StubPlayer bob = StubServer.join("Bob");
        MatrixAPI.setBypass(alice, true);
        assertTrue(MatrixAPI.isBypass(alice));
        assertFalse(MatrixAPI.isBypass(bob));

        // Ghost is made directly, not through join, so there is no data for it and the bypass
        // below is not kept.
        StubPlayer ghost = new StubPlayer("Ghost");
        MatrixAPI.setBypass(ghost, true);
        assertFalse(MatrixAPI.isBypass(ghost));
    }

    @Test
    public void verbosePerPlayer() throws Exception {
        start();
        StubPlayer alice = StubServer.join("Alice");
        StubPlayer bob = StubServer.join("Bob");
        MatrixAPI.setVerbose(alice, true);
        assertTrue(MatrixAPI.hasVerbose(alice));
        assertFalse(MatrixAPI.hasVerbose(bob));
    }

    @Test
    public void violationsPerPlayerAndCheck() throws Exception {
        start();
        StubPlayer alice = StubServer.join("Alice");
        StubPlayer bob = StubServer.join("Bob");
        MatrixAPI.setViolations(alice, HackType.MOVEMENT, 3);
        MatrixAPI.setViolations(alice, HackType.BLOCK, 1);
        assertEquals(3, MatrixAPI.getViolations(alice, HackType.MOVEMENT));
        // Checks that were never set read 0, and counts are kept per player, as Bob's MOVEMENT
        // shows.
        assertEquals(0, MatrixAPI.getViolations(alice, HackType.ROTATION));
        assertEquals(1, MatrixAPI.getViolations(alice, HackType.BLOCK));
        assertEquals(0, MatrixAPI.getViolations(bob, HackType.MOVEMENT));
    }

    @Test
    public void switchingOneCheckOff() {
        // There is no start() here, because switching a check needs no loaded plug-in; tearDown
        // turns ROTATION back on.
        MatrixAPI.setEnable(HackType.ROTATION, false);
        assertFalse(MatrixAPI.isEnable(HackType.ROTATION));
        assertTrue(MatrixAPI.isEnable(HackType.MOVEMENT));
        assertTrue(MatrixAPI.isEnable(HackType.BLOCK));
    }

    @Test
    public void reloadPermissionCache() throws Exception {
        start();
        StubPlayer alice = StubServer.join("Alice");
        alice.setPermission("matrix.bypass", true);
        MatrixAPI.reloadPermissionCache(alice);
        // The granted permission reaches bypass through the reload; verbose stays false because
        // matrix.verbose was never granted.
        assertTrue(MatrixAPI.isBypass(alice));
        assertFalse(MatrixAPI.hasVerbose(alice));
        alice.setPermission("matrix.bypass", false);
        // Revoking the permission and reloading turns bypass off again, so reload writes both
        // values.
        MatrixAPI.reloadPermissionCache(alice);
        assertFalse(MatrixAPI.isBypass(alice));
    }

    @Test
    public void latencyIsThePing() throws Exception {
        start();
        StubPlayer alice = StubServer.join("Alice");
        alice.setPing(87);
        assertEquals(87, MatrixAPI.getLatency(alice));
    }

    @Test
    public void tpsFollowsTickSpacing() throws Exception {
        start();
        // No ticks have run yet, so there are fewer than two stamps and getTPS gives the default
        // of 20.
        assertEquals(20, MatrixAPI.getTPS(), 0);
        // Thirty ticks with no spacing span almost no time, so the very high rate is capped at 20.
        StubServer.tick(30, 0);
        assertEquals(20, MatrixAPI.getTPS(), 0);
        // Fifteen ticks 100 ms apart leave about 11 stamps in the last second: 10 intervals over
        // 1.0 s give 10 TPS, and the bounds allow some slack for timing.
        StubServer.tick(15, 100);
        double tps = MatrixAPI.getTPS();
        assertTrue("TPS " + tps, tps > 5 && tps < 15);
    }

    @Test
    public void savesTrackedPlayers() throws Exception {
        start();
        StubPlayer alice = StubServer.join("Alice");
        StubPlayer bob = StubServer.join("Bob");
        MatrixAPI.setBypass(alice, true);
        MatrixAPI.setViolations(bob, HackType.BLOCK, 2);
        File file = new File(folder.getRoot(), "Matrix/players.txt");
        // Twenty ticks without waiting are enough for the first save to run.
        StubServer.tick(20, 0);
        List<String> lines = Files.readAllLines(file.toPath());
        // There is one line per tracked player; contains is used so the test does not depend on
        // line order.
        assertEquals(2, lines.size());
        assertTrue(lines.contains(alice.getUniqueId() + " Alice bypass=true verbose=false MOVEMENT=0 ROTATION=0 BLOCK=0"));
        assertTrue(lines.contains(bob.getUniqueId() + " Bob bypass=false verbose=false MOVEMENT=0 ROTATION=0 BLOCK=2"));

        StubServer.quit(bob);
        // Bob's line must survive 599 more ticks, up to tick 619, and be gone at tick 620, which
        // pins the next save to that tick.
        StubServer.tick(599, 0);
        assertEquals(2, Files.readAllLines(file.toPath()).size());
        StubServer.tick(1, 0);
        lines = Files.readAllLines(file.toPath());
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).contains(" Alice "));
    }

    @Test
    public void logsTheStart() throws Exception {
        StringBuilder log = new StringBuilder();
        // The handler sees the message only if the plug-in logs through the logger named Matrix.
        Logger logger = Logger.getLogger("Matrix");
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                log.append(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        logger.addHandler(handler);
        StubServer.join("Alice");
        StubServer.join("Bob");
        // Two players are online when the plug-in loads, and the whole log captured during start
        // must be exactly this one message.
        start();
        logger.removeHandler(handler);
        assertEquals("Player data manager started with 2 players online", log.toString());
    }
}
