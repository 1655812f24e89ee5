// Stand-in for the Bukkit API (stubs/): a bat.
package org.bukkit.entity;

public interface Bat extends Entity {
}
