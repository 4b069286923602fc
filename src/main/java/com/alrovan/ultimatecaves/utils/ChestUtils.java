/*
 * Fills chests with random loot drawn from the loot configuration and restocks chests whose
 * positions are stored per world as "x y z" strings. CreateItemStackArrayFromConfig rolls each
 * configured item, and replaceChestsContent scatters the result into random slots. Restock clears
 * and refills every listed chest of one world, while getContainersLocationsInArea fills and
 * registers every chest in a box. Both configurations are fetched once in the constructor.
 */
package com.alrovan.ultimatecaves.utils;

import com.alrovan.ultimatecaves.Files.DataManager;
import com.alrovan.ultimatecaves.Files.LootManager;
import com.alrovan.ultimatecaves.UltimateCaves;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class ChestUtils {

	public UltimateCaves plugin;
	public DataManager data;
	public FileConfiguration chunkData;
	public LootManager loot;
	public FileConfiguration lootConfig;

	public ChestUtils(UltimateCaves plugin) {
		this.plugin = plugin;
		this.data = plugin.data;
		this.chunkData = data.getMessages();
		this.loot = plugin.loot;
		this.lootConfig = loot.getMessages();
	}

	/**
	 * Scans the box inclusively with y outermost. Each coordinate of minLoc must not exceed
	 * maxLoc's, or that axis yields no blocks. The data file is saved once per chest found.
	 */
	public void getContainersLocationsInArea(Location minLoc , Location maxLoc){
	    List<Location> locations = new ArrayList<Location>();

	    for(int y = minLoc.getBlockY(); y <= maxLoc.getBlockY(); y = y + 1)
	        for(int x = minLoc.getBlockX(); x <= maxLoc.getBlockX(); x = x + 1)
	            for(int z = minLoc.getBlockZ(); z <= maxLoc.getBlockZ(); z = z + 1){
	                Location location = new Location(minLoc.getWorld(), x, y, z);
	                Block b = location.getBlock();
	                if(b.getType() == Material.CHEST || b.getType() == Material.TRAPPED_CHEST) {
		                locations.add(location);
		                Chest c = (Chest) location.getBlock().getState();
		                replaceChestsContent(c);
		                String str = String.valueOf(location.getBlockX())+" "+location.getBlockY()+" "+location.getBlockZ();
		    			if(!chunkData.contains("chestData."+location.getWorld().getName())) {
		    				List<String> chests = new ArrayList<String>();
		    				chests.add(str);
		    				chunkData.set("chestData."+location.getWorld().getName(), chests);
		    				data.saveMessages();
		    			}else
		    			if(chunkData.contains("chestData."+location.getWorld().getName())) {
		    				List<String> chests = chunkData.getStringList("chestData."+location.getWorld().getName());
		    				chests.add(str);
		    				chunkData.set("chestData."+location.getWorld().getName(), chests);
		    				data.saveMessages();
		    			}
	                }
	            }

	}
	
	/**
	 * Each item goes into a uniformly random slot, so two items can land in the same slot and the
	 * later one overwrites the earlier. Slots never picked keep whatever they held, which is why
	 * Restock clears the inventory first.
	 */
	public void replaceChestsContent(Chest c) {
		Random r = ThreadLocalRandom.current();
		for(ItemStack item : CreateItemStackArrayFromConfig()) {
			c.getInventory().setItem(r.nextInt(c.getInventory().getSize()),item);
		}
	}
	
	public List<ItemStack> CreateItemStackArrayFromConfig(){
		ArrayList<ItemStack> lootArray = new ArrayList<>();
		Random r = ThreadLocalRandom.current();
		for(String lootNum : lootConfig.getConfigurationSection("items").getKeys(false)) {
			int lootAmount = lootConfig.getInt("items."+lootNum+".amount");
			int lootChance = lootConfig.getInt("items."+lootNum+".chance");
			int lootRolls = lootConfig.getInt("items."+lootNum+".rolls");
			ItemStack lootItem = lootConfig.getItemStack("items."+lootNum+".item");
			// Chance is a percentage: roll runs from 1 to 100, so chance 30 passes 30 times in
			// 100. A chance of 100 or more always passes, and 0 or less never does.
			int roll = r.nextInt(100)+1;
			if(roll <= lootChance ){
				// Adds between 1 and rolls copies, none if rolls is 0 or below.
				roll = lootRolls > 0 ? r.nextInt(lootRolls)+1 : 0;
				lootItem.setAmount(lootAmount);
				for(int i = 0 ; i < roll ; i++ ) {
					// The same ItemStack object is added for every copy, each one carrying
					// lootAmount.
					lootArray.add(lootItem);
				}
			}
		}
		return lootArray;
	}
	
	public void Restock(World w) {
		if(!chunkData.contains("chestData."+w.getName())) return;
		for(String str : chunkData.getStringList("chestData."+w.getName())) {
			// Splits on runs of whitespace. Listed positions whose block is no longer a chest are
			// skipped but stay in the stored list.
			String[] cord = str.split("\\s+");
			double x = Double.valueOf(cord[0]);
			double y = Double.valueOf(cord[1]);
			double z = Double.valueOf(cord[2]);
			Location l = new Location(w,x,y,z);
			Block b = l.getBlock();
			if(b.getType() != Material.CHEST && b.getType() != Material.TRAPPED_CHEST) continue;
			Chest c = (Chest) b.getState();
			c.getInventory().clear();
			this.replaceChestsContent(c);
		}
		// The broadcast happens once per call, after the world's chests are refilled. restockAll
		// can therefore send it once for each world that has stored chests.
		if("true".equals(lootConfig.getString("Config.enableMessage"))) {
			String str = lootConfig.getString("Config.message");
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', str));
		}
	}

	public void restockAll() {
		for(World w : Bukkit.getWorlds()) {
			Restock(w);
		}
	}
	
}
