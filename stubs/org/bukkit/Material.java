// Stand-in for the Bukkit API's Material: the ones the plug-in and its bundled data name.
package org.bukkit;

/**
 * This stub has only a few materials, unlike Bukkit's full enum.
 */
public enum Material {
    AIR, STONE, BEDROCK, CHEST, TRAPPED_CHEST, OAK_PLANKS, COBBLESTONE, STONE_BRICKS, EMERALD_BLOCK,
    COAL_ORE, DIAMOND_ORE, EMERALD_ORE, REDSTONE_ORE, GOLD_ORE, LAPIS_ORE, IRON_ORE,
    WATER_CAULDRON, COAL, TORCH, BREAD, IRON_INGOT, DIAMOND
}
