// Stand-in for the Bukkit API's YamlConfiguration, on SnakeYAML; items take the server's "==" form.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing file gives an empty configuration, as on the server. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    /** Reads the reader to its end and closes it, as on the server. */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try (reader) {
            // Only IOException is caught, so malformed YAML throws out of this stub, while Bukkit
            // logs it and returns the empty configuration.
            Object root = read(new Yaml().load(reader));
            if (root instanceof Map) {
                config.values = (Map<String, Object>) root;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }

    private static Object read(Object value) {
        // Lists are passed through unread, so an item map inside a list stays a map here, unlike
        // Bukkit, which deserializes it anywhere.
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        ((Map<?, ?>) value).forEach((key, child) -> map.put(String.valueOf(key), read(child)));
        return "org.bukkit.inventory.ItemStack".equals(map.get("==")) ? ItemStack.deserialize(map) : map;
    }

    private static Object write(Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof ItemStack) {
            map.put("==", "org.bukkit.inventory.ItemStack");
            map.putAll(((ItemStack) value).serialize());
        } else if (value instanceof Map) {
            ((Map<?, ?>) value).forEach((key, child) -> map.put(String.valueOf(key), write(child)));
        } else {
            return value;
        }
        return map;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(write(values));
    }
}
