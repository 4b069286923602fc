/*
 * Pastes schematic files into a world block by block and keeps per-world lists, in the data
 * manager's configuration, of chunks that received a paste and of chest positions. pasteSchematic
 * asks canPaste whether any recorded chunk lies nearby and records the target chunk. It then reads
 * the compressed NBT and maps palette indices to block data through the server-version reader. It
 * shifts the origin with DescenterLocation and decodes the packed block indices. Chests placed
 * this way are refilled through ChestUtils and logged; checkFiles restores the bundled schematics.
 */
package com.alrovan.schemapi;

import com.alrovan.ultimatecaves.Files.DataManager;
import com.alrovan.ultimatecaves.UltimateCaves;
import com.alrovan.ultimatecaves.utils.ChestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.nbt.NBTCompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.block.data.BlockData;
import org.bukkit.configuration.file.FileConfiguration;

public class SchemAPI {
    public UltimateCaves plugin;
    public DataManager data;
    /**
     * Holds the chunkData.<world> and chestData.<world> string lists; the plugin's reloadConfig
     * replaces this reference, and each change here is followed by data.saveMessages().
     */
    public FileConfiguration chunkData;

    public File m1;
    public File m2;
    public File m3;
    public File s;

    public SchemAPI(UltimateCaves plugin){
        this.plugin = plugin;
        this.data = plugin.data;
        this.chunkData = data.getMessages();

        this.m1 = new File(plugin.getDataFolder().getAbsolutePath() + File.separator + "schem" + File.separator + "1.schem");
        this.m2 = new File(plugin.getDataFolder().getAbsolutePath() + File.separator + "schem" + File.separator + "2.schem");
        this.m3 = new File(plugin.getDataFolder().getAbsolutePath() + File.separator + "schem"+ File.separator + "3.schem");
        this.s = new File(plugin.getDataFolder().getAbsolutePath() + File.separator + "schem" + File.separator + "spawn.schem");
    }

    /**
     * A world with no chunkData entry allows pasting. Otherwise every chunk within 16 on both
     * axes, a 33 by 33 square, is looked up as "x z", and one hit refuses; for chunk (2, -5), x
     * runs -14 to 18 and z -21 to 11.
     */
    public boolean canPaste(Location l){
        if (!chunkData.contains("chunkData." + l.getWorld().getName())){
            return true;
        }else {

            for (int x = l.getChunk().getX() - 16; x <= l.getChunk().getX() + 16; x++){
                for (int z = l.getChunk().getZ() - 16; z <= l.getChunk().getZ() + 16; z++){
                    String str = String.valueOf(x) + " " +  String.valueOf(z);
                    List<String> chunks = chunkData.getStringList("chunkData." + l.getWorld().getName());

                    if (chunks.contains(str)){
                        return false;
                    }
                }
            }

            return true;
        }
    }

