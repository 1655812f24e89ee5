// Stand-in for the Bukkit API (stubs/): an online player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    UUID getUniqueId();

    String getName();

    int getPing();

    boolean hasPermission(String name);
}
