/*
 * Handles the admin command. After a permission gate it reloads config, reports the bank total, or
 * changes one player's bank balance with give, take or set. A balance change parses the target and
 * then the amount, loads the target into the bank cache when offline, and applies the change to
 * its PlayerData. It then saves that record again for an offline target before sending the
 * configured success message. Tab completion suggests subcommands, then player names, then an
 * amount hint.
 */
package me.elteto.shadowxp.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.elteto.shadowxp.ShadowXP;
import me.elteto.shadowxp.models.PlayerData;
import me.elteto.shadowxp.utils.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;

public class AdminCommand implements CommandExecutor, TabCompleter {

    private final ShadowXP plugin;

    public AdminCommand(ShadowXP plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, String[] args) {
        // The permission check runs before anything else, so even the help text is hidden from
        // senders without shadowxp.admin.
        if (!sender.hasPermission("shadowxp.admin")) {
            sender.sendMessage(ChatUtils.parse(plugin.getConfigManager().getMessages().getString("no-permission")));
            return true;
        }

        if (args.length == 0) {
            sendHelp(sender);
            return true;
        }

        // Handle Reload/Stats (Player Optional)
        if (args[0].equalsIgnoreCase("reload")) {
            plugin.getConfigManager().reload();
            sender.sendMessage(ChatUtils.parse(plugin.getPrefix() + plugin.getConfigManager().getMessages().getString("admin.reloaded")));
            return true;
        }

        if (args[0].equalsIgnoreCase("stats")) {
            // Calculate Total Server Bank XP
            long totalBankXp = 0;
            // Only records currently in the bank cache are summed, so players not loaded at that
            // moment are left out of the total. The long accumulator keeps the sum of many int
            // balances from overflowing.
            for (PlayerData data : plugin.getBankManager().getCache().values()) {
                totalBankXp += data.getBankBalance();
            }
            String msg = plugin.getConfigManager().getMessages().getString("admin.stats");
            if (msg != null) {
                sender.sendMessage(ChatUtils.parse(plugin.getPrefix() + msg.replace("<amount>", String.valueOf(totalBankXp))));
            }
            return true;
        }

        // Common logic for give/take/set
        if (args.length < 3) {
            sendHelp(sender);
            return true;
        }

        String action = args[0].toLowerCase();
        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
        
        int amount;
        try {
            amount = Integer.parseInt(args[2]);
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatUtils.parse(plugin.getPrefix() + plugin.getConfigManager().getMessages().getString("invalid-amount")));
            return true;
        }

        // Zero is accepted but negatives are not, so give never lowers a balance and set is never
        // handed a negative value.
        if (amount < 0) {
            sender.sendMessage(ChatUtils.parse(plugin.getPrefix() + plugin.getConfigManager().getMessages().getString("invalid-amount")));
            return true;
        }

        // Load data if offline
        if (!target.isOnline()) {
            plugin.getBankManager().loadPlayer(target.getUniqueId());
        }

        PlayerData data = plugin.getBankManager().getPlayerData(target.getUniqueId());
        String msgPath = "";

        switch (action) {
            case "give":
                data.addBankBalance(amount);
                msgPath = "admin.give-success";
                break;
            case "take":
                data.removeBankBalance(amount);
                msgPath = "admin.take-success";
                break;
            case "set":
                data.setBankBalance(amount);
                msgPath = "admin.set-success";
                break;
            default:
                sendHelp(sender);
                return true;
        }

        // If we loaded them manually, save and unload to keep cache clean
        if (!target.isOnline()) {
            plugin.getBankManager().savePlayer(target.getUniqueId(), true);
        }

        String msg = plugin.getConfigManager().getMessages().getString(msgPath);
        if (msg != null) {
            msg = msg.replace("<amount>", String.valueOf(amount))
                    .replace("<player>", target.getName() != null ? target.getName() : args[1]);
            sender.sendMessage(ChatUtils.parse(plugin.getPrefix() + msg));
        }

        return true;
    }

    private void sendHelp(CommandSender sender) {
        sender.sendMessage(ChatUtils.parse("<gradient:#8b00ff:#4b0082>--- ShadowXP Admin ---</gradient>"));
        sender.sendMessage(ChatUtils.parse("<gray>/shadowxp reload"));
        sender.sendMessage(ChatUtils.parse("<gray>/shadowxp stats"));
        sender.sendMessage(ChatUtils.parse("<gray>/shadowxp give <player> <amount>"));
        sender.sendMessage(ChatUtils.parse("<gray>/shadowxp take <player> <amount>"));
        sender.sendMessage(ChatUtils.parse("<gray>/shadowxp set <player> <amount>"));
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, String[] args) {
        if (args.length == 1) {
            // The whole list is returned whatever has been typed so far.
            return Arrays.asList("reload", "stats", "give", "take", "set");
        }
        
        if (args.length == 2 && Arrays.asList("give", "take", "set").contains(args[0].toLowerCase())) {
            return null; // Standard player autocomplete
        }
        
        if (args.length == 3 && Arrays.asList("give", "take", "set").contains(args[0].toLowerCase())) {
            // The third argument only gets a placeholder hint, never real numbers.
            return Arrays.asList("<amount>");
        }

        return new ArrayList<>();
    }
}
