// Stand-in for the one player who joins the stand-in server.
package org.bukkit.entity;

import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private static final Map<String, int[]> FACES = Map.of("north", new int[] {0, 0, -1}, "south", new int[] {0, 0, 1},
            "east", new int[] {1, 0, 0}, "west", new int[] {-1, 0, 0}, "up", new int[] {0, 1, 0}, "down", new int[] {0, -1, 0});

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private int[] facing;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[to " + name + "] " + message);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** Moves the player, facing north, south, east, west, up or down, and loads the chunks around. */
    public void teleport(Location location, String facing) {
        this.location = location;
        this.facing = FACES.get(facing);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                getWorld().getChunkAt((location.getBlockX() >> 4) + x, (location.getBlockZ() >> 4) + z);
            }
        }
    }

    /** The first block from the eyes along the facing that is not transparent (only air with null), else the last one. */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Block block = null;
        for (int i = 1; i <= maxDistance; i++) {
            // Eyes sit one block above the feet and the ray follows an axis only, unlike Bukkit's
            // exact eye ray.
            block = getWorld().getBlockAt(location.getBlockX() + facing[0] * i, location.getBlockY() + 1 + facing[1] * i,
                    location.getBlockZ() + facing[2] * i);
            if (transparent == null ? block.getType() != Material.AIR : !transparent.contains(block.getType())) {
                break;
            }
        }
        return block;
    }
}
