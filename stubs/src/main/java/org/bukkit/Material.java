// Stand-in for Bukkit's Material (pre-1.13 names).
package org.bukkit;

public enum Material {
    AIR, STONE, COBBLESTONE, COAL_ORE, IRON_ORE, DIAMOND_ORE, BEDROCK, STATIONARY_WATER, LAVA, DISPENSER,
    DIAMOND_PICKAXE
}
