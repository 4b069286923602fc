/*
 * Drives the plug-in's /uc subcommands through typed lines on a fresh server and checks both the
 * printed replies and what each command leaves on disk or in the world. Most tests first place a
 * chest with setblock and record it with "/uc add chest". They then read chunkData.yml or
 * lootTable.yml back with yml() to see what was written. Replies to the player come back prefixed
 * "[to Steve]", console replies "[Console]" and restock notices "[Broadcast]".
 */
package com.alrovan.ultimatecaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

    @Test
    void helpNamesGetchest() {
        // contains() is run on the list of printed lines, so this help line must match a whole
        // line exactly, spacing included.
        assertTrue(type("/uc").contains("[to Steve] /uc getchest <area>   : Add chests in area to data file"));
    }

    @Test
    void reloadReadsTheFilesFromDisk() throws IOException {
        // A recorded chest is needed so that the later restock has something to fill and
        // broadcasts at all.
        type("setblock 0 65 -3 chest", "/uc add chest");
        // The edit goes only to the file on disk, so the broadcast text "Edited" after /uc reload
        // shows that reload re-read lootTable.yml.
        edit("lootTable.yml", "Config.message", "Edited");
        assertEquals(List.of("[to Steve] Successfuly Reload"), type("/uc reload"));
        assertEquals(List.of("[Broadcast] Edited"), type("/uc restock"));
    }

    @Test
    void addItemWritesTheHeldItemToTheFirstFreeEntry() {
        type("give diamond 5");
        assertEquals(List.of("[to Steve] Successfuly add"), type("/uc add item 2 3 40"));
        FileConfiguration loot = yml("lootTable.yml");
        // The test expects key 5, the first entry the default loot table leaves free, holding the
        // amount, rolls and chance arguments in that order.
        assertEquals(List.of(2, 3, 40), List.of(loot.getInt("items.5.amount"), loot.getInt("items.5.rolls"), loot.getInt("items.5.chance")));
        ItemStack item = loot.getItemStack("items.5.item");
        // The stored stack has amount 1 even though 5 diamonds were held; the loot amount is kept
        // separately as the first argument, 2.
        assertEquals(List.of(Material.DIAMOND, 1), List.of(item.getType(), item.getAmount()));
        assertEquals(List.of("[to Steve] Usage: /uc add item <amount> <rolls> <chance>"), type("/uc add item 2 3"));
        // Without the leading slash the line goes to the console, which this subcommand refuses.
        assertEquals(List.of("[Console] Command only for players"), type("uc add item 2 3 40"));
    }

    @Test
    void addChestRecordsAndFillsTheChestLookedAt() {
        type("setblock 0 65 -3 chest");
        // Looking down from 0.5 64 0.5 hits the plain world's stone, which reaches up to y 63, so
        // the target is not a chest.
        assertEquals(List.of("[to Steve] Block isn't a chest"), type("tp world 0.5 64 0.5 down", "/uc add chest"));
        // Facing north, the blocks between the player and the chest at 0 65 -3 are air, so the
        // chest is the block looked at.
        assertEquals(List.of("[to Steve] Successfuly add"), type("tp world 0.5 64 0.5 north", "/uc add chest"));
        // add chest stores the position as whole numbers "x y z" under chestData.<world name>.
        assertEquals(List.of("0 65 -3"), yml("chunkData.yml").getStringList("chestData.world"));
        assertTrue(filled(chest("world", 0, 65, -3)));
    }

    @Test
    void getchestRecordsAndFillsTheChestsAroundThePlayer() {
        type("setblock 3 9 -5 chest", "setblock -5 91 5 trapped_chest", "setblock 6 30 0 chest", "/uc getchest 5");
        // With area 5 around the player at 0.5 64 0.5, the chests at x 3 and x -5 are taken, at
        // heights 9 and 91 alike, while the one at x 6 is left out; a trapped chest counts too.
        assertEquals(List.of("3 9 -5", "-5 91 5"), yml("chunkData.yml").getStringList("chestData.world"));
        assertTrue(filled(chest("world", 3, 9, -5)) && filled(chest("world", -5, 91, 5)));
        assertEquals(List.of("[to Steve] Usage: /uc getchest <number to expand area>"), type("/uc getchest"));
    }

    @Test
    void restockClearsAndRefillsEveryRecordedChest() {
        type("setblock 0 65 -3 chest", "/uc add chest");
        Inventory chest = chest("world", 0, 65, -3);
        for (int i = 0; i < chest.getSize(); i++) {
            // Every slot is filled with stone, so any stone left after restock would mean the
            // chest was not cleared first.
            chest.setItem(i, new ItemStack(Material.STONE, 1));
        }
        assertEquals(List.of("[Broadcast] The cave chests have been restocked!"), type("/uc restock"));
        assertTrue(filled(chest));
        assertFalse(Arrays.stream(chest.getContents()).filter(Objects::nonNull).anyMatch(item -> item.getType() == Material.STONE));
    }

    @Test
    void defaultCopiesBackAMissingSchematic() {
        // Deleting a bundled schematic lets the test see that /uc default writes it back.
        assertTrue(file("schem/2.schem").delete());
        type("/uc default");
        assertTrue(file("schem/2.schem").isFile());
    }

    @Test
    void spawncreatePastesTheSpawnInAnEnabledWorldOnly() {
        // After a reload the paste is still recorded on disk.
        type("/uc reload");
        // The player starts in "world", which has no cave generator, so the paste is refused
        // there.
        assertEquals(List.of("[to Steve] This world is not enabled for UltimateCaves"), type("/uc spawncreate"));
        // The spawn is pasted around chunk 0 0 even though the player stands at -100 100.
        assertEquals(List.of("[to Steve] Successfuly Load!"), type("tp caves -100 30 100 north", "/uc spawncreate"));
        assertEquals(Material.CHEST, server.getWorld("caves").getBlockAt(0, 26, 0).getType());
        assertEquals(List.of("0 0"), yml("chunkData.yml").getStringList("chunkData.caves"));
        // Unlike add chest, the spawn paste stores the chest position as decimals, "0.0 26.0 0.0".
        assertEquals(List.of("0.0 26.0 0.0"), yml("chunkData.yml").getStringList("chestData.caves"));
    }

    @Test
    void spawncreatePastesACurrentSchematicsWaterCauldron() throws IOException {
        CompoundBinaryTag palette = CompoundBinaryTag.builder().putInt("minecraft:water_cauldron[level=3]", 0).build();
        // A one-block schematic with Width and Length 1 and no Height tag, whose palette names the
        // block together with its states; the paste must strip the states to find the material.
        BinaryTagIO.writer().write(CompoundBinaryTag.builder().putShort("Width", (short) 1).putShort("Length", (short) 1)
                .put("Palette", palette).putByteArray("BlockData", new byte[] {0}).build(), file("schem/spawn.schem").toPath(), BinaryTagIO.Compression.GZIP);
        type("tp caves -100 30 100 north", "/uc spawncreate");
        assertEquals(Material.WATER_CAULDRON, server.getWorld("caves").getBlockAt(0, 25, 0).getType());
    }
}
