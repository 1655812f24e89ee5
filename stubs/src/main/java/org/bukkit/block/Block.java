// Stand-in for the Bukkit API (stubs/): a block of a world.
package org.bukkit.block;

public interface Block {
}
