/*
 * Plugin entry point that builds its services on enable and hands them out through getters to
 * every class constructed with the plugin instance. Config is set up first so the prefix can be
 * read, then come the bank and bottle managers, the API facade over them, the listeners and the
 * two commands. Bank data for players already online is loaded last. On disable only the bank
 * manager is asked to save, and only if it was created.
 */
package me.elteto.shadowxp;

import me.elteto.shadowxp.api.ShadowXPAPI;
import me.elteto.shadowxp.commands.AdminCommand;
import me.elteto.shadowxp.commands.PlayerCommand;
import me.elteto.shadowxp.config.ConfigManager;
import me.elteto.shadowxp.listeners.ExperienceListener;
import me.elteto.shadowxp.listeners.GUIListener;
import me.elteto.shadowxp.listeners.PlayerListener;
import me.elteto.shadowxp.managers.BankManager;
import me.elteto.shadowxp.managers.BottleManager;
import me.elteto.shadowxp.services.PlaceholderService;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ShadowXP extends JavaPlugin {

    private ConfigManager configManager;
    private BankManager bankManager;
    private BottleManager bottleManager;
    private ShadowXPAPI api;
    private String prefix;

    @Override
    public void onEnable() {
        // Initialize Config
        this.configManager = new ConfigManager(this);
        this.configManager.setup();
        // Kept as the fallback for getPrefix, so a messages file that later loses its prefix key
        // still yields the value read at enable time.
        this.prefix = configManager.getMessages().getString("prefix", "<gray>[<gradient:#8b00ff:#4b0082>ShadowXP</gradient>]<reset> ");

        // Initialize Managers
        this.bankManager = new BankManager(this);
        this.bottleManager = new BottleManager(this);

        // Initialize API
        this.api = new ShadowXPAPI(this);

        // Register Listeners
        getServer().getPluginManager().registerEvents(new ExperienceListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
        getServer().getPluginManager().registerEvents(new GUIListener(this), this);

        // Register Commands
        getCommand("shadowxp").setExecutor(new AdminCommand(this));
        // Executor and tab completer are separate instances, which costs nothing because each
        // command object holds only the plugin reference.
        getCommand("shadowxp").setTabCompleter(new AdminCommand(this));
        getCommand("xp").setExecutor(new PlayerCommand(this));
        getCommand("xp").setTabCompleter(new PlayerCommand(this));
        
        // Load currently online players
        for (Player p : Bukkit.getOnlinePlayers()) {
            bankManager.loadPlayer(p.getUniqueId());
        }

        // Setup PlaceholderAPI Hook
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new PlaceholderService(this).register();
            getLogger().info("Successfully hooked into PlaceholderAPI!");
        }

        getLogger().info("ShadowXP has been enabled!");
    }

    @Override
    public void onDisable() {
        // The manager is still null if onEnable stopped before building it, and then there is
        // nothing to save.
        if (bankManager != null) {
            bankManager.saveAll(); // Stop data loss on shutdown
        }
        
        getLogger().info("ShadowXP has been disabled!");
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public BankManager getBankManager() {
        return bankManager;
    }

    public BottleManager getBottleManager() {
        return bottleManager;
    }

    public ShadowXPAPI getApi() {
        return api;
    }

    public String getPrefix() {
        // Read from the messages config each time, so /shadowxp reload changes it too.
        return configManager.getMessages().getString("prefix", prefix);
    }
}
