// Stand-in, not the real Paper API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    public YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    /** A missing, empty or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        Map<String, Object> map = null;
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath())) {
                map = new Yaml().load(in);
            } catch (IOException | YAMLException | ClassCastException e) {
                Logger.getLogger("Server").severe("Cannot load " + file + ": " + e);
            }
        }
        return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
    }
}
