/*
 * Runs a repeating once-a-minute task that restocks stored chests on a countdown set by the loot
 * configuration. toggle cancels any running task and starts a new one only when
 * Config.restockEnable is the string "true".
 */
package com.alrovan.ultimatecaves.utils;

import com.alrovan.ultimatecaves.Files.DataManager;
import com.alrovan.ultimatecaves.Files.LootManager;
import com.alrovan.ultimatecaves.UltimateCaves;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.scheduler.BukkitScheduler;

public class Countdown {

	public UltimateCaves plugin;
	public DataManager data;
	public FileConfiguration chunkData;
	public LootManager loot;
	public FileConfiguration lootConfig;
	int taskID;
	int tiempo;

	public Countdown(UltimateCaves plugin) {
		this.plugin = plugin;
		this.data = plugin.data;
		this.chunkData = data.getMessages();
		this.loot = plugin.loot;
		this.lootConfig = loot.getMessages();
	}

	public void toggle() {
		if(loot.getMessages().getString("Config.restockEnable").equals("true")) {
			this.stop();
			this.tiempo = this.getTime();
			this.execute();
		}else { this.stop();
		}
	}
	
	public int getTime() {
		return loot.getMessages().getInt("Config.restockTime");
	}
	
	public void execute() {
		// Restock time in minutes taken when the task starts; it resets to one less after each
		// restock, as the restocking run counts as a minute.
		final int startTime = this.tiempo;
		BukkitScheduler sh = Bukkit.getServer().getScheduler();
		// Ticks once per minute (1200 server ticks)
		this.taskID = sh.scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				// With restockTime 5, the task runs at minute 0 and counts from 5 down to 0 by
				// minute 4. It restocks at minute 5, resets to 4 and restocks again at minute 10.
				// If no world has chest data, tiempo stays 0 and the check repeats every minute.
				if(tiempo == 0 ) {
					ChestUtils cu = new ChestUtils(plugin);
					for(World w : Bukkit.getWorlds()) {
						if(chunkData.contains("chestData."+w.getName())) {
							cu.Restock(w);
							tiempo = Math.max(startTime - 1, 0);							
						}
					}
				}else{
					tiempo--;
				}
			}
		}, 0L, 1200L);
	}

	public void stop() {
		Bukkit.getServer().getScheduler().cancelTask(taskID);
	}
	
}
