// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    private Object data;

    public Block(Location location) {
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public BlockState getState() {
        return new BlockState(data);
    }

    public Block getRelative(BlockFace face) {
        return location.getWorld().getBlockAt(location.getBlockX() + face.modX, location.getBlockY(),
                location.getBlockZ() + face.modZ);
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Sets air only; Bukkit's breakNaturally also drops the block's items.
     */
    public void breakNaturally() {
        type = Material.AIR;
    }

    public record BlockState(Object getData) {
    }
}
