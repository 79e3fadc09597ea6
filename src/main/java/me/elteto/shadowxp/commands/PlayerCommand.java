/*
 * Handles the player command, which opens the bank GUI or turns part of the player's own
 * experience into a bottle item. Bottling runs in a fixed order: permission, argument parse,
 * configured min and max limits, and a check against the player's total experience. Only then is
 * the XP removed, the bottle created and delivered, the amount recorded in PlayerData, and
 * feedback given. Tab completion offers only the subcommands the sender has permission for.
 */
package me.elteto.shadowxp.commands;

import java.util.ArrayList;
import java.util.List;

import me.elteto.shadowxp.ShadowXP;
import me.elteto.shadowxp.gui.BankGUI;
import me.elteto.shadowxp.models.PlayerData;
import me.elteto.shadowxp.utils.ChatUtils;
import me.elteto.shadowxp.utils.ExperienceUtils;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class PlayerCommand implements CommandExecutor, TabCompleter {

    private final ShadowXP plugin;

    public PlayerCommand(ShadowXP plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, String[] args) {
        // Non-player senders are refused because both subcommands act on the sender's own
        // inventory and experience.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatUtils.parse(plugin.getConfigManager().getMessages().getString("player-only")));
            return true;
        }

        // A bare command and the bank subcommand both open the GUI.
        if (args.length == 0 || args[0].equalsIgnoreCase("bank")) {
            if (!player.hasPermission("shadowxp.player.bank")) {
                player.sendMessage(ChatUtils.parse(plugin.getPrefix() + plugin.getConfigManager().getMessages().getString("no-permission")));
                return true;
            }
            player.openInventory(new BankGUI(plugin, player).getInventory());
            return true;
        }

        if (args[0].equalsIgnoreCase("bottle")) {
            if (!player.hasPermission("shadowxp.player.bottle")) {
                player.sendMessage(ChatUtils.parse(plugin.getPrefix() + plugin.getConfigManager().getMessages().getString("no-permission")));
                return true;
            }

            if (args.length < 2) {
                player.sendMessage(ChatUtils.parse(plugin.getPrefix() + "<red>Usage: /xp bottle <amount>"));
                return true;
            }

            int amount;
            try {
                amount = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                player.sendMessage(ChatUtils.parse(plugin.getPrefix() + plugin.getConfigManager().getMessages().getString("invalid-amount")));
                return true;
            }

            // Check limits
            int min = plugin.getConfig().getInt("bottles.min-amount", 10);
            int max = plugin.getConfig().getInt("bottles.max-amount", 0);

            if (amount < min) {
                player.sendMessage(ChatUtils.parse(plugin.getPrefix() + "<red>You must bottle at least " + min + " XP."));
                return true;
            }

            if (max > 0 && amount > max) {
                player.sendMessage(ChatUtils.parse(plugin.getPrefix() + "<red>You can only bottle up to " + max + " XP."));
                return true;
            }

            // With 30 total XP from ExperienceUtils, a request for 31 is refused before anything
            // changes.
            int currentXp = ExperienceUtils.getTotalExperience(player);
            if (currentXp < amount) {
                player.sendMessage(ChatUtils.parse(plugin.getPrefix() + plugin.getConfigManager().getMessages().getString("bank.not-enough-xp")));
                return true;
            }

            // Process Bottle
            ExperienceUtils.changeTotalExperience(player, -amount);
            ItemStack bottle = plugin.getBottleManager().createBottle(amount);

            // addItem returns the items it could not place. A non-empty result means the bottle
            // did not fit, so it is dropped at the player's location instead.
            if (!player.getInventory().addItem(bottle).isEmpty()) {
                player.getWorld().dropItem(player.getLocation(), bottle);
            }

            PlayerData data = plugin.getBankManager().getPlayerData(player.getUniqueId());
            // Only the running total of bottled XP is recorded here; the bank balance itself is
            // not touched.
            data.addTotalBottled(amount);

            // Message
            String msg = plugin.getConfigManager().getMessages().getString("bottles.created", "<green>Created bottle.");
            player.sendMessage(ChatUtils.parse(plugin.getPrefix() + msg.replace("<amount>", String.valueOf(amount))));

            // Play creation sound from the sounds config
            String soundStr = plugin.getConfigManager().getSounds().getString("bottles.create.sound", "BLOCK_BREWING_STAND_BREW");
            // Sound.valueOf throws IllegalArgumentException for a name that is not a Sound
            // constant, so a wrong sounds config skips the sound without failing the command.
            try {
                player.playSound(player.getLocation(), Sound.valueOf(soundStr), 1.0f, 1.0f);
            } catch (IllegalArgumentException ignored) {}

            return true;
        }

        player.sendMessage(ChatUtils.parse(plugin.getPrefix() + "<red>Unknown subcommand. Use /xp bank or /xp bottle <amount>"));
        return true;
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            // A suggestion is offered only if it starts with what was typed and the sender holds
            // its permission, so an empty first argument lists every allowed subcommand.
            if ("bank".startsWith(args[0].toLowerCase()) && sender.hasPermission("shadowxp.player.bank")) {
                completions.add("bank");
            }
            if ("bottle".startsWith(args[0].toLowerCase()) && sender.hasPermission("shadowxp.player.bottle")) {
                completions.add("bottle");
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("bottle")) {
            completions.add("<amount>");
        }
        return completions;
    }
}
