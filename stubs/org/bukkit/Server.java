// Stand-in for a Minecraft server, which no registry serves: it loads the plug-in that plugin.yml on the
// class path names, makes worlds, lets one player join and takes typed lines. Run it with
// "world caves:UltimateCaves": a plain world, and one whose generator comes from the plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Unlike Bukkit, where Server is an interface, this is a class holding the one plug-in, the one
 * player and a log of every printed line.
 */
public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<World> worlds = new ArrayList<>();
    /** Every line the server printed, colours stripped. */
    public final List<String> output = new ArrayList<>();
    public final CommandSender console = message -> print("[Console] " + message);
    public final Player player = new Player("Steve");
    public JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new org.bukkit.craftbukkit.v1_20_R1.CraftServer(new File("server"));
        server.start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.type(line);
        }
        server.stop();
    }

    /** Enables the plug-in (before the worlds with load: STARTUP), makes the worlds NAME or NAME:PLUGIN, and lets the player join the first. */
    public void start(String... worldNames) throws Exception {
        FileConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        PluginDescriptionFile description = new PluginDescriptionFile(yml);
        File dataFolder = new File(folder, "plugins/" + description.getName());
        dataFolder.mkdirs();
        plugin = (JavaPlugin) Class.forName(yml.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, description, dataFolder);
        for (String name : yml.getConfigurationSection("commands").getKeys(false)) {
            commands.put(name, new PluginCommand(name));
            yml.getStringList("commands." + name + ".aliases").forEach(alias -> commands.put(alias, commands.get(name)));
        }
        boolean startup = "STARTUP".equals(yml.getString("load"));
        if (startup) {
            enable();
        }
        for (String name : worldNames) {
            String[] parts = name.split(":");
            World world = new World(parts[0], parts.length > 1 ? plugin.getDefaultWorldGenerator(parts[0], null) : null);
            worlds.add(world);
            print("Preparing level \"" + parts[0] + "\"");
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    world.getChunkAt(x, z);
                }
            }
            pluginManager.callEvent(new WorldLoadEvent(world));
        }
        if (!startup) {
            enable();
        }
        // The player always joins the first world at 0.5 64 0.5 facing north, rather than at a
        // saved position or the world's spawn.
        player.teleport(new Location(worlds.get(0), 0.5, 64, 0.5), "north");
        print(player.getName() + " joined the game");
    }

    private void enable() {
        print("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
        print("Stopping server");
    }

    /** A typed line: "/..." is the player's command; else a console command, or tp, give, setblock or wait. */
    public void type(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (line.startsWith("/")) {
                command(player, line.substring(1));
            } else if (words[0].equals("tp")) {
                player.teleport(new Location(getWorld(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4])), words[5]);
            } else if (words[0].equals("give")) {
                player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[1].toUpperCase()),
                        words.length > 2 ? Integer.parseInt(words[2]) : 1));
            } else if (words[0].equals("setblock")) {
                player.getWorld().getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))
                        .setType(Material.valueOf(words[4].toUpperCase()));
            } else if (words[0].equals("wait")) {
                // Ticks run only here: wait N runs N times 1200 scheduler ticks at once, whereas a
                // real server ticks by itself 20 times a second, so scheduled tasks fire only
                // during a wait.
                for (int tick = Integer.parseInt(words[1]) * 1200; tick > 0; tick--) {
                    scheduler.tick();
                }
            } else {
                command(console, line);
            }
        } catch (Exception e) {
            print("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }

    private void command(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void print(String line) {
        line = net.md_5.bungee.api.ChatColor.stripColor(line);
        output.add(line);
        System.out.println(line);
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public World getWorld(String name) {
        return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
