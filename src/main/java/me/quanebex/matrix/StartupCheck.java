/*
 * All the work happens in the constructor. It counts Bukkit.getOnlinePlayers() at that moment, so
 * two players online give "Player data manager started with 2 players online".
 * Matrix.getInstance() must already be set, because its logger is used.
 */
package me.quanebex.matrix;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/**
 * Reports the start through the plug-in's logger, and to the sender when one is given.
 */
public class StartupCheck {
    public StartupCheck(CommandSender sender) {
        String message = "Player data manager started with " + Bukkit.getOnlinePlayers().size() + " players online";
        Matrix.getInstance().getLogger().info(message);
        if (sender != null) sender.sendMessage(message);
    }
}
