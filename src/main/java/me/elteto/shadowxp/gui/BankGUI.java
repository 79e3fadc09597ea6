/*
 * Builds a chest-style menu showing a player's experience and bank balance, laid out entirely from
 * the "bank-gui" section of the GUI config. The constructor reads the title and size, creates the
 * inventory with itself as holder, then fills it once: a filler item goes in every slot, then each
 * configured item goes at its own slot. Names and lore get the player's current total experience,
 * bank balance and level substituted at build time, so the contents are a snapshot; GUIListener
 * refreshes them by opening a new instance after each deposit or withdrawal.
 */
package me.elteto.shadowxp.gui;

import java.util.ArrayList;
import java.util.List;

import me.elteto.shadowxp.ShadowXP;
import me.elteto.shadowxp.models.PlayerData;
import me.elteto.shadowxp.utils.ChatUtils;
import me.elteto.shadowxp.utils.ExperienceUtils;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Being the InventoryHolder is what lets listeners recognise this menu, by checking whether an
 * inventory's holder is a BankGUI.
 */
public class BankGUI implements InventoryHolder {

    private final ShadowXP plugin;
    private final Inventory inventory;
    private final Player player;

    public BankGUI(ShadowXP plugin, Player player) {
        this.plugin = plugin;
        this.player = player;

        // The title goes through ChatUtils.parse, so it can use the same markup as messages; the
        // size falls back to 27 (three rows), and Bukkit rejects sizes that are not a multiple of
        // 9.
        String title = plugin.getConfigManager().getGui().getString("bank-gui.title", "XP Bank");
        int size = plugin.getConfigManager().getGui().getInt("bank-gui.size", 27);

        this.inventory = Bukkit.createInventory(this, size, ChatUtils.parse(title));
        setupItems();
    }

    private void setupItems() {
        ConfigurationSection guiConfig = plugin.getConfigManager().getGui().getConfigurationSection("bank-gui");
        // Without a "bank-gui" section the menu is left empty.
        if (guiConfig == null)
            return;

        PlayerData data = plugin.getBankManager().getPlayerData(player.getUniqueId());
        int playerXp = ExperienceUtils.getTotalExperience(player);
        int bankXp = data.getBankBalance();
        int level = player.getLevel();

        // Filler
        ConfigurationSection filler = guiConfig.getConfigurationSection("filler");
        if (filler != null) {
            ItemStack fillerItem = createItem(filler, playerXp, bankXp, level);
            // The one filler ItemStack is placed in every slot; configured items below overwrite
            // it wherever their slots fall.
            for (int i = 0; i < inventory.getSize(); i++) {
                inventory.setItem(i, fillerItem);
            }
        }

        // Items
        ConfigurationSection items = guiConfig.getConfigurationSection("items");
        if (items != null) {
            for (String key : items.getKeys(false)) {
                ConfigurationSection itemConfig = items.getConfigurationSection(key);
                if (itemConfig == null)
                    continue;

                // A missing slot defaults to 0, and slots outside the inventory, such as 30 in a
                // 27-slot menu, are skipped without error.
                int slot = itemConfig.getInt("slot", 0);
                if (slot >= 0 && slot < inventory.getSize()) {
                    inventory.setItem(slot, createItem(itemConfig, playerXp, bankXp, level));
                }
            }
        }
    }

    private ItemStack createItem(ConfigurationSection section, int playerXp, int bankXp, int level) {
        // An unknown material name falls back to DIRT rather than failing.
        Material material = Material.matchMaterial(section.getString("material", "DIRT").toUpperCase());
        if (material == null)
            material = Material.DIRT;

        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();

        if (meta != null) {
            // Name
            if (section.contains("name")) {
                String name = section.getString("name", " ");
                name = replacePlaceholders(name, playerXp, bankXp, level);
                meta.displayName(ChatUtils.parse(name));
            }

            // Lore
            if (section.contains("lore")) {
                List<String> loreStr = section.getStringList("lore");
                List<Component> lore = new ArrayList<>();
                for (String line : loreStr) {
                    line = replacePlaceholders(line, playerXp, bankXp, level);
                    lore.add(ChatUtils.parse(line));
                }
                meta.lore(lore);
            }

            // Changes to the meta only reach the item once it is set back here.
            item.setItemMeta(meta);
        }

        return item;
    }

    private String replacePlaceholders(String text, int playerXp, int bankXp, int level) {
        // Substitution happens before markup parsing, so "XP: <player_xp>" with 1395 total
        // experience becomes "XP: 1395" and is then parsed.
        return text.replace("<player_xp>", String.valueOf(playerXp))
                .replace("<bank_xp>", String.valueOf(bankXp))
                .replace("<player_level>", String.valueOf(level));
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public Player getPlayer() {
        return player;
    }
}
