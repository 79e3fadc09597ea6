// Stand-in for the Paper server, not the real one: it loads a plugin from its plugin.yml, holds the players,
// commands and permission defaults, and prints what players are shown.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private record Offline(String getName, UUID getUniqueId) implements OfflinePlayer {
    }

    private final File root;
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Object> permissionDefaults = new HashMap<>();
    public final CommandSender console = new CommandSender() {
        public void sendMessage(Component message) {
            print("console", plain(message));
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /** A server whose plugins keep their data under root/plugins; PlaceholderAPI's stand-in is present. */
    public Server(File root) {
        this.root = root;
        Bukkit.setServer(this);
        pluginManager.addPlugin(() -> "PlaceholderAPI");
    }

    /** Loads a plugin jar (or classes folder) as the server does, from its plugin.yml, and enables it. */
    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.init(description, new File(root, "plugins/" + description.getName()));
        description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand()));
        description.getPermissions().forEach((name, settings) -> permissionDefaults.put(name, settings.get("default")));
        pluginManager.addPlugin(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        // Only each plugin's onDisable runs here; a real server also marks it disabled and
        // unregisters its listeners.
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (plugin instanceof JavaPlugin javaPlugin) {
                javaPlugin.onDisable();
            }
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Object getPermissionDefault(String permission) {
        return permissionDefaults.get(permission);
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op, new Location(world, 0, 64, 0));
        players.put(name.toLowerCase(), player);
        print(name, "joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName().toLowerCase());
        player.remove();
        print(player.getName(), "left the game");
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    public Player getPlayer(UUID uuid) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    /** The online player of that name, or an offline one with the name's offline-mode UUID. */
    public OfflinePlayer getOfflinePlayer(String name) {
        // Always gives the offline-mode UUID here; a real online-mode server looks up the
        // account's UUID instead.
        Player player = getPlayerExact(name);
        return player != null ? player : new Offline(name, uuidOf(name));
    }

    public static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Runs a typed command line (without its slash) through the command plugin.yml names. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage(Component.text("Unknown command. Type \"/help\" for help."));
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void print(String who, String text) {
        System.out.println("[" + who + "] " + text);
    }

    public static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    public static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        String text = item.getType() + " x" + item.getAmount();
        if (meta.displayName() != null) {
            text += " \"" + plain(meta.displayName()) + "\"";
        }
        if (meta.lore() != null && !meta.lore().isEmpty()) {
            text += " " + meta.lore().stream().map(Server::plain).toList();
        }
        return text;
    }

    /** Prints the player's open menu: its title and each item that has a name or lore beyond blanks. */
    public static void printMenu(Player player) {
        Inventory menu = player.getOpenInventory().getTopInventory();
        print(player.getName(), "menu \"" + plain(player.getOpenInventory().title()) + "\", " + menu.getSize() + " slots");
        for (int slot = 0; slot < menu.getSize(); slot++) {
            ItemStack item = menu.getItem(slot);
            ItemMeta meta = item == null ? null : item.getItemMeta();
            if (meta != null && (meta.lore() != null && !meta.lore().isEmpty()
                    || meta.displayName() != null && !plain(meta.displayName()).isBlank())) {
                print(player.getName(), "  slot " + slot + ": " + describe(item));
            }
        }
    }
}
