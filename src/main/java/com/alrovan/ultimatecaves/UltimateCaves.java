/*
 * Plugin entry point that builds the shared managers on enable, registers the command and the
 * minesGenerator listener, supplies the world generator and picks the schematic reader for the
 * server version. The data and loot managers come first because SchemAPI reads plugin.data in its
 * constructor. checkFiles runs last because copyFiles writes through the Sc field.
 */
package com.alrovan.ultimatecaves;

import com.alrovan.schemapi.NBTUtils1181;
import com.alrovan.schemapi.NBTUtils1194;
import com.alrovan.schemapi.NBTUtils1201;
import com.alrovan.schemapi.SchemAPI;
import com.alrovan.schemapi.SchemNBTUtils;
import com.alrovan.ultimatecaves.Files.DataManager;
import com.alrovan.ultimatecaves.Files.LootManager;
import com.alrovan.ultimatecaves.commands.MainCommand;
import com.alrovan.ultimatecaves.events.minesGenerator;
import com.alrovan.ultimatecaves.utils.ChestUtils;
import com.alrovan.ultimatecaves.utils.Countdown;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.generator.WorldInfo;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class UltimateCaves extends JavaPlugin {
    private Logger log = Logger.getLogger("Minecraft");
    public UltimateCaves plugin = this;
    public Countdown c;

    public DataManager data;
    public LootManager loot;
    public SchemAPI Sc;

    public boolean mgenactive = false;

    @Override
    public void onEnable() {
        LogMessage("OK");

        this.data = new DataManager(this);
        this.loot = new LootManager(this);

        ChestUtils cu = new ChestUtils(this);
        this.Sc = new SchemAPI(this);
        this.c = new Countdown(this);

        registerCommands();
        registerEvents();

        loot.registerMessages();
        data.registerMessages();

        // Restocking and the countdown start only after both managers have registered their
        // defaults.
        cu.restockAll();
        c.toggle();

        Sc.checkFiles();
    }

    @Override
    public void onDisable() {
        LogMessage("Disable/Desactivado");
    }

    public void LogMessage(String msg) {
        PluginDescriptionFile pdFile = this.getDescription();
        // No space separates the version or the message, so version 1.0 with OK prints as
        // Version1.0Release |OK.
        log.info(pdFile.getName() + " by ExampleDev |  Version" + pdFile.getVersion() + "Release |" + msg);
    }

    public void registerCommands() {
        getCommand("ultimatecaves").setExecutor(new MainCommand(this));
    }

    public void registerEvents() {
        PluginManager pm = getServer().getPluginManager();

        pm.registerEvents(new minesGenerator(this), this);
    }

    /**
     * Overrides JavaPlugin.reloadConfig, so the plugin's own config.yml is never reloaded here.
     * Only the data and loot defaults are reset; SchemAPI and Countdown are pointed at the reloaded
     * chunk data, so their records are saved with it.
     */
    public void reloadConfig() {
        data.resetDefaultMessages();
        loot.resetDefaultMessages();
        Sc.chunkData = data.getMessages();
        c.chunkData = data.getMessages();
    }

    public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) {
        // Each call builds a new generator, whatever the world name or id.
        return new UltimateCavesGenerator(this);
    }

    public void copyFiles() {
        // Each bundled resource overwrites its matching file in the schem directory; the first
        // IOException is printed and the remaining copies are skipped.
        try {
            FileUtils.copyInputStreamToFile(this.getResource("1.schem"),this.Sc.m1);
            FileUtils.copyInputStreamToFile(this.getResource("2.schem"),this.Sc.m2);
            FileUtils.copyInputStreamToFile(this.getResource("3.schem"),this.Sc.m3);
            FileUtils.copyInputStreamToFile(this.getResource("spawn.schem"),this.Sc.s);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The schematic reader for the running server version, named by the server's package, e.g.
     * org.bukkit.craftbukkit.v1_20_R1; null on a version with no reader.
     */
    public SchemNBTUtils getNBTUtils() {
        // Segment 3 of the dotted package name is the version tag; each call builds a new reader.
        switch (getServer().getClass().getPackage().getName().split("\\.")[3]) {
            case "v1_18_R1": case "v1_18_R2": case "v1_19_R1":
                return new NBTUtils1181();
            case "v1_19_R2": case "v1_19_R3":
                return new NBTUtils1194();
            case "v1_20_R1":
                return new NBTUtils1201();
            default:
                return null;
        }
    }

    /**
     * A new world gets an empty list, so canPaste scans it and allows pasting until chunks are
     * recorded; mgenactive is cleared, and known worlds are left alone.
     */
    public void addWorld(WorldInfo info){
        if (!data.getMessages().contains("chunkData." + info.getName())){
            mgenactive = false;
            data.getMessages().set("chunkData." + info.getName(), new ArrayList<String>());
            data.saveMessages();
        }
    }
}
