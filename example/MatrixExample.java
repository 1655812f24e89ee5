// Starts the plug-in on the stand-in server (stubs/) and calls its API as another plug-in would.
// Run: java -cp stubs/target/bukkit-stub-1.0.jar:target/matrix-1.0.jar example/MatrixExample.java NAMES...
import java.util.ArrayList;
import java.util.List;

import me.quanebex.matrix.api.HackType;
import me.quanebex.matrix.api.MatrixAPI;
import org.bukkit.StubServer;
import org.bukkit.entity.Player;

public class MatrixExample {
    public static void main(String[] args) throws Exception {
        StubServer.load();
        List<Player> players = new ArrayList<>();
        for (String name : args) {
            // Players join after the plug-in has loaded, so its join handling creates their data
            // as they arrive.
            players.add(StubServer.join(name));
        }
        // Forty ticks 50 ms apart, about two seconds, give getTPS real tick spacing to measure,
        // close to 20.
        StubServer.tick(40, 50);

        // At least one name is needed on the command line, or get(0) throws
        // IndexOutOfBoundsException.
        MatrixAPI.setBypass(players.get(0), true);
        for (Player player : players) {
            MatrixAPI.setViolations(player, HackType.MOVEMENT, 3);
        }
        for (Player player : players) {
            System.out.println(player.getName() + ": bypass=" + MatrixAPI.isBypass(player)
                    + " MOVEMENT violations=" + MatrixAPI.getViolations(player, HackType.MOVEMENT)
                    + " latency=" + MatrixAPI.getLatency(player) + " TPS=" + MatrixAPI.getTPS());
        }

        // Quitting drops the player's data, so isBypass on the next line prints false.
        StubServer.quit(players.get(0));
        System.out.println(players.get(0).getName() + " has quit: bypass=" + MatrixAPI.isBypass(players.get(0)));
    }
}