    public void pasteSchematic(Location loc, File f)
    {
        if (canPaste(loc)) {
            ChestUtils cu = new ChestUtils(plugin);
            try {

                // The chunk is recorded and saved before the file is opened, so a later read or
                // decode failure still leaves it blocking nearby pastes.
                String str = String.valueOf(loc.getChunk().getX()) + " " + String.valueOf(loc.getChunk().getZ());
                if (!chunkData.contains("chunkData." + loc.getWorld().getName())){
                    List<String> chunks = new ArrayList<String>();
                    chunks.add(str);
                    chunkData.set("chunkData." + loc.getWorld().getName(), chunks);
                    data.saveMessages();
                }else if (chunkData.contains("chunkData." + loc.getWorld().getName())){
                    List<String> chunks = chunkData.getStringList("chunkData." + loc.getWorld().getName());
                    chunks.add(str);
                    chunkData.set("chunkData." + loc.getWorld().getName(), chunks);
                    data.saveMessages();
                }

                NBTTagCompound nbt;
                try (FileInputStream fis = new FileInputStream(f)) {
                    nbt = NBTCompressedStreamTools.a(fis);
                }
                short width = nbt.g("Width");
                short length = nbt.g("Length");
                // The palette's string form is read by the reader for this server version.
                HashMap<Integer, BlockData> PaletteMap = PaletteGetMap(plugin.getNBTUtils().getPalette(f));
                byte[] blocks = nbt.m("BlockData");
                // DescenterLocation changes the Location it is given, so the caller's loc object
                // is shifted too.
                loc = DescenterLocation(width, length, loc);

                int index = 0;
                int i = 0;
                // Each byte adds seven bits, lowest group first, and a set high bit means another
                // byte follows: 0x81 0x01 gives 1 | (1 << 7) = 129; a sixth byte is rejected.
                while (i < blocks.length) {
                    // Decode one VarInt palette index
                    int value = 0;
                    int varintLength = 0;
                    while (true) {
                        value |= (blocks[i] & 127) << varintLength++ * 7;
                        if (varintLength > 5) {
                            throw new IOException("VarInt too big (probably corrupted data)");
                        }
                        if ((blocks[i] & 0x80) != 128) {
                            i++;
                            break;
                        }
                        i++;
                    }

                    // x varies fastest, then z, then y: with width 4 and length 3, index 17 gives
                    // y = 1, remainder 5, z = 1, x = 1.
                    int y = index / (width * length);
                    int z = (index % (width * length)) / width;
                    int x = (index % (width * length)) % width;

                    Location l = new Location(loc.getWorld(), x + loc.getX(), y + loc.getY(), z + loc.getZ());

                    BlockData bdata = PaletteMap.get(value);
                    l.getBlock().setBlockData(bdata);

                    index++;

                    if (l.getBlock().getType() == Material.CHEST || l.getBlock().getType() == Material.TRAPPED_CHEST){
                        cu.replaceChestsContent((Chest) l.getBlock().getState());

                        // Location coordinates are doubles, so entries read like "10.0 64.0 -3.0".
                        String strc = l.getX() + " " + l.getY() + " " + l.getZ();
                        if (!chunkData.contains("chestData." + l.getWorld().getName())){
                            List<String> chests = new ArrayList<String>();
                            chests.add(strc);
                            chunkData.set("chestData." + l.getWorld().getName(), chests);
                            data.saveMessages();
                        }else if (chunkData.contains("chestData." + l.getWorld().getName())){
                            List<String> chests = chunkData.getStringList("chestData." + l.getWorld().getName());
                            chests.add(strc);
                            chunkData.set("chestData." + l.getWorld().getName(), chests);
                            data.saveMessages();
                        }
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects one wrapping character at each end around quoted "name":index pairs joined by
     * commas. {"minecraft:stone":0,"minecraft:oak_log[axis=y]":1} becomes
     * stone:0?oak_log[axis=y]:1 and splits into two entries. Commas inside state brackets have no
     * quote after them, so they survive. Null or empty input returns null.
     */
    private static HashMap<Integer, BlockData> PaletteGetMap(String paletteString) {
        if ((paletteString == null) || (paletteString.length() == 0)) {
            return null;
        }
        HashMap<Integer, BlockData> palette = new HashMap<>();
        paletteString = paletteString.substring(1, paletteString.length() - 1);
        paletteString = paletteString.replaceAll("minecraft:", "");
        paletteString = paletteString.replaceAll(",\"", "\\?\"");
        paletteString = paletteString.replaceAll("\"", "");
        String[] values = paletteString.split("\\?");
        for (String s : values) {
            String[] set = s.split(":");
            if (set[0].contains("_wall")){
                set[0] = convertWalls(set[0]);
            }
            if(set[0].contains("cauldron")){
                set[0] = fixCauldron(set[0]);
            }
            palette.put(Integer.parseInt(set[1]), Bukkit.createBlockData("minecraft:" + set[0]));
        }
        return palette;
    }

    /**
     * Removes a level=0 state and renames a plain cauldron that has states to water_cauldron.
     */
    private static String fixCauldron(String s) {
        // cauldron[level=0] becomes cauldron; cauldron[level=2] becomes water_cauldron[level=2].
        return s.replaceAll("\\[level=0]","").replaceAll("^cauldron\\[","water_cauldron\\[");
    }

    /**
     * cobblestone_wall[east=true,north=false] becomes cobblestone_wall[east=low,north=none]; other
     * properties pass through.
     */
    public static String convertWalls(String string) {
        String b = string;
        b = b.replaceAll("east=false","east=none");
        b = b.replaceAll("west=false","west=none");
        b = b.replaceAll("north=false","north=none");
        b = b.replaceAll("south=false","south=none");
        b = b.replaceAll("east=true","east=low");
        b = b.replaceAll("west=true","west=low");
        b = b.replaceAll("north=true","north=low");
        b = b.replaceAll("south=true","south=low");
        return b;
    }

    /**
     * Centres the footprint on the target: width 8 subtracts 4 and width 7 subtracts 3 from x, and
     * length does the same on z; the Location is changed in place and returned.
     */
    public static Location DescenterLocation(short width, short length, Location loc){
        if (width % 2 == 0){
            loc.setX(loc.getX() - (width/2));
        }else{
            loc.setX(loc.getX() - ((width - 1)/2));
        }

        if (length % 2 == 0){
            loc.setZ(loc.getZ() - (length/2));
        }else{
            loc.setZ(loc.getZ() - ((length - 1)/2));
        }

        return loc;
    }

    /**
     * copyFiles rewrites all four files, so each missing file triggers a full copy.
     */
    public void checkFiles(){
        if (!m1.exists()){
            plugin.copyFiles();
        }
        if (!m2.exists()){
            plugin.copyFiles();
        }
        if (!m3.exists()){
            plugin.copyFiles();
        }
        if (!s.exists()){
            plugin.copyFiles();
        }
    }
}
