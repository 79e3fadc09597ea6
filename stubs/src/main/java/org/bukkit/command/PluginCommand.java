// Stand-in, not the real Paper API.
package org.bukkit.command;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** A command named in plugin.yml, run by the executor and completed by the tab completer the plugin sets. */
public class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor != null && executor.onCommand(sender, this, label, args);
    }

    /** A null list from the completer means the names of online players starting with the last argument. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> list = completer == null ? null : completer.onTabComplete(sender, this, alias, args);
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        return list != null ? list : Bukkit.getOnlinePlayers().stream().map(Player::getName)
                .filter(name -> name.toLowerCase().startsWith(last)).toList();
    }
}
