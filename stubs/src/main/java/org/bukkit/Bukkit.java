// Stand-in for the Bukkit API (stubs/): the server's entry points, answered by StubServer.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return StubServer.pluginManager;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        // Hands out the live, changeable list, whereas Bukkit returns a view that cannot be
        // modified.
        return StubServer.onlinePlayers;
    }

    public static List<World> getWorlds() {
        return StubServer.worlds;
    }
}
