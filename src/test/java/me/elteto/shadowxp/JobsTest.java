/*
 * Drives each player-facing feature through the server as it would run in play: commands typed
 * with dispatch, menu clicks with click, and events fired with call, then checks XP, bank
 * balances, items and the text returned by printed. Each test gets a fresh temporary data folder
 * with Steve online and not op; Alex joins where a second player or an op is needed. A call or
 * click that returns true means the plugin cancelled the event, which is how these tests tell that
 * the plugin took over an action.
 */
package me.elteto.shadowxp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import com.destroystokyo.paper.event.entity.ExperienceOrbMergeEvent;
import com.destroystokyo.paper.event.player.PlayerPickupExperienceEvent;

import me.clip.placeholderapi.PlaceholderAPI;
import me.elteto.shadowxp.api.ShadowXPAPI;
import me.elteto.shadowxp.gui.BankGUI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** One test a job of the plugin, as the server drives it. */
class JobsTest extends ServerTest {

    @Test
    void enableWritesDefaultsAndLoadsOnlinePlayersDisableSavesBanks() throws Exception {
        // Enabling must already have written all four default files into the plugin's data folder.
        for (String name : List.of("config.yml", "messages.yml", "gui.yml", "sounds.yml")) {
            assertTrue(new File(plugin.getDataFolder(), name).exists(), name);
        }
        // stop runs onDisable, which must flush the cached balance to data.yml; the check looks
        // for the YAML line as text rather than parsing the file.
        plugin.getApi().setBankBalance(steve.getUniqueId(), 50);
        server.stop();
        assertTrue(Files.readString(new File(plugin.getDataFolder(), "data.yml").toPath()).contains("bank: 50"));
        // Loading the plugin again on the same server and folder, with Steve still online, must
        // read the balance back from data.yml.
        ShadowXP enabledAgain = (ShadowXP) server.load(new File("target/classes"));
        assertEquals(50, enabledAgain.getApi().getBankBalance(steve.getUniqueId()));
        // An expansion registered under an identifier already in use replaces the old one, so this
        // answer comes from the plugin loaded again.
        assertEquals("50", PlaceholderAPI.setPlaceholders(steve, "%shadowxp_bank%"));
    }

    @Test
    void bankKeptAcrossQuitAndRestart() throws Exception {
        // Steve has no XP here, so the balance of 70 shows that the API deposit credits the bank
        // without taking his XP.
        plugin.getApi().deposit(steve.getUniqueId(), 70);
        server.quit(steve);
        // Quitting must save the bank and drop Steve from the cache.
        assertFalse(plugin.getBankManager().getCache().containsKey(steve.getUniqueId()));
        server.stop();
        // start builds a new server on the same temporary folder, so only what reached data.yml
        // survives; Steve joins again and his bank is loaded on join.
        start();
        assertEquals(70, bank(steve));
    }

    @Test
    void bankMenuShowsPlayersNumbers() {
        // Level 30 with no progress is 1395 points: 315 for levels 0 to 14, plus 37, 42 and so on
        // up to 112 for levels 15 to 29.
        steve.setLevel(30);
        server.dispatch(steve, "xp");
        Inventory menu = steve.getOpenInventory().getTopInventory();
        assertInstanceOf(BankGUI.class, menu.getHolder());
        // The output must hold the menu's title and size, and a lore line with Steve's XP, bank
        // and level.
        String shown = printed();
        assertTrue(shown.contains("menu \"XP Bank\", 27 slots"), shown);
        assertTrue(shown.contains("[Your XP: 1395, Bank XP: 0, Level: 30]"), shown);
        // A false attachment takes away the bank permission, so asking for the same menu with "xp
        // bank" must be refused.
        steve.addAttachment(plugin, "shadowxp.player.bank", false);
        server.dispatch(steve, "xp bank");
        assertTrue(printed().contains("You don't have permission"));
    }

    @Test
    void depositAllMovesAllXpIntoTheBank() {
        // 500 points is level 19 with 7 of the 57 points toward level 20.
        setXp(steve, 500);
        server.dispatch(steve, "xp");
        // Slot 11 is the deposit-all button; its click must be cancelled so the button stays in
        // the menu.
        assertTrue(click(steve, 11));
        assertEquals(0, xp(steve));
        assertEquals(500, bank(steve));
        String shown = printed();
        // Both the chat message and the menu's new bank figure must appear.
        assertTrue(shown.contains("Deposited 500 XP") && shown.contains("Bank XP: 500"), shown);
        // With no XP left, a second deposit must fail with the not-enough message.
        click(steve, 11);
        assertTrue(printed().contains("You don't have enough XP."));
    }

