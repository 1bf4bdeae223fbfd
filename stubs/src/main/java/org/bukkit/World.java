// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public record World(String getName, Map<List<Integer>, Block> blocks) {
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(new Location(this, x, y, z)));
    }
}
