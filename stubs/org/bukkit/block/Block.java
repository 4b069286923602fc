// Stand-in for the Bukkit API's Block: a position in a world; looking it up loads its chunk.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    private Chunk chunk() {
        return world.getChunkAt(x >> 4, z >> 4);
    }

    public Material getType() {
        return chunk().get(x & 15, y, z & 15);
    }

    public void setType(Material type) {
        chunk().set(x & 15, y, z & 15, type);
    }

    /**
     * Only the material is kept, so block states such as a cauldron's level are lost, unlike in
     * Bukkit.
     */
    public void setBlockData(BlockData data) {
        setType(data.getMaterial());
    }

    /** A chest's state is a Chest with the block's inventory. */
    public BlockState getState() {
        if (getType() != Material.CHEST && getType() != Material.TRAPPED_CHEST) {
            return new BlockState() { };
        }
        Inventory inventory = chunk().inventory(x & 15, y, z & 15);
        return (Chest) () -> inventory;
    }
}
