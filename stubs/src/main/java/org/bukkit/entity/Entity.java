// Stand-in for the Bukkit API (stubs/): an entity of a world.
package org.bukkit.entity;

public interface Entity {
    int getEntityId();

    boolean isDead();

    void remove();
}
