// Stand-in for the Bukkit API, which no registry serves: the members UltimateCaves calls, on the stand-in Server.
package org.bukkit;

import java.util.List;

import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static List<World> getWorlds() {
        return server.getWorlds();
    }

    public static int broadcastMessage(String message) {
        server.print("[Broadcast] " + message);
        return 1;
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    /** Reads "minecraft:name[states]"; an unknown name is refused with an IllegalArgumentException. */
    public static BlockData createBlockData(String data) {
        // States in brackets are ignored here; Bukkit parses them.
        String name = data.replaceFirst("^minecraft:", "").replaceFirst("\\[.*", "");
        return new BlockData(Material.valueOf(name.toUpperCase()));
    }
}
