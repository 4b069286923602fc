/*
 * Keeps chunkData.yml from the plugin data folder in memory, with the copy bundled in the plugin
 * jar set as its defaults. getMessages loads it lazily through reloadMessages. registerMessages
 * writes the file from those defaults only when it is missing. resetDefaultMessages clears both
 * fields before calling registerMessages, so the next getMessages re-reads from disk.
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

public class DataManager {
  /*
   * Class to manage data messages
   */
  private UltimateCaves plugin;
  private FileConfiguration data = null;
  private File dataFile = null;

  public DataManager(UltimateCaves plugin) {
    this.plugin = plugin;
  }

  public FileConfiguration getMessages() {
    if (data == null) {
      reloadMessages();
    }
    return data;
  }

  public void reloadMessages() {
    // The file handle is created only on the first load, so later reloads re-read the same file.
    if (data == null) {
	    dataFile = new File(plugin.getDataFolder(), "chunkData.yml");
    }
    data = YamlConfiguration.loadConfiguration(dataFile);
    Reader defConfigStream;
		try {
			defConfigStream = new InputStreamReader(plugin.getResource("chunkData.yml"), "UTF8");
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        data.setDefaults(defConfig);
	        }
	} catch (UnsupportedEncodingException e) {
        e.printStackTrace();
	}
  }

  public void resetDefaultMessages() {
    data=null;
    dataFile=null;
    registerMessages();
  }

  public void saveMessages() {
    try {
    	data.save(dataFile);
    } catch (IOException e) {
    	e.printStackTrace();
    }
  }

  public void registerMessages() {
	dataFile = new File(plugin.getDataFolder(), "chunkData.yml");
	if(!dataFile.exists()) {
	    // copyDefaults(true) makes the save below write the bundled defaults into the newly
	    // created file.
	    getMessages().options().copyDefaults(true);
	    saveMessages();
	}
  }

}
