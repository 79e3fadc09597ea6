// The stand-in server's console, not a real server: it loads the plugin jar named as the argument and plays one
// action a line from standard input, as the game would, until "stop" or the end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import com.destroystokyo.paper.event.player.PlayerPickupExperienceEvent;

public class Console {
    /** The actions on an online player named by the second word. */
    private static final List<String> PLAYER_ACTIONS = List.of("quit", "level", "click", "use", "throw", "orbs", "kill", "look");

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server(new File("."));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                if (!line.isBlank()) {
                    handle(server, line);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
    }

    private static void handle(Server server, String line) {
        String[] w = line.trim().split("\\s+");
        int colon = line.indexOf(": /");
        if (line.startsWith("/")) {
            server.dispatch(server.console, line.substring(1));
        } else if (w[0].equals("tab") && colon > 0) {
            Player player = player(server, line.substring(4, colon).trim());
            Server.print(player.getName(), "tab " + server.tabComplete(player, line.substring(colon + 3)));
        } else if (colon > 0 && w[0].endsWith(":")) {
            server.dispatch(player(server, line.substring(0, colon)), line.substring(colon + 3));
        } else {
            Player player = PLAYER_ACTIONS.contains(w[0]) ? player(server, w[1]) : null;
            switch (w[0]) {
                case "join" -> server.join(w[1], w.length > 2 && w[2].equals("op"));
                case "quit" -> server.quit(player);
                case "level" -> {
                    player.setLevel(Integer.parseInt(w[2]));
                    player.setExp(0);
                    Server.print(player.getName(), "level " + player.getLevel());
                }
                case "click" -> {
                    int slot = Integer.parseInt(w[2]);
                    outcome(server, player, new InventoryClickEvent(player.getOpenInventory(), slot), "click " + slot);
                }
                case "use" -> {
                    ItemStack item = player.getInventory().getItem(Integer.parseInt(w[2]));
                    outcome(server, player, new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item), "right-click");
                }
                case "throw" -> {
                    ItemStack item = player.getInventory().getItem(Integer.parseInt(w[2]));
                    if (item == null) {
                        throw new IllegalArgumentException("slot " + w[2] + " of " + player.getName() + " is empty");
                    }
                    ThrownPotion potion = new ThrownPotion(player.getLocation(), item);
                    item.setAmount(item.getAmount() - 1);
                    outcome(server, player, new PotionSplashEvent(potion), "splash");
                    potion.remove();
                }
                case "orbs" -> {
                    List<ExperienceOrb> orbs = new ArrayList<>();
                    Arrays.stream(w, 2, w.length).forEach(xp -> orbs.add(new ExperienceOrb(player.getLocation(), Integer.parseInt(xp))));
                    // Only the first orb gets a pickup event, while the game fires one for each
                    // orb a player collects.
                    if (outcome(server, player, new PlayerPickupExperienceEvent(player, orbs.get(0)), "pickup")) {
                        orbs.get(0).remove();
                        Server.print(player.getName(), "the game picks up the " + orbs.get(0).getExperience() + " XP orb");
                    }
                }
                case "kill" -> {
                    LivingEntity mob = new LivingEntity(player.getLocation(), player);
                    EntityDeathEvent event = new EntityDeathEvent(mob, Integer.parseInt(w[2]));
                    server.getPluginManager().callEvent(event);
                    mob.remove();
                    if (event.getDroppedExp() > 0) {
                        // Drops a single orb of the whole amount, while the game splits dropped XP
                        // into several orbs.
                        new ExperienceOrb(player.getLocation(), event.getDroppedExp());
                        Server.print(player.getName(), "the mob drops an orb of " + event.getDroppedExp() + " XP");
                    }
                }
                case "papi" -> Server.print(w[1], PlaceholderAPI.setPlaceholders(Bukkit.getOfflinePlayer(w[1]),
                        line.trim().split("\\s+", 3)[2]));
                case "look" -> look(player);
                default -> System.out.println("unknown line: " + line);
            }
        }
    }

    private static Player player(Server server, String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** Calls the event and prints whether it was cancelled; true when it goes on. */
    private static boolean outcome(Server server, Player player, Event event, String what) {
        server.getPluginManager().callEvent(event);
        Server.print(player.getName(), what + (event.isCancelled() ? " cancelled" : " goes on"));
        return !event.isCancelled();
    }

    /** Level, progress, total XP by the game's formula, inventory and open menu. */
    private static void look(Player player) {
        int total = 0;
        for (int level = 0; level <= player.getLevel(); level++) {
            int cost = level < 16 ? 2 * level + 7 : level < 31 ? 5 * level - 38 : 9 * level - 158;
            total += level < player.getLevel() ? cost : Math.round(player.getExp() * cost);
        }
        Server.print(player.getName(), "level " + player.getLevel() + ", progress " + player.getExp() + ", total XP " + total);
        for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
            ItemStack item = player.getInventory().getItem(slot);
            if (item != null) {
                Server.print(player.getName(), "  inventory " + slot + ": " + Server.describe(item));
            }
        }
        if (player.getOpenInventory().getTopInventory().getSize() > 0) {
            Server.printMenu(player);
        }
    }
}
