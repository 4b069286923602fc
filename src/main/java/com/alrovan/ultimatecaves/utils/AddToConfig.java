/*
 * Records new loot entries and tracked chests from what a player holds or looks at. The held item
 * is stored under the first free numeric key of the loot file's items section. The targeted chest
 * is filled through ChestUtils, and its coordinates are added to the current world's list in the
 * chest data file. Each method saves its file right after writing.
 */
package com.alrovan.ultimatecaves.utils;

import com.alrovan.ultimatecaves.Files.DataManager;
import com.alrovan.ultimatecaves.Files.LootManager;
import com.alrovan.ultimatecaves.UltimateCaves;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AddToConfig {

	public UltimateCaves plugin;
	public DataManager data;
	public FileConfiguration chunkData;
	public LootManager loot;
	public FileConfiguration lootConfig;

	public AddToConfig(UltimateCaves plugin) {
		this.plugin = plugin;
		this.data = plugin.data;
		this.chunkData = data.getMessages();
		this.loot = plugin.loot;
		this.lootConfig = loot.getMessages();
	}

	/**
	 * Amount, rolls and chance arrive as text and go through Integer.parseInt, so non-numeric
	 * input throws before anything is written. An items section must already exist.
	 */
	public void SendItemInHandToLoot(String amount, String rolls, String chance, Player player) {
		// Trying keys 0 to size always finds a free one, since n keys cannot fill n+1 candidates.
		// With keys 0, 1 and 3, size is 3 and the loop stops at 2.
		for(int i = 0 ; i < lootConfig.getConfigurationSection("items").getKeys(false).size()+1 ; i++) {
			String name = String.valueOf(i);
			if(!lootConfig.contains("items."+name)) {
				lootConfig.set("items."+name+".amount",Integer.parseInt(amount));
				lootConfig.set("items."+name+".rolls",Integer.parseInt(rolls));
				lootConfig.set("items."+name+".chance",Integer.parseInt(chance));
				lootConfig.set("items."+name+".item",getItemInHand(player));
				loot.saveMessages();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2Successfuly add"));
				return;
			}
		}
		
	}
	
	public void SendChestInLookToData(Player p) {
		ChestUtils cu = new ChestUtils(plugin);
		// Looks up to 20 blocks along the player's line of sight. The position is kept as an "x y
		// z" string, the form Restock splits back apart.
		Block b = p.getTargetBlock(null,20);
		String str = b.getX()+" "+b.getY()+" "+b.getZ();
		if(!(b.getType() == Material.CHEST || b.getType() == Material.TRAPPED_CHEST)){
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cBlock isn't a chest"));
			return;
		}
		Chest c = (Chest) b.getState();
		// The chest gets fresh loot before its position is recorded.
		cu.replaceChestsContent(c);
		// A world without a list gets a new one-element list; otherwise the stored list is read,
		// extended and written back.
		if(!chunkData.contains("chestData."+p.getLocation().getWorld().getName())) {
			List<String> chests = new ArrayList<String>();
			chests.add(str);
			chunkData.set("chestData."+p.getLocation().getWorld().getName(), chests);
			data.saveMessages();
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2Successfuly add"));
			return;
		}
		if(chunkData.contains("chestData."+p.getWorld().getName())) {
			List<String> chests = chunkData.getStringList("chestData."+p.getLocation().getWorld().getName());
			chests.add(str);
			chunkData.set("chestData."+p.getLocation().getWorld().getName(), chests);
			data.saveMessages();
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2Successfuly add"));
			return;
		}
	}
	
	// Returns a single-item copy of the held stack, leaving the player's stack untouched
	public ItemStack getItemInHand(Player p) {
		ItemStack is = p.getInventory().getItemInMainHand().clone();
		is.setAmount(1);
		return is;
	}
	
}
