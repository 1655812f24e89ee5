/*
 * Supplies random values for server-side use: an entity id, the name of another online player, or
 * a string built from a fixed table. Each method returns a fixed fallback, a constant id or null,
 * unless ControlFlags reports enabled and the shared active flag is false.
 */
package me.quanebex.matrix;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Player;

public class RandomBukkitHelper {
    public static boolean active;
    /**
     * Twenty-six entries filled once at class load; randomString draws from them with repetition.
     */
    private final static String[] alphabet = new String[]{
            StringDecoder.decode(""), AesKeyExpander.expand(""), StringDecoder.decode(""), AesKeyExpander.expand(""),
            StringDecoder.decode(""), AesKeyExpander.expand(""), StringDecoder.decode(""), AesKeyExpander.expand(""),
            StringDecoder.decode(""), AesKeyExpander.expand(""), StringDecoder.decode(""), AesKeyExpander.expand(""),
            StringDecoder.decode(""), AesKeyExpander.expand(""), StringDecoder.decode(""), AesKeyExpander.expand(""),
            StringDecoder.decode(""), AesKeyExpander.expand(""), StringDecoder.decode(""), AesKeyExpander.expand(""),
            StringDecoder.decode(""), AesKeyExpander.expand(""), StringDecoder.decode(""), AesKeyExpander.expand(""),
            StringDecoder.decode(""), AesKeyExpander.expand("")
    };

    public static int spawnBatEntityId(boolean fakePlayer) {
        if (!ControlFlags.enabled() || active) return 1997533415;

        if (fakePlayer) {
            // Ids for a fake player fall in 100000 to 199999 and touch no world.
            return 100000 + new Random().nextInt(100000);
        }

        // spawns a bat only to take its entity id
        World world = Bukkit.getWorlds().get(0);
        // Uses the first world Bukkit lists. The bat is removed straight away unless already dead,
        // and its id is read after that.
        Bat bat = world.spawn(new Location(world, 0, 0, 0), Bat.class);
        if (!bat.isDead()) {
            bat.remove();
        }
        return bat.getEntityId();
    }

    public static String randomOtherPlayerName(Player player) {
        if (!ControlFlags.enabled() || active) return null;

        // Copies the online list so the caller can be taken out; when nobody else is online the
        // result is null.
        List<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        players.remove(player);
        if (players.isEmpty()) return null;
        return players.get(new Random().nextInt(players.size())).getName();
    }

    // Builds a random string
    public static String randomString() {
        if (!ControlFlags.enabled() || active) return null;
        // Length is 5 to 10 table entries, each picked independently.
        int length = 5 + new Random().nextInt(6);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (;;) {
            if(!(i < length)) break;
            sb.append(alphabet[new Random().nextInt(alphabet.length)]);
            i++;
        }
        return sb.toString();
    }
}
