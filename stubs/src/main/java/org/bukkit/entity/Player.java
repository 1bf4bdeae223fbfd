// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.*;
import org.bukkit.command.CommandSender;

public record Player(Block at, BlockFace looking, boolean op) implements CommandSender {
    public boolean hasPermission(String name) {
        return op;
    }

    /**
     * Ignores the transparent set and passes through air only.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Block block = at.getRelative(looking);
        for (int i = 1; i < maxDistance && block.getType() == Material.AIR; i++)
            block = block.getRelative(looking);
        return block;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }
}
