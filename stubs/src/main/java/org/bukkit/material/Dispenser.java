// Stand-in for Bukkit's Dispenser data.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public record Dispenser(BlockFace getFacing) {
}