    @Test
    void withdrawAllGivesTheWholeBalanceBack() {
        plugin.getApi().setBankBalance(steve.getUniqueId(), 300);
        server.dispatch(steve, "xp");
        // Slot 15 is the withdraw-all button; a second click with an empty bank gets the no-XP
        // message.
        click(steve, 15);
        assertEquals(300, xp(steve));
        assertEquals(0, bank(steve));
        assertTrue(printed().contains("Withdrew 300 XP"));
        click(steve, 15);
        assertTrue(printed().contains("Your bank has no XP."));
    }

    @Test
    void menuItemsCannotBeTaken() {
        server.dispatch(steve, "xp");
        // Slot 0 holds no button, yet its click is still cancelled; slot 30 lies past the 27 top
        // slots, in Steve's own inventory, and is cancelled too while the menu is open.
        assertTrue(click(steve, 0));
        assertTrue(click(steve, 27 + 3));
        // Alex has no bank menu open, so his click is left alone.
        assertFalse(click(server.join("Alex", false), 3));
    }

    @Test
    void bottleTakesXpIntoATaggedBottle() {
        // From 200 points, bottling 150 leaves 50 and adds 150 to the player's bottled total.
        setXp(steve, 200);
        server.dispatch(steve, "xp bottle 150");
        // With an empty inventory the bottle goes into the first slot, 0.
        ItemStack bottle = steve.getInventory().getItem(0);
        assertEquals(150, plugin.getBottleManager().getStoredXp(bottle));
        assertEquals(50, xp(steve));
        assertEquals(150, plugin.getBankManager().getPlayerData(steve.getUniqueId()).getTotalBottled());
        assertTrue(printed().contains("Bottled 150 XP."));
        // Filling all 36 storage slots with dirt means the next bottle must be dropped, and the
        // printed line shows its name and lore.
        for (int slot = 0; slot < 36; slot++) {
            steve.getInventory().setItem(slot, new ItemStack(Material.DIRT));
        }
        server.dispatch(steve, "xp bottle 10");
        assertTrue(printed().contains("EXPERIENCE_BOTTLE x1 \"Experience Bottle (10 XP)\" [Holds 10 XP., Right-click to redeem.] dropped"));
        // The console is not a player, so bottling must be refused.
        server.dispatch(server.console, "xp bottle 10");
        assertTrue(printed().contains("Only players can use this command."));
    }

