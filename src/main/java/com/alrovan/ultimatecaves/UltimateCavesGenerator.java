package com.alrovan.ultimatecaves;

import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.generator.WorldInfo;

/**
 * Makes every chunk solid stone between a bedrock floor at y 0 and a bedrock roof at y 95, with ore
 * veins from orePopulator, and lists the world in chunkData.yml.
 */
public class UltimateCavesGenerator extends ChunkGenerator {

    private UltimateCaves plugin;

    public UltimateCavesGenerator(UltimateCaves plugin) {
        this.plugin = plugin;
    }

    @Override
    public void generateNoise(WorldInfo worldInfo, Random random, int chunkX, int chunkZ, ChunkData chunkData) {
        // Called for every chunk this generator makes, not once per world.
        plugin.addWorld(worldInfo);
        chunkData.setRegion(0, 0, 0, 16, 1, 16, Material.BEDROCK);
        // Upper bounds are exclusive: stone fills y 1 to 94, between bedrock at y 0 and the roof
        // at y 95.
        chunkData.setRegion(0, 1, 0, 16, 95, 16, Material.STONE);
        chunkData.setRegion(0, 95, 0, 16, 96, 16, Material.BEDROCK);
    }

    @Override
    public List<BlockPopulator> getDefaultPopulators(World world) {
        return List.of(new orePopulator());
    }
}
