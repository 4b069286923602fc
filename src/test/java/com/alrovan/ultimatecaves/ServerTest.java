package com.alrovan.ultimatecaves;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Server;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_20_R1.CraftServer;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server on a new folder with the worlds "world" and "caves:UltimateCaves"; the
 * player joins "world" at 0.5 64 0.5, facing north.
 */
abstract class ServerTest {
    /**
     * A new folder for each test, so the plug-in's files start from its defaults.
     */
    @TempDir
    File dir;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new CraftServer(dir);
        server.start("world", "caves:UltimateCaves");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /** Types the lines and returns what the server printed for them. */
    List<String> type(String... lines) {
        // Lines printed before this call are left out.
        int from = server.output.size();
        Arrays.stream(lines).forEach(server::type);
        // Copied, because a subList view of output fails once more lines are printed.
        return new ArrayList<>(server.output.subList(from, server.output.size()));
    }

    File file(String name) {
        return new File(dir, "plugins/UltimateCaves/" + name);
    }

    FileConfiguration yml(String name) {
        // Read from disk on every call, so it shows the latest save.
        return YamlConfiguration.loadConfiguration(file(name));
    }

    /** Edits a value in one of the plug-in's files on disk, as an admin does. */
    void edit(String name, String path, Object value) throws IOException {
        FileConfiguration config = yml(name);
        config.set(path, value);
        config.save(file(name));
    }

    Inventory chest(String world, int x, int y, int z) {
        // A block that is neither a chest nor a trapped chest fails this cast.
        return ((Chest) server.getWorld(world).getBlockAt(x, y, z).getState()).getInventory();
    }

    static boolean filled(Inventory inventory) {
        return Arrays.stream(inventory.getContents()).anyMatch(Objects::nonNull);
    }
}
