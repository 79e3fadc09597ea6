/*
 * Exposes player statistics to PlaceholderAPI under the "shadowxp" identifier, so %shadowxp_bank%,
 * %shadowxp_total%, %shadowxp_level% and %shadowxp_bottled% resolve to text. onRequest answers
 * only for online players. It reads the bank and bottled figures from the bank manager, and the
 * level and total experience from the live player.
 */
package me.elteto.shadowxp.services;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.elteto.shadowxp.ShadowXP;
import me.elteto.shadowxp.models.PlayerData;
import me.elteto.shadowxp.utils.ExperienceUtils;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PlaceholderService extends PlaceholderExpansion {

    private final ShadowXP plugin;

    public PlaceholderService(ShadowXP plugin) {
        this.plugin = plugin;
    }

    @Override
    public @NotNull String getIdentifier() {
        return "shadowxp";
    }

    @Override
    public @NotNull String getAuthor() {
        return "PluginAuthor";
    }

    @Override
    public @NotNull String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public boolean persist() {
        // Returning true keeps the expansion registered when PlaceholderAPI reloads.
        return true;
    }

    @Override
    public String onRequest(OfflinePlayer offlinePlayer, @NotNull String params) {
        if (offlinePlayer == null) return "";
        Player player = offlinePlayer.getPlayer();
        // Offline players get an empty string, so the placeholder renders blank.
        if (player == null) return "";

        // Players missing from the bank cache show 0 for both bank and bottled.
        PlayerData data = plugin.getBankManager().getPlayerData(player.getUniqueId());

        // Parameters match case-insensitively. An unknown one returns null, which PlaceholderAPI
        // leaves unreplaced.
        switch (params.toLowerCase()) {
            case "bank":
                return String.valueOf(data.getBankBalance());
            case "total":
                return String.valueOf(ExperienceUtils.getTotalExperience(player));
            case "level":
                return String.valueOf(player.getLevel());
            case "bottled":
                return String.valueOf(data.getTotalBottled());
            default:
                return null;
        }
    }
}
