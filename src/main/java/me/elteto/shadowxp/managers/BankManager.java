/*
 * Keeps each player's bank balance and bottled total in an in-memory map keyed by UUID, backed by
 * the "players.<uuid>" section of the data configuration. loadPlayer copies that section into the
 * map, savePlayer writes one cached entry back and can evict it, and saveAll writes every cached
 * entry before asking the config manager to persist the file. getPlayerData serves reads and falls
 * back to a zero record for players who are not cached.
 */
package me.elteto.shadowxp.managers;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.elteto.shadowxp.ShadowXP;
import me.elteto.shadowxp.models.PlayerData;

import org.bukkit.configuration.file.FileConfiguration;

public class BankManager {
    private final ShadowXP plugin;
    private final Map<UUID, PlayerData> playerDataCache = new ConcurrentHashMap<>();

    public BankManager(ShadowXP plugin) {
        this.plugin = plugin;
    }

    public void loadPlayer(UUID uuid) {
        FileConfiguration data = plugin.getConfigManager().getData();
        String path = "players." + uuid.toString();
        
        // Missing keys read as 0, so a player with no stored section starts empty, and any cached
        // entry for the same UUID is replaced.
        int bankBalance = data.getInt(path + ".bank", 0);
        long totalBottled = data.getLong(path + ".bottled", 0L);
        
        playerDataCache.put(uuid, new PlayerData(uuid, bankBalance, totalBottled));
    }

    /**
     * Only changes the in-memory configuration, so nothing reaches disk until saveData runs, as
     * saveAll does. UUIDs that are not cached are ignored.
     */
    public void savePlayer(UUID uuid, boolean remove) {
        PlayerData pd = playerDataCache.get(uuid);
        if (pd != null) {
            FileConfiguration data = plugin.getConfigManager().getData();
            String path = "players." + uuid.toString();
            
            data.set(path + ".bank", pd.getBankBalance());
            data.set(path + ".bottled", pd.getTotalBottled());
            
            if (remove) {
                playerDataCache.remove(uuid);
            }
        }
    }

    public void saveAll() {
        for (UUID uuid : playerDataCache.keySet()) {
            savePlayer(uuid, false);
        }
        plugin.getConfigManager().saveData();
    }

    public PlayerData getPlayerData(UUID uuid) {
        // En caso de que el jugador no tenga datos cargados
        return playerDataCache.getOrDefault(uuid, new PlayerData(uuid, 0, 0));
    }

    public Map<UUID, PlayerData> getCache() {
        return playerDataCache;
    }
}
