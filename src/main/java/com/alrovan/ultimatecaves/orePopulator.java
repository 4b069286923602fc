/*
 * Places at most one ore vein per populated chunk. It picks a random column in the chunk and draws
 * one of seven ores, each with its own chance, step range and height cap. If the chosen block is
 * stone inside the limited region, a random walk turns stone into that ore.
 */
package com.alrovan.ultimatecaves;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.LimitedRegion;
import org.bukkit.generator.WorldInfo;

public class orePopulator extends BlockPopulator{
    @Override
    public void populate(WorldInfo worldInfo, Random random, int cx, int cz, LimitedRegion region) {
        // cx and cz are chunk coordinates, so x and z start within that chunk's 16 by 16 columns.
        int x = random.nextInt(16) + cx * 16;
        int y;
        int z = random.nextInt(16) + cz * 16;

        int i;
        boolean isStone;

        // These defaults are always overwritten, since nextInt(7) returns only 0 to 6 and each
        // value has a case.
        Material ore = Material.EMERALD_BLOCK;
        int rarity = 1;
        int radius = 3;
        int height = 80;

        switch (random.nextInt(7)) {
            case 0: {
                ore = Material.COAL_ORE;
                rarity = 3;
                radius = 5;
                height = 80;
                break;
            }
            case 1: {
                ore = Material.DIAMOND_ORE;
                rarity = 85;
                radius = 1;
                height = 20;
                break;
            }
            case 2: {
                ore = Material.EMERALD_ORE;
                rarity = 90;
                radius = 1;
                height = 40;
                break;
            }
            case 3: {
                ore = Material.REDSTONE_ORE;
                rarity = 15;
                radius = 4;
                height = 30;
                break;
            }
            case 4: {
                ore = Material.GOLD_ORE;
                rarity = 20;
                radius = 3;
                height = 40;
                break;
            }
            case 5: {
                ore = Material.LAPIS_ORE;
                rarity = 7;
                radius = 5;
                height = 80;
                break;
            }
            case 6: {
                ore = Material.IRON_ORE;
                rarity = 10;
                radius = 4;
                height = 80;
                break;
            }
        }
        // Higher rarity means rarer: a vein starts when a 0..99 roll exceeds it, so coal forms 96
        // times in 100, lapis 92, iron 89, redstone 84, gold 79, diamond 14 and emerald 9.
        if (random.nextInt(100) > rarity) {
            // y lies in 0..height-1, so diamond stays below 20 and coal, lapis and iron below 80.
            y = random.nextInt(height);
            if (region.isInRegion(x, y, z)) {
                if (region.getType(x, y, z) == Material.STONE) {
                    isStone = true;
                    // Random walk through stone, placing ore on each step
                    while (isStone) {
                        region.setType(x, y, z, ore);
                        // radius bounds the moves between placements: radius 1 always gives
                        // exactly one move, radius 5 up to five, leaving gaps in the vein.
                        for (i = 0; i < random.nextInt(radius) + 1; ++i) {
                            // The six face directions are equally likely.
                            switch (random.nextInt(6)) {
                                case 0: {
                                    ++x;
                                    break;
                                }
                                case 1: {
                                    ++y;
                                    break;
                                }
                                case 2: {
                                    ++z;
                                    break;
                                }
                                case 3: {
                                    --x;
                                    break;
                                }
                                case 4: {
                                    --y;
                                    break;
                                }
                                case 5: {
                                    --z;
                                    break;
                                }
                            }
                            // The walk ends when it reaches a non-stone block, including ore it
                            // placed itself, or a position outside the region.
                            isStone = region.isInRegion(x, y, z) && region.getType(x, y, z) == Material.STONE;
                        }
                    }
                }
            }
        }
    }
}
