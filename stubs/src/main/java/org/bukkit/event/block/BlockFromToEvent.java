// Stand-in for Bukkit's BlockFromToEvent: liquid flows toward a face.
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, this event cannot be cancelled.
 */
public class BlockFromToEvent extends Event {
    private final Block block;
    private final BlockFace face;

    public BlockFromToEvent(Block block, BlockFace face) {
        this.block = block;
        this.face = face;
    }

    public Block getBlock() {
        return block;
    }

    public Block getToBlock() {
        return block.getRelative(face);
    }

    public BlockFace getFace() {
        return face;
    }
}
