/*
 * Builds five shared arrays of single-item stacks, one for tools and one for each armour slot,
 * when the class is first initialized.
 */
package me.quanebex.matrix;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class KitItems {
    public static boolean guardFlag;
    /**
     * Public and mutable, so any caller that changes an array or one of its stacks changes it for
     * every other user.
     */
    public static ItemStack[] helmets;
    public static ItemStack[] tools;
    public static ItemStack[] leggings;
    public static ItemStack[] chestplates;
    public static ItemStack[] boots;

    static {
        // All five nested checks read the same local, so either every array is filled or, if
        // guardFlag reads true here, every array stays null.
        boolean guard = guardFlag;
        if (!guard) {
            // Seven tools; each armour array below holds three pieces in the order listed, and
            // each stack has an amount of 1.
            KitItems.tools = new ItemStack[]{new ItemStack(Material.IRON_SWORD), new ItemStack(Material.IRON_PICKAXE), new ItemStack(Material.DIAMOND_SWORD), new ItemStack(Material.DIAMOND_AXE), new ItemStack(Material.IRON_AXE), new ItemStack(Material.FISHING_ROD), new ItemStack(Material.TORCH)};
            if (!guard) {
                KitItems.boots = new ItemStack[]{new ItemStack(Material.IRON_BOOTS), new ItemStack(Material.LEATHER_BOOTS), new ItemStack(Material.DIAMOND_BOOTS)};
                if (!guard) {
                    KitItems.leggings = new ItemStack[]{new ItemStack(Material.IRON_LEGGINGS), new ItemStack(Material.DIAMOND_LEGGINGS), new ItemStack(Material.LEATHER_LEGGINGS)};
                    if (!guard) {
                        KitItems.chestplates = new ItemStack[]{new ItemStack(Material.IRON_CHESTPLATE), new ItemStack(Material.DIAMOND_CHESTPLATE), new ItemStack(Material.LEATHER_CHESTPLATE)};
                        if (!guard) {
                            KitItems.helmets = new ItemStack[]{new ItemStack(Material.DIAMOND_HELMET), new ItemStack(Material.IRON_HELMET), new ItemStack(Material.LEATHER_HELMET)};
                        }
                    }
                }
            }
        }
    }
}
