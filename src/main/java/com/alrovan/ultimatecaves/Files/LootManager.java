/*
 * Mirrors the chunk data manager for lootTable.yml: the file in the plugin data folder is loaded
 * on first getMessages and gets the jar's bundled lootTable.yml as defaults. registerMessages
 * creates the file from those defaults only when it does not exist yet. resetDefaultMessages drops
 * the cached configuration and file handle first, so the next read goes back to disk.
 */
package com.alrovan.ultimatecaves.Files;

import com.alrovan.ultimatecaves.UltimateCaves;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LootManager {
  /*
   * Class to manage loot table
   */
	private UltimateCaves plugin;
	  private FileConfiguration loot = null;
	  private File lootFile = null;

	  public LootManager(UltimateCaves plugin) {
	    this.plugin = plugin;
	  }

	  public FileConfiguration getMessages() {
	    if (loot == null) {
	      reloadMessages();
	    }
	    return loot;
	  }

	  public void reloadMessages() {
	    // The handle is set only while nothing is loaded, so every later reload reads the same
	    // lootTable.yml.
	    if (loot == null) {
		    lootFile = new File(plugin.getDataFolder(), "lootTable.yml");
	    }
	    loot = YamlConfiguration.loadConfiguration(lootFile);
	    Reader defConfigStream;
			try {
				defConfigStream = new InputStreamReader(plugin.getResource("lootTable.yml"), "UTF8");
		    if (defConfigStream != null) {
		        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
		        loot.setDefaults(defConfig);
		        }
		} catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
		}
	  }

	  public void resetDefaultMessages() {
	    loot=null;
	    lootFile=null;
	    registerMessages();
	  }

	  public void saveMessages() {
	    try {
	    	loot.save(lootFile);
	    } catch (IOException e) {
	    	e.printStackTrace();
	    }
	  }

	  public void registerMessages() {
		  lootFile = new File(plugin.getDataFolder(), "lootTable.yml");
		if(!lootFile.exists()) {
		    // With copyDefaults on, saveMessages writes the bundled loot defaults out as the new
		    // file's contents.
		    getMessages().options().copyDefaults(true);
		    saveMessages();
		}
	  }
}
