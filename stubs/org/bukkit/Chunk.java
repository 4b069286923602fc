// Stand-in for a server chunk: its blocks and the inventories of its chests.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.Inventory;

/**
 * Unlike Bukkit, where Chunk and ChunkGenerator.ChunkData are separate interfaces, one object here
 * both takes the generator's blocks and serves as the loaded chunk.
 */
public class Chunk implements ChunkGenerator.ChunkData {
    private final World world;
    private final int x;
    private final int z;
    private final Material[] blocks = new Material[16 * 16 * World.HEIGHT];
    private final Map<Integer, Inventory> chests = new HashMap<>();
    boolean loaded;
    boolean populated;

    Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
        Arrays.fill(blocks, Material.AIR);
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public Block getBlock(int x, int y, int z) {
        return world.getBlockAt(this.x * 16 + x, y, this.z * 16 + z);
    }

    private static int index(int x, int y, int z) {
        return (y * 16 + z) * 16 + x;
    }

    public Material get(int x, int y, int z) {
        return y < 0 || y >= World.HEIGHT ? Material.AIR : blocks[index(x, y, z)];
    }

    /** Sets a block; a block outside the world's height is left out, as on the server. */
    public void set(int x, int y, int z, Material type) {
        if (y >= 0 && y < World.HEIGHT) {
            blocks[index(x, y, z)] = type;
            chests.remove(index(x, y, z));
        }
    }

    public Inventory inventory(int x, int y, int z) {
        return chests.computeIfAbsent(index(x, y, z), key -> new Inventory(27));
    }

    public void setRegion(int xMin, int yMin, int zMin, int xMax, int yMax, int zMax, Material material) {
        for (int y = yMin; y < yMax; y++) {
            for (int z = zMin; z < zMax; z++) {
                for (int x = xMin; x < xMax; x++) {
                    set(x, y, z, material);
                }
            }
        }
    }
}
