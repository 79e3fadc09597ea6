/*
 * Facade that routes each call through the plugin's getters, so it always reaches the current bank
 * and bottle managers. Balance calls act on the PlayerData returned for a UUID, and this class
 * calls no load or save itself, so persistence stays with BankManager.
 */
package me.elteto.shadowxp.api;

import java.util.UUID;

import me.elteto.shadowxp.ShadowXP;

import org.bukkit.inventory.ItemStack;

public class ShadowXPAPI {

    private final ShadowXP plugin;

    public ShadowXPAPI(ShadowXP plugin) {
        this.plugin = plugin;
    }

    public int getBankBalance(UUID uuid) {
        return plugin.getBankManager().getPlayerData(uuid).getBankBalance();
    }

    public void setBankBalance(UUID uuid, int amount) {
        plugin.getBankManager().getPlayerData(uuid).setBankBalance(amount);
    }

    public void deposit(UUID uuid, int amount) {
        plugin.getBankManager().getPlayerData(uuid).addBankBalance(amount);
    }

    public void withdraw(UUID uuid, int amount) {
        plugin.getBankManager().getPlayerData(uuid).removeBankBalance(amount);
    }

    public ItemStack createXpBottle(int amount) {
        return plugin.getBottleManager().createBottle(amount);
    }

    public int getBottleXp(ItemStack item) {
        return plugin.getBottleManager().getStoredXp(item);
    }
}
