// Stand-in for the Bukkit API (stubs/): a world of the server.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface World {
    <T extends Entity> T spawn(Location location, Class<T> clazz);
}
