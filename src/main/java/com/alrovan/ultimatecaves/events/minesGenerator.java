/*
 * Listens for world and chunk loads in worlds that have a chunkData.<world name> entry and pastes
 * schematics through the plugin's Sc. A matching world load sets mgenactive and unloads chunk (2,
 * -2). After that, newly generated chunks outside the central area may get one of three randomly
 * chosen pastes. When chunk (2, -2) loads again as an existing chunk, it gets the s paste at its
 * block 0, 25, 0.
 */
package com.alrovan.ultimatecaves.events;

import com.alrovan.schemapi.SchemAPI;
import com.alrovan.ultimatecaves.Files.DataManager;
import com.alrovan.ultimatecaves.UltimateCaves;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.WorldLoadEvent;

public class minesGenerator implements Listener{
	
	private UltimateCaves plugin;
	public DataManager data;
	/**
	 * This is captured once in the constructor, so it is the object getMessages returned at that
	 * moment.
	 */
	public FileConfiguration chunkData;
	
	public minesGenerator(UltimateCaves plugin) {
		this.plugin = plugin;
		this.data = plugin.data;
		this.chunkData = data.getMessages();
	}
	

	@EventHandler
	public void onLoadWorld(WorldLoadEvent event) {
		
		if(chunkData.contains("chunkData."+event.getWorld().getName())) { 
			plugin.mgenactive = true;
			event.getWorld().unloadChunk(2, -2);
		}
		
	}
	@EventHandler
	public void onLoadChunk(ChunkLoadEvent event) {
		
		if(chunkData.contains("chunkData."+event.getWorld().getName()) && plugin.mgenactive) { 

			 
			if(event.isNewChunk()) {
				SchemAPI Sc = plugin.Sc;
				Chunk chunk = event.getChunk();
				Random random = new Random();
				// chance runs from 0 to 249 and passes only at 0 or 1, so about 2 in 250 new
				// chunks qualify before the area and air checks.
				int chance = random.nextInt(250);
				
				int X = random.nextInt(16);
				
				int Z = random.nextInt(16);
				
				int Y = 25;
				int type = random.nextInt(3);
						
				if(chunkMine(chunk) && chance <= 1 && chunk.getBlock(X, Y, Z).getType() != Material.AIR) {
					switch(type) {			
						case 0: Sc.pasteSchematic(chunk.getBlock(X, Y, Z).getLocation(),Sc.m1);
							break;
						case 1: Sc.pasteSchematic(chunk.getBlock(X, Y, Z).getLocation(),Sc.m2);
							break;
						case 2: Sc.pasteSchematic(chunk.getBlock(X, Y, Z).getLocation(),Sc.m3);
							break;
						default:
							break;
					}	
				}
			}else {
				if(event.getChunk().getX() == 2 && event.getChunk().getZ() == -2) {
					plugin.Sc.pasteSchematic(event.getChunk().getBlock(0, 25, 0).getLocation(), plugin.Sc.s);
				}
			}
						
		}
	}
	
	// Mines are only placed outside the 16-chunk area around the origin
	private boolean chunkMine(Chunk chunk) {
		// Both bounds are inclusive, so chunks -16 to 16 on each axis, a 33 by 33 chunk square,
		// are excluded; chunk (17, 0) returns true.
		if(chunk.getX() <= 16 && chunk.getX() >= -16 && chunk.getZ() <= 16 && chunk.getZ() >= -16) {
			return false;
		}else {
			return true;
		}
	}
 	
}
