/*
 * Handles clicks while a BankGUI is open, making two configured slots deposit-all and withdraw-all
 * buttons and blocking all other item movement. A click is matched to a button by comparing its
 * slot with slot numbers read from the same GUI config keys BankGUI uses to place those items.
 * Each action moves experience between the player's total and their PlayerData bank balance
 * through ExperienceUtils, sends a configurable message, plays a configured sound and reopens a
 * freshly built BankGUI so the figures shown are current.
 */
package me.elteto.shadowxp.listeners;

import me.elteto.shadowxp.ShadowXP;
import me.elteto.shadowxp.gui.BankGUI;
import me.elteto.shadowxp.models.PlayerData;
import me.elteto.shadowxp.utils.ChatUtils;
import me.elteto.shadowxp.utils.ExperienceUtils;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class GUIListener implements Listener {

    private final ShadowXP plugin;

    public GUIListener(ShadowXP plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Inventory inventory = event.getClickedInventory();

        // Check if it's our GUI
        if (inventory != null && inventory.getHolder() instanceof BankGUI) {
            // Cancelling before any other check means no item can be taken from the menu, even
            // from non-button slots or by a clicker that is not a player.
            event.setCancelled(true);
            if (!(event.getWhoClicked() instanceof Player))
                return;
            Player player = (Player) event.getWhoClicked();
            // getSlot is the index within the clicked inventory, which matches the slot numbers
            // BankGUI placed items at.
            int slot = event.getSlot();

            // The fallbacks 11 and 15 apply when the config gives no slot for these buttons.
            int depositSlot = plugin.getConfigManager().getGui().getInt("bank-gui.items.deposit-all.slot", 11);
            int withdrawSlot = plugin.getConfigManager().getGui().getInt("bank-gui.items.withdraw-all.slot", 15);

            PlayerData data = plugin.getBankManager().getPlayerData(player.getUniqueId());

            if (slot == depositSlot) {
                handleDepositAll(player, data);
            } else if (slot == withdrawSlot) {
                handleWithdrawAll(player, data);
            }
        } else {
            // Check if top inventory is our GUI (to cover shift-clicks etc)
            if (event.getView().getTopInventory().getHolder() instanceof BankGUI) {
                event.setCancelled(true);
            }
        }
    }

    private void handleDepositAll(Player player, PlayerData data) {
        int currentXp = ExperienceUtils.getTotalExperience(player);
        if (currentXp <= 0) {
            String msg = plugin.getConfigManager().getMessages().getString("bank.not-enough-xp", "<red>Not enough XP");
            player.sendMessage(ChatUtils.parse(plugin.getPrefix() + msg));
            playSound(player, "bank.error");
            return;
        }

        // A max-storage of 0 or below means the bank has no cap.
        int maxStorage = plugin.getConfig().getInt("bank.max-storage", 0);
        int amountToDeposit = currentXp;

        if (maxStorage > 0) {
            // With a cap of 1000, a balance of 800 and 500 XP on hand, 200 fits, so only 200 is
            // deposited and the player keeps 300.
            int availableSpace = maxStorage - data.getBankBalance();
            if (availableSpace <= 0) {
                player.sendMessage(ChatUtils.parse(plugin.getPrefix() + "<red>Your bank is full!"));
                playSound(player, "bank.error");
                return;
            }
            amountToDeposit = Math.min(currentXp, availableSpace);
        }

        // Experience is taken from the player first, then the same amount is credited, so the
        // total across player and bank stays the same.
        ExperienceUtils.changeTotalExperience(player, -amountToDeposit);
        data.addBankBalance(amountToDeposit);

        String msg = plugin.getConfigManager().getMessages().getString("bank.deposit-success",
                "<green>Deposited <amount>");
        player.sendMessage(ChatUtils.parse(plugin.getPrefix() + msg.replace("<amount>", String.valueOf(amountToDeposit))));
        playSound(player, "bank.deposit");
        // Opening a new BankGUI rebuilds the item text with the updated player and bank figures.
        player.openInventory(new BankGUI(plugin, player).getInventory()); // Refresh GUI
    }

    private void handleWithdrawAll(Player player, PlayerData data) {
        int bankBalance = data.getBankBalance();
        if (bankBalance <= 0) {
            String msg = plugin.getConfigManager().getMessages().getString("bank.not-enough-bank-xp",
                    "<red>No XP in bank");
            player.sendMessage(ChatUtils.parse(plugin.getPrefix() + msg));
            playSound(player, "bank.error");
            return;
        }

        // The whole balance is returned with no cap, then the bank is zeroed.
        ExperienceUtils.changeTotalExperience(player, bankBalance);
        data.setBankBalance(0);

        String msg = plugin.getConfigManager().getMessages().getString("bank.withdraw-success",
                "<green>Withdrew <amount>");
        player.sendMessage(ChatUtils.parse(plugin.getPrefix() + msg.replace("<amount>", String.valueOf(bankBalance))));
        playSound(player, "bank.withdraw");
        player.openInventory(new BankGUI(plugin, player).getInventory()); // Refresh GUI
    }

    private void playSound(Player player, String configPath) {
        // A missing sound key leaves the action silent, and an unknown sound name makes valueOf
        // throw, which is ignored; volume and pitch default to 1.0.
        String soundName = plugin.getConfigManager().getSounds().getString(configPath + ".sound");
        if (soundName != null) {
            try {
                Sound sound = Sound.valueOf(soundName);
                float volume = (float) plugin.getConfigManager().getSounds().getDouble(configPath + ".volume", 1.0);
                float pitch = (float) plugin.getConfigManager().getSounds().getDouble(configPath + ".pitch", 1.0);
                player.playSound(player.getLocation(), sound, volume, pitch);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
