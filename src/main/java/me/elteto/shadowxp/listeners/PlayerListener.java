package me.elteto.shadowxp.listeners;

import me.elteto.shadowxp.ShadowXP;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Loads a player's bank on join and copies it back, dropping the cache entry, on quit.
 */
public class PlayerListener implements Listener {

    private final ShadowXP plugin;

    public PlayerListener(ShadowXP plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        plugin.getBankManager().loadPlayer(event.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        plugin.getBankManager().savePlayer(event.getPlayer().getUniqueId(), true);
    }
}
