// Stand-in for a server world: a chunk's terrain comes from the generator when first needed, its
// populators run on its first load, and every load fires ChunkLoadEvent.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.block.Block;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.generator.LimitedRegion;
import org.bukkit.generator.WorldInfo;

public class World implements WorldInfo {
    /** Blocks are kept from y 0 to 127; the region and the height limits are those of an overworld, -64 to 319. */
    public static final int HEIGHT = 128;

    private final String name;
    private final ChunkGenerator generator;
    private final Map<Long, Chunk> chunks = new HashMap<>();
    private final Random random = new Random();

    public World(String name, ChunkGenerator generator) {
        this.name = name;
        this.generator = generator;
    }

    public String getName() {
        return name;
    }

    /** The chunk with its terrain, generated if new, without loading it; a world with no generator is flat stone up to y 63. */
    Chunk terrain(int x, int z) {
        return chunks.computeIfAbsent(key(x, z), key -> {
            Chunk chunk = new Chunk(this, x, z);
            if (generator == null) {
                // A server with no plug-in generator makes its usual terrain instead.
                chunk.setRegion(0, 0, 0, 16, 64, 16, Material.STONE);
            } else {
                generator.generateNoise(this, random, x, z, chunk);
            }
            return chunk;
        });
    }

    private static long key(int x, int z) {
        return ((long) x << 32) ^ (z & 0xffffffffL);
    }

    public Chunk getChunkAt(int x, int z) {
        Chunk chunk = terrain(x, z);
        if (!chunk.loaded) {
            chunk.loaded = true;
            boolean isNew = !chunk.populated;
            chunk.populated = true;
            if (isNew && generator != null) {
                for (BlockPopulator populator : generator.getDefaultPopulators(this)) {
                    try {
                        populator.populate(this, random, x, z, region(x, z));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
            Bukkit.getServer().getPluginManager().callEvent(new ChunkLoadEvent(chunk, isNew));
        }
        return chunk;
    }

    public boolean unloadChunk(int x, int z) {
        Chunk chunk = chunks.get(key(x, z));
        boolean loaded = chunk != null && chunk.loaded;
        if (loaded) {
            chunk.loaded = false;
        }
        return loaded;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** The chunk at x, z and the eight around it, as the server hands them to a populator. */
    private LimitedRegion region(int chunkX, int chunkZ) {
        return new LimitedRegion() {
            public boolean isInRegion(int x, int y, int z) {
                return Math.abs((x >> 4) - chunkX) <= 1 && Math.abs((z >> 4) - chunkZ) <= 1 && y >= -64 && y < 320;
            }

            public Material getType(int x, int y, int z) {
                check(x, y, z);
                return terrain(x >> 4, z >> 4).get(x & 15, y, z & 15);
            }

            public void setType(int x, int y, int z, Material type) {
                check(x, y, z);
                terrain(x >> 4, z >> 4).set(x & 15, y, z & 15, type);
            }

            private void check(int x, int y, int z) {
                if (!isInRegion(x, y, z)) {
                    throw new IllegalArgumentException("Coordinates " + x + ", " + y + ", " + z + " are not in the region");
                }
            }
        };
    }
}
