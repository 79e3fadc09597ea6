/*
 * Reacts to experience events so players get experience in larger or more direct amounts, and
 * handles the plugin's custom XP bottles. Orb pickups are widened to absorb nearby orbs, mob kills
 * credit their dropped experience straight to a permitted killer, and right-clicking a custom
 * bottle redeems the experience stored in it. Every grant goes through
 * ExperienceUtils.changeTotalExperience, and both pickup handlers are turned off together by the
 * "instant-pickup.enabled" setting. Custom bottles are recognised through the bottle manager and
 * kept from splashing.
 */
package me.elteto.shadowxp.listeners;

import com.destroystokyo.paper.event.entity.ExperienceOrbMergeEvent;
import com.destroystokyo.paper.event.player.PlayerPickupExperienceEvent;

import me.elteto.shadowxp.ShadowXP;
import me.elteto.shadowxp.utils.ChatUtils;
import me.elteto.shadowxp.utils.ExperienceUtils;

import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ExperienceListener implements Listener {

    private final ShadowXP plugin;

    public ExperienceListener(ShadowXP plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onOrbMerge(ExperienceOrbMergeEvent event) {
        if (!plugin.getConfig().getBoolean("xp-merge.enabled", true)) {
            return;
        }
    }

    /**
     * HIGHEST with ignoreCancelled means this runs after lower-priority listeners and only for
     * pickups no one has cancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPickupXp(PlayerPickupExperienceEvent event) {
        if (!plugin.getConfig().getBoolean("instant-pickup.enabled", true)) {
            return;
        }

        Player player = event.getPlayer();
        ExperienceOrb pickedUp = event.getExperienceOrb();
        int totalXp = 0;

        // Gather nearby orbs within 3 blocks in each direction
        for (Entity entity : pickedUp.getNearbyEntities(3, 3, 3)) {
            if (entity instanceof ExperienceOrb nearbyOrb) {
                totalXp += nearbyOrb.getExperience();
                nearbyOrb.remove();
            }
        }

        // If no nearby orb held experience, the event is left alone and the normal pickup takes
        // the single orb; e.g. a picked orb worth 7 with neighbours worth 3 and 5 grants 15 at
        // once.
        if (totalXp > 0) {
            totalXp += pickedUp.getExperience();
            pickedUp.remove(); // Remove the one we picked up
            event.setCancelled(true); // The combined amount is added manually below

            ExperienceUtils.changeTotalExperience(player, totalXp);
            player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.5f, 1.0f);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onEntityDeath(EntityDeathEvent event) {
        // Uses the same switch as orb pickup, so disabling instant pickup also turns off kill
        // crediting.
        if (!plugin.getConfig().getBoolean("instant-pickup.enabled", true)) {
            return;
        }

        // Ignore player deaths
        if (event instanceof PlayerDeathEvent)
            return;

        // getKiller is only set when a player made the kill, and the killer also needs the
        // instantpickup permission.
        Player killer = event.getEntity().getKiller();
        if (killer == null || !killer.hasPermission("shadowxp.instantpickup")) {
            return;
        }

        int droppedXp = event.getDroppedExp();
        if (droppedXp > 0) {
            // Zeroing the drop stops orbs from spawning, so the experience is only granted once,
            // directly.
            event.setDroppedExp(0);
            ExperienceUtils.changeTotalExperience(killer, droppedXp);
            killer.playSound(killer.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.5f, 1.0f);
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (event.getAction() != Action.RIGHT_CLICK_AIR
                && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        ItemStack item = event.getItem();
        // getItem is null for an empty-hand click; anything that is not a custom bottle keeps its
        // normal behaviour.
        if (item == null || !plugin.getBottleManager().isCustomBottle(item)) {
            return;
        }

        // Consume Bottle
        event.setCancelled(true);
        int storedXp = plugin.getBottleManager().getStoredXp(item);
        if (storedXp > 0) {
            // Redeem stored XP
            item.setAmount(item.getAmount() - 1);
            ExperienceUtils.changeTotalExperience(player, storedXp);

            String msg = plugin.getConfigManager().getMessages().getString("bottles.redeemed",
                    "<green>Redeemed <amount>");
            player.sendMessage(ChatUtils.parse(plugin.getPrefix() + msg.replace("<amount>", String.valueOf(storedXp))));

            String soundName = plugin.getConfigManager().getSounds().getString("bottles.redeem.sound",
                    "ENTITY_SPLASH_POTION_BREAK");
            // An invalid sound name in the config makes valueOf throw, which is ignored so the
            // redemption still completes without sound.
            try {
                player.playSound(player.getLocation(), Sound.valueOf(soundName), 1, 1);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    @EventHandler
    public void onPotionSplash(PotionSplashEvent event) {
        // Custom bottles that get thrown are stopped from breaking or applying effects, which
        // keeps the stored experience from being lost.
        if (event.getPotion() != null && plugin.getBottleManager().isCustomBottle(event.getPotion().getItem())) {
            event.setCancelled(true); // Prevent breaking/effects
        }
    }
}
