/*
 * Checks the caves world: stone and ore between bedrock at y 0 and y 95, mine schematics pasted as
 * far-out chunks load, and the spawn schematic pasted once around chunk 2 -2. Tests move the
 * player with tp to make chunks load, then read chunkData.yml. There, chunkData.<world> lists
 * pasted chunks as "x z" and chestData.<world> lists chest positions. The plain "world" must never
 * be listed there.
 */
package com.alrovan.ultimatecaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrovan.schemapi.SchemAPI;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

class WorldTest extends ServerTest {

    @Test
    void cavesAreStoneWithOreBetweenBedrockAndTheWorldIsListed() {
        World caves = server.getWorld("caves");
        Set<Material> found = EnumSet.noneOf(Material.class);
        // Blocks -32 to 31 cover chunks -2 to 1 on each axis, all of which are made when the
        // server starts.
        for (int x = -32; x < 32; x++) {
            for (int z = -32; z < 32; z++) {
                assertEquals(Material.BEDROCK, caves.getBlockAt(x, 0, z).getType());
                assertEquals(Material.BEDROCK, caves.getBlockAt(x, 95, z).getType());
                for (int y = 1; y < 95; y++) {
                    found.add(caves.getBlockAt(x, y, z).getType());
                }
            }
        }
        assertTrue(found.contains(Material.STONE));
        // The failure message prints every material found, to show which ores are missing.
        assertTrue(found.stream().anyMatch(type -> type.name().endsWith("_ORE")), found.toString());
        assertTrue(yml("chunkData.yml").contains("chunkData.caves"));
        // Only a world that runs the cave generator is added to chunkData.yml.
        assertFalse(yml("chunkData.yml").contains("chunkData.world"));
    }

    @Test
    void minesArePastedFarOutAndApartWithFilledChests() {
        for (int x = 0; x < 10; x++) {
            for (int z = 0; z < 10; z++) {
                // The teleports step 80 blocks from 400 to 1120, so chunks 25 to 70 are loaded on
                // both axes, well away from spawn.
                type("tp caves " + (400 + x * 80) + " 30 " + (400 + z * 80) + " north");
            }
        }
        FileConfiguration data = yml("chunkData.yml");
        List<String> mines = data.getStringList("chunkData.caves");
        assertFalse(mines.isEmpty());
        for (String mine : mines) {
            String[] a = mine.split(" ");
            // Every mine chunk lies more than 16 chunks from 0 0 along x or along z.
            assertTrue(Math.abs(Integer.parseInt(a[0])) > 16 || Math.abs(Integer.parseInt(a[1])) > 16, mine);
            for (String other : mines) {
                String[] b = other.split(" ");
                int dx = Math.abs(Integer.parseInt(a[0]) - Integer.parseInt(b[0]));
                int dz = Math.abs(Integer.parseInt(a[1]) - Integer.parseInt(b[1]));
                // mine == other compares references and so skips only an entry paired with itself;
                // every other pair must be more than 16 chunks apart in x or z.
                assertTrue(mine == other || dx > 16 || dz > 16, mine + " and " + other);
            }
        }
        List<String> chests = data.getStringList("chestData.caves");
        assertTrue(chests.size() >= mines.size());
        for (String position : chests) {
            String[] p = position.split(" ");
            // Chest positions are stored as decimals, so they are parsed as doubles and cut to int
            // before the chest is looked up.
            assertTrue(filled(chest("caves", (int) Double.parseDouble(p[0]), (int) Double.parseDouble(p[1]), (int) Double.parseDouble(p[2]))), position);
        }
    }

    @Test
    void spawnIsPastedWhenChunk2Minus2LoadsAgainAndOnlyOnce() {
        World caves = server.getWorld("caves");
        // Block 32 -32 lies in chunk 2 -2, since 32 >> 4 is 2 and -32 >> 4 is -2.
        type("tp caves 32 30 -32 north");
        assertEquals(Material.STONE_BRICKS, caves.getBlockAt(29, 25, -35).getType());
        // The palette names the chest with its block states.
        assertEquals(Material.CHEST, caves.getBlockAt(32, 26, -32).getType());
        assertEquals(Material.AIR, caves.getBlockAt(35, 28, -29).getType());
        caves.unloadChunk(2, -2);
        // After the unload, the chunk loads again, but each list still holds one entry, so the
        // spawn is not pasted a second time.
        type("tp caves 32 30 -32 north");
        assertEquals(List.of("2 -2"), yml("chunkData.yml").getStringList("chunkData.caves"));
        assertEquals(List.of("32.0 26.0 -32.0"), yml("chunkData.yml").getStringList("chestData.caves"));
    }

    @Test
    void pastesKeepSixteenChunksFromEarlierOnesAndAreCentred() {
        World caves = server.getWorld("caves");
        SchemAPI sc = ((UltimateCaves) server.plugin).Sc;
        type("tp caves 32 30 -32 north");
        // After the spawn paste at chunk 2 -2, chunk -14 14 is 16 chunks away on both axes and is
        // refused; -15 14 (17 in x) and 2 15 (17 in z) are allowed.
        assertFalse(sc.canPaste(new Location(caves, -14 * 16, 25, 14 * 16)));
        assertTrue(sc.canPaste(new Location(caves, -15 * 16, 25, 14 * 16)));
        assertTrue(sc.canPaste(new Location(caves, 2 * 16, 25, 15 * 16)));
        // A location in another world is allowed, since the spacing is only checked within a
        // world.
        assertTrue(sc.canPaste(new Location(server.getWorld("world"), 32, 25, -32)));
        Location centred = SchemAPI.DescenterLocation((short) 7, (short) 8, new Location(caves, 10, 25, 10));
        assertEquals(7, centred.getX());
        // From 10 10 with sizes 7 and 8, x drops by 7 / 2 = 3 and z by 8 / 2 = 4, giving 7 and 6.
        assertEquals(6, centred.getZ());
    }
}
