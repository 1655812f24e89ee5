// Stand-in for the Bukkit API (stubs/): the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.StubServer;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    // The name in plugin.yml, which StubServer sets while it loads this plug-in
    private final String name = StubServer.loadingName;

    public void onEnable() {
    }

    public File getDataFolder() {
        return new File(StubServer.pluginsFolder, name);
    }

    public Logger getLogger() {
        // Plain named logger, without Bukkit's PluginLogger name prefix.
        return Logger.getLogger(name);
    }
}
