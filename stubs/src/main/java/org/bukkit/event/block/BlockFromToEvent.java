// Stand-in for Bukkit's BlockFromToEvent: liquid flows toward a face.
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.event.Event;

public class BlockFromToEvent extends Event {
    private final Block to;
    private final BlockFace face;

    public BlockFromToEvent(Block block, BlockFace face) {
        to = block.getRelative(face);
        this.face = face;
    }

    public Block getToBlock() {
        return to;
    }

    public BlockFace getFace() {
        return face;
    }
}