    @Test
    void rightClickRedeemsOneTaggedBottle() {
        // A stack of two 40-XP bottles: one right-click redeems a single bottle, leaves one, and
        // is cancelled.
        ItemStack bottles = plugin.getApi().createXpBottle(40);
        bottles.setAmount(2);
        assertTrue(call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, bottles)));
        assertEquals(40, xp(steve));
        assertEquals(1, bottles.getAmount());
        assertTrue(printed().contains("Redeemed 40 XP."));
        // A plain experience bottle carries no stored XP, so the plugin leaves it to the game and
        // gives nothing.
        assertFalse(call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.EXPERIENCE_BOTTLE))));
        assertEquals(40, xp(steve));
    }

    @Test
    void splashOfTaggedBottleOnlyIsCancelled() {
        // Only a splash of a bottle that carries stored XP is cancelled; a plain one splashes as
        // usual.
        assertTrue(call(new PotionSplashEvent(new ThrownPotion(steve.getLocation(), plugin.getApi().createXpBottle(20)))));
        assertFalse(call(new PotionSplashEvent(new ThrownPotion(steve.getLocation(), new ItemStack(Material.EXPERIENCE_BOTTLE)))));
    }

    @Test
    void touchingAnOrbTakesTheOrbsAround() {
        // Orbs of 5, 3 and 7 lie on Steve's spot: touching the first takes all three, 15 points,
        // and removes them, leaving Steve the only entity in the world.
        ExperienceOrb touched = new ExperienceOrb(steve.getLocation(), 5);
        new ExperienceOrb(steve.getLocation(), 3);
        new ExperienceOrb(steve.getLocation(), 7);
        assertTrue(call(new PlayerPickupExperienceEvent(steve, touched)));
        assertEquals(15, xp(steve));
        assertEquals(List.of(steve), steve.getWorld().getEntities());
        // A lone orb with no other orb beside it is not cancelled.
        assertFalse(call(new PlayerPickupExperienceEvent(steve, new ExperienceOrb(steve.getLocation(), 4))));
        // With instant pickup turned off in the in-memory config, even an orb with another beside
        // it is left to the game.
        plugin.getConfig().set("instant-pickup.enabled", false);
        new ExperienceOrb(steve.getLocation(), 3);
        assertFalse(call(new PlayerPickupExperienceEvent(steve, new ExperienceOrb(steve.getLocation(), 4))));
    }

    @Test
    void killXpGoesStraightToTheKiller() {
        // Steve kills an entity that drops 12 points: the drop must become 0 and the 12 points go
        // to him.
        EntityDeathEvent death = new EntityDeathEvent(new LivingEntity(steve.getLocation(), steve), 12);
        call(death);
        assertEquals(0, death.getDroppedExp());
        assertEquals(12, xp(steve));
        // Denying the instant-pickup permission leaves the drop of 12 in place.
        steve.addAttachment(plugin, "shadowxp.instantpickup", false);
        death = new EntityDeathEvent(new LivingEntity(steve.getLocation(), steve), 12);
        call(death);
        assertEquals(12, death.getDroppedExp());
    }

    @Test
    void orbMergeIsLetThrough() {
        assertFalse(call(new ExperienceOrbMergeEvent()));
    }

    @Test
    void adminCommandChangesBanksAndReloads() throws Exception {
        // Alex joins as op so the admin subcommands pass their permission check.
        Player admin = server.join("Alex", true);
        server.dispatch(admin, "shadowxp");
        assertTrue(printed().contains("--- ShadowXP Admin ---"));
        server.dispatch(admin, "shadowxp give Steve 100");
        assertTrue(printed().contains("Gave 100 XP to Steve's bank."));
        server.dispatch(admin, "shadowxp take Steve 30");
        assertEquals(70, bank(steve));
        server.dispatch(admin, "shadowxp stats");
        // Only Steve's bank is loaded, so the sum is his 70.
        assertTrue(printed().contains("XP in all loaded banks: 70"));
        server.dispatch(admin, "shadowxp set Steve 5");
        assertEquals(5, bank(steve));
        // A negative amount must be refused.
        server.dispatch(admin, "shadowxp give Steve -1");
        assertTrue(printed().contains("Please give a valid amount."));
        // The new messages.yml holds only a prefix and one key; after reload the shown text must
        // be the prefix "New " followed by "Read again".
        Files.writeString(new File(plugin.getDataFolder(), "messages.yml").toPath(), "prefix: 'New '\nadmin:\n  reloaded: Read again\n");
        server.dispatch(admin, "shadowxp reload");
        assertTrue(printed().contains("New Read again"));
    }

    @Test
    void tabCompletion() {
        // "xp bottle " ends in a space, which split with -1 turns into an empty last word, so the
        // amount hint is offered.
        assertEquals(List.of("bottle"), server.tabComplete(steve, "xp bo"));
        assertEquals(List.of("<amount>"), server.tabComplete(steve, "xp bottle "));
        // The subcommand list is offered even to Steve, who is not op.
        assertEquals(List.of("reload", "stats", "give", "take", "set"), server.tabComplete(steve, "shadowxp "));
        // Player names are filtered by the typed start, "St".
        assertEquals(List.of("Steve"), server.tabComplete(steve, "shadowxp give St"));
    }

    @Test
    void placeholders() {
        // Level 2 with no progress is 7 + 9 = 16 points.
        steve.setLevel(2);
        plugin.getApi().setBankBalance(steve.getUniqueId(), 9);
        // An unknown parameter stays as typed, since the expansion gives null for it.
        assertEquals("9 16 2 0 %shadowxp_other%", PlaceholderAPI.setPlaceholders(steve,
                "%shadowxp_bank% %shadowxp_total% %shadowxp_level% %shadowxp_bottled% %shadowxp_other%"));
        // Notch never joined, and the bank placeholder must give an empty string for him.
        assertEquals("", PlaceholderAPI.setPlaceholders(Bukkit.getOfflinePlayer("Notch"), "%shadowxp_bank%"));
    }

    @Test
    void publicApi() {
        // The plugin is fetched by name through the plugin manager, as another plugin would get
        // the API.
        ShadowXPAPI api = ((ShadowXP) Bukkit.getPluginManager().getPlugin("ShadowXP")).getApi();
        UUID id = steve.getUniqueId();
        api.setBankBalance(id, 10);
        api.deposit(id, 5);
        api.withdraw(id, 3);
        // 10 + 5 - 3 = 12.
        assertEquals(12, api.getBankBalance(id));
        assertEquals(33, api.getBottleXp(api.createXpBottle(33)));
        // An untagged bottle reads as 0 stored XP.
        assertEquals(0, api.getBottleXp(new ItemStack(Material.EXPERIENCE_BOTTLE)));
    }
}
