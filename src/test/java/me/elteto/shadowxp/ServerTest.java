/*
 * Starts a server rooted in a per-test temporary folder, loads the compiled plugin from
 * target/classes, and joins Steve as a non-op player, before every test. Standard output is
 * captured for the whole test, since the server prints all that players and the console are shown
 * there, and printed hands it back; it is restored after each test. The helpers fire events, click
 * menu slots, and read or set a player's total XP through ExperienceUtils.
 */
package me.elteto.shadowxp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import me.elteto.shadowxp.utils.ExperienceUtils;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server in a temporary folder, loads the plugin from its plugin.yml, and Steve joins. */
abstract class ServerTest {
    @TempDir
    File root;
    Server server;
    ShadowXP plugin;
    Player steve;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @BeforeEach
    void setUp() throws Exception {
        System.setOut(new PrintStream(out, true));
        start();
    }

    @AfterEach
    void restoreOut() {
        System.setOut(stdout);
    }

    /**
     * Also used after stop to restart on the same root, so data.yml written before the stop is
     * read again.
     */
    void start() throws Exception {
        server = new Server(root);
        plugin = (ShadowXP) server.load(new File("target/classes"));
        steve = server.join("Steve", false);
    }

    /** What players and the console were shown since the last call. */
    String printed() {
        String text = out.toString();
        out.reset();
        return text;
    }

    /**
     * Returns whether a listener cancelled the event.
     */
    boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    boolean click(Player player, int slot) {
        return call(new InventoryClickEvent(player.getOpenInventory(), slot));
    }

    int bank(Player player) {
        return plugin.getBankManager().getPlayerData(player.getUniqueId()).getBankBalance();
    }

    int xp(Player player) {
        return ExperienceUtils.getTotalExperience(player);
    }

    /**
     * Resetting to level 0 first makes the result exactly xp points, not xp added to what the
     * player had.
     */
    void setXp(Player player, int xp) {
        player.setLevel(0);
        player.setExp(0);
        ExperienceUtils.changeTotalExperience(player, xp);
    }
}
