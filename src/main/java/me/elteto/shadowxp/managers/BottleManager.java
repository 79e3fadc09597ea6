/*
 * Builds experience-bottle items that store an XP amount as an integer in their persistent data,
 * and reads that amount back. createBottle takes the display name and lore from the messages
 * configuration and replaces each "<amount>" tag with the number. isCustomBottle and getStoredXp
 * recognise bottles only by the presence of that integer key, so ordinary experience bottles count
 * as holding no XP.
 */
package me.elteto.shadowxp.managers;

import java.util.ArrayList;
import java.util.List;

import me.elteto.shadowxp.ShadowXP;
import me.elteto.shadowxp.utils.ChatUtils;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class BottleManager {
    private final ShadowXP plugin;
    private final NamespacedKey xpKey;

    public BottleManager(ShadowXP plugin) {
        this.plugin = plugin;
        // The key is namespaced to this plugin, so only values written through this key match.
        this.xpKey = new NamespacedKey(plugin, "stored_xp");
    }

    public ItemStack createBottle(int amount) {
        ItemStack item = new ItemStack(Material.EXPERIENCE_BOTTLE);
        ItemMeta meta = item.getItemMeta();

        // When meta is null the plain bottle is returned without the tag, and isCustomBottle then
        // rejects it.
        if (meta != null) {
            String nameStr = plugin.getConfigManager().getMessages().getString("bottles.item-name", "<gradient:#8b00ff:#4b0082>Experience Bottle</gradient>");
            meta.displayName(ChatUtils.parse(nameStr.replace("<amount>", String.valueOf(amount))));

            // A missing lore entry gives an empty list, so the bottle has no lore lines.
            List<String> loreStrs = plugin.getConfigManager().getMessages().getStringList("bottles.item-lore");
            List<Component> lore = new ArrayList<>();
            for (String str : loreStrs) {
                lore.add(ChatUtils.parse(str.replace("<amount>", String.valueOf(amount))));
            }
            meta.lore(lore);

            meta.getPersistentDataContainer().set(xpKey, PersistentDataType.INTEGER, amount);
            // getItemMeta hands out a copy, so the name, lore and tag only reach the item through
            // this call.
            item.setItemMeta(meta);
        }

        return item;
    }

    public boolean isCustomBottle(ItemStack item) {
        if (item == null || item.getType() != Material.EXPERIENCE_BOTTLE || !item.hasItemMeta()) {
            return false;
        }
        return item.getItemMeta().getPersistentDataContainer().has(xpKey, PersistentDataType.INTEGER);
    }

    public int getStoredXp(ItemStack item) {
        // Returns 0 for null, for other materials and for untagged bottles, so a vanilla
        // experience bottle gives 0.
        if (!isCustomBottle(item)) return 0;
        return item.getItemMeta().getPersistentDataContainer().getOrDefault(xpKey, PersistentDataType.INTEGER, 0);
    }
}
