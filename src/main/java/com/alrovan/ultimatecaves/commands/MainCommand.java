/*
 * Handles the /uc command by dispatching on the first argument: reload, add item, add chest,
 * default, getchest, restock and spawncreate, with a help listing when no argument is given. Item
 * and chest additions go through AddToConfig, and chest scanning and restocking go through
 * ChestUtils. The spawncreate check reads the chunk data kept by the plugin's data manager.
 * Subcommands that need the sender's position or hand refuse the console and report that on the
 * console sender, and unknown subcommands do nothing.
 */
package com.alrovan.ultimatecaves.commands;

import com.alrovan.ultimatecaves.UltimateCaves;
import com.alrovan.ultimatecaves.utils.AddToConfig;
import com.alrovan.ultimatecaves.utils.ChestUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor {

	private UltimateCaves plugin;
	
	public MainCommand(UltimateCaves plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (args.length>0) {
			
			if(args[0].equalsIgnoreCase("reload")) {
				
				plugin.reloadConfig();
	        	plugin.c.toggle();
	        	
	        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&2Successfuly Reload"));
				
			}else if(args[0].equalsIgnoreCase("add")) {
				
				// This is built before the item/chest check, so an add with any other second word,
				// or none, creates it and then sends nothing.
				AddToConfig addtoconfig = new AddToConfig(plugin);					
				
				if(args.length >= 2 && args[1].equalsIgnoreCase("item")){
					
					if (!(sender instanceof Player)){
						
						Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&4Command only for players"));
						return true;
					}
					
					// Exactly five arguments, for example /uc add item 3 2 50, hand amount, rolls
					// and chance to SendItemInHandToLoot as strings; any other count shows the
					// usage.
					if(args.length == 5) {
						
						Player player = (Player) sender;
						
						addtoconfig.SendItemInHandToLoot(args[2], args[3], args[4], player);
					}else {
						
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4Usage: &c/uc add item <amount> <rolls> <chance>"));
						
					}		
				}else if(args.length >= 2 && args[1].equalsIgnoreCase("chest")) {
					
					if (!(sender instanceof Player)){
						
						Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&4Command only for players"));
						return true;
					}
					
					// Any extra word after chest shows the usage instead of adding the looked-at
					// chest.
					if(args.length == 2) {
						
						Player player = (Player) sender;
						
						addtoconfig.SendChestInLookToData(player);

					}else {
						
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4Usage: &c/uc add chest"));
						
					}
				}
			}else if(args[0].equalsIgnoreCase("default")) {
				
				plugin.Sc.checkFiles();
				
			}else if(args[0].equalsIgnoreCase("getchest")) {
				
				if (!(sender instanceof Player)){
					
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&4Command only for players"));
					return true;
					
				}
				
				// The regex accepts an optional minus sign and an optional decimal part, so 12 and
				// 12.5 pass, while 1e3 or a missing argument falls to the usage message.
				if (args.length == 2 && args[1].matches("-?\\d+(\\.\\d+)?")) {
					Player player = (Player) sender;
					
					// args[1] is a number, else the usage is shown. It is the half-width of a
					// square around the player.
					double toadd = Double.valueOf(args[1]);
							
					// For a player at x 100, z -20 with 5 given, the box spans x 95 to 105 and z
					// -25 to -15, with Y fixed from 9 to 91 whatever the player's height.
					Location minLocation = new Location(player.getWorld(),player.getLocation().getX()-toadd ,9 ,player.getLocation().getZ()-toadd );
					Location maxLocation = new Location(player.getWorld(),player.getLocation().getX()+toadd ,91 ,player.getLocation().getZ()+toadd );
			
					ChestUtils cu = new ChestUtils(plugin);
					cu.getContainersLocationsInArea(minLocation, maxLocation);
					
				}else {
					
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4Usage: &c/uc getchest <number to expand area>"));
					
				}
			}else if(args[0].equalsIgnoreCase("restock")) {
				
				ChestUtils cu = new ChestUtils(plugin);
				cu.restockAll();
				
			}else if(args[0].equalsIgnoreCase("spawncreate")) {
				
				if (!(sender instanceof Player)){
					
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&4Command only for players"));
					return true;
					
				}
				
				// Only worlds with a chunkData.<world name> entry in the data file get the paste,
				// which goes to the fixed point 0, 25, 0 of the sender's world.
				if(plugin.data.getMessages().contains("chunkData."+((Player)sender).getWorld().getName())) {
					plugin.Sc.pasteSchematic(new Location (((Player)sender).getWorld(),0,25,0), plugin.Sc.s);
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&2Successfuly Load!"));
				}else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&5This world is not enabled for UltimateCaves"));
				}
				
			}
		}else {
			
			// The help list is shown only to players; the console gets a pointer to use the
			// command in game.
			if (!(sender instanceof Player)){
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&4Use this command in game for help"));
				return true;
			}
			
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6&m                      &cUltimateCaves 1.0 by Stonewright&6&m                          "));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c/uc                   : /ultimatecaves"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c/uc reload            : Reload config &4(Data and LootTable)"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c/uc restock           : Reffill chests in data file"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c/uc add <Item/Chest>  : Add item or chest to files"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c/uc getchest <area>   : Add chests in area to data file"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c/uc default           : Copy default schem if these don't exist"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c/uc spawncreate       : Paste spawn schem in 0 0"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6&m                                                                            "));
			
		}
		
		// Returning true on every path keeps Bukkit from printing the command's usage line from
		// plugin.yml.
		return true;
	}
}
