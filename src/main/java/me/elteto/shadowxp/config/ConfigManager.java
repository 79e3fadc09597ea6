package me.elteto.shadowxp.config;

import java.io.File;
import java.io.IOException;

import me.elteto.shadowxp.ShadowXP;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps config.yml, messages.yml, gui.yml and sounds.yml in the data folder, and the players' bank
 * data in data.yml.
 */
public class ConfigManager {

    private final ShadowXP plugin;
    private final File dataFile;
    private FileConfiguration messages;
    private FileConfiguration gui;
    private FileConfiguration sounds;
    private FileConfiguration data;

    public ConfigManager(ShadowXP plugin) {
        this.plugin = plugin;
        this.dataFile = new File(plugin.getDataFolder(), "data.yml");
    }

    /**
     * Writes the default files that are absent, then loads them all.
     */
    public void setup() {
        plugin.saveDefaultConfig();
        for (String name : new String[] {"messages.yml", "gui.yml", "sounds.yml"}) {
            if (!new File(plugin.getDataFolder(), name).exists()) {
                plugin.saveResource(name, false);
            }
        }
        data = YamlConfiguration.loadConfiguration(dataFile);
        reload();
    }

    /**
     * Re-reads config.yml, messages.yml, gui.yml and sounds.yml; data.yml is left as it is in memory.
     */
    public void reload() {
        plugin.reloadConfig();
        messages = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "messages.yml"));
        gui = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "gui.yml"));
        sounds = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "sounds.yml"));
    }

    public void saveData() {
        try {
            data.save(dataFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save data.yml: " + e.getMessage());
        }
    }

    public FileConfiguration getMessages() {
        return messages;
    }

    public FileConfiguration getGui() {
        return gui;
    }

    public FileConfiguration getSounds() {
        return sounds;
    }

    public FileConfiguration getData() {
        return data;
    }
}
