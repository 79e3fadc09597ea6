// Stand-in, not the real Paper API.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;

/** An online player: level, XP progress, a 36-slot inventory, an open menu; what it is shown is printed. */
public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
    private final String name;
    private final boolean op;
    private final Map<String, Boolean> permissions = new HashMap<>();
    /**
     * Holds only the 36 main slots, while a Bukkit player inventory also has armour and off-hand
     * slots.
     */
    private final Inventory inventory = new Inventory(null, 36, Component.empty());
    /**
     * A top inventory of size 0 stands for no open menu, while Bukkit shows the player's own
     * crafting view instead.
     */
    private InventoryView openInventory = new InventoryView(this, new Inventory(null, 0, Component.empty()));
    private int level;
    private float exp;

    public Player(String name, boolean op, Location location) {
        super(location, null);
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return Server.uuidOf(name);
    }

    public void addAttachment(Plugin plugin, String permission, boolean value) {
        permissions.put(permission, value);
    }

    /** Set permissions first, then plugin.yml's default: op gets all but "false", others only "true". */
    @Override
    public boolean hasPermission(String permission) {
        Object byDefault = Bukkit.getServer().getPermissionDefault(permission);
        return permissions.getOrDefault(permission, op ? !Boolean.FALSE.equals(byDefault) : Boolean.TRUE.equals(byDefault));
    }

    @Override
    public void sendMessage(Component message) {
        Server.print(name, Server.plain(message));
    }

    /**
     * The location is ignored here, while Bukkit plays the sound there.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Server.print(name, "sound " + sound + " " + volume + " " + pitch);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public InventoryView openInventory(Inventory top) {
        openInventory = new InventoryView(this, top);
        Server.printMenu(this);
        return openInventory;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }
}
