/*
 * Checks the rules the jobs rest on: the XP formula at its break points and its rounding, clamping
 * at zero, the bank's storage cap, bottle limits and errors, offline admin edits and permission
 * checks. Each test runs on a fresh server and data folder from ServerTest.
 */
package me.elteto.shadowxp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.UUID;

import me.elteto.shadowxp.models.PlayerData;
import me.elteto.shadowxp.utils.ExperienceUtils;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest extends ServerTest {

    @Test
    void experienceFormulaAcrossLevel16And31() {
        // Each pair is checked both ways, from level to points and back; from 15 to 16 the cost is
        // 2*15+7 = 37 (315 to 352), from 30 to 31 it is 5*30-38 = 112 (1395 to 1507), and from 31
        // to 32 it is 9*31-158 = 121 (1507 to 1628).
        int[][] levelAndTotal = {{15, 315}, {16, 352}, {17, 394}, {30, 1395}, {31, 1507}, {32, 1628}};
        for (int[] pair : levelAndTotal) {
            steve.setLevel(pair[0]);
            steve.setExp(0);
            assertEquals(pair[1], xp(steve), "total at level " + pair[0]);
            setXp(steve, pair[1]);
            assertEquals(pair[0], steve.getLevel(), "level from " + pair[1]);
            assertEquals(0, steve.getExp());
        }
        steve.setLevel(15);
        steve.setExp(0.5f);
        // Half of the 37 points toward level 16 is 18.5, which Math.round makes 19.
        assertEquals(315 + 19, xp(steve));
        // A take larger than the total stops at 0 points, level 0.
        ExperienceUtils.changeTotalExperience(steve, -10_000);
        assertEquals(0, steve.getLevel());
        assertEquals(0, xp(steve));
    }

    @Test
    void playerDataNeverGoesBelowZero() {
        // Negative starting values are clamped to 0.
        PlayerData data = new PlayerData(UUID.randomUUID(), -5, -1);
        assertEquals(0, data.getBankBalance());
        assertEquals(0, data.getTotalBottled());
        data.addBankBalance(10);
        // 10 - 25 would be -15, so the balance stops at 0.
        data.removeBankBalance(25);
        assertEquals(0, data.getBankBalance());
        data.setBankBalance(-3);
        assertEquals(0, data.getBankBalance());
    }

    @Test
    void depositStopsAtTheStorageCap() {
        // With a cap of 1000 and 800 banked, a deposit of 500 can only move 200, leaving Steve 300
        // XP.
        plugin.getConfig().set("bank.max-storage", 1000);
        plugin.getApi().setBankBalance(steve.getUniqueId(), 800);
        setXp(steve, 500);
        server.dispatch(steve, "xp");
        click(steve, 11);
        assertEquals(1000, bank(steve));
        assertEquals(300, xp(steve));
        // Clears the output so the next check sees only the second click.
        printed();
        click(steve, 11);
        assertTrue(printed().contains("Your bank is full!"));
        assertEquals(300, xp(steve));
    }

    @Test
    void bottleLimitsAndErrors() {
        // With a cap of 100 and 20 XP, each line trips one check: no amount, not a number, under
        // the minimum of 10, over the cap, then more than Steve has.
        plugin.getConfig().set("bottles.max-amount", 100);
        setXp(steve, 20);
        String[][] typedAndShown = {
            {"xp bottle", "Usage: /xp bottle <amount>"},
            {"xp bottle ten", "Please give a valid amount."},
            {"xp bottle 9", "You must bottle at least 10 XP."},
            {"xp bottle 101", "You can only bottle up to 100 XP."},
            {"xp bottle 21", "You don't have enough XP."},
        };
        for (String[] pair : typedAndShown) {
            server.dispatch(steve, pair[0]);
            assertTrue(printed().contains(pair[1]), pair[0]);
        }
        // Denying the bottle permission must leave his 20 XP and an empty first slot.
        steve.addAttachment(plugin, "shadowxp.player.bottle", false);
        server.dispatch(steve, "xp bottle 20");
        assertTrue(printed().contains("You don't have permission"));
        assertEquals(20, xp(steve));
        assertNull(steve.getInventory().getItem(0));
    }

    @Test
    void offlineGiveTakeSetAreWrittenBackToDataYml() {
        // The offline-mode UUID from the name matches the one getOfflinePlayer gives for Notch,
        // who never joined.
        UUID notch = Server.uuidOf("Notch");
        server.dispatch(server.console, "shadowxp give Notch 40");
        server.dispatch(server.console, "shadowxp take Notch 15");
        // The -1 default makes a missing key fail the check rather than read as 0.
        assertEquals(25, plugin.getConfigManager().getData().getInt("players." + notch + ".bank", -1));
        server.dispatch(server.console, "shadowxp set Notch 7");
        // Editing an offline player's bank must not add him to the cache.
        assertFalse(plugin.getBankManager().getCache().containsKey(notch));
        server.stop();
        File dataYml = new File(plugin.getDataFolder(), "data.yml");
        // Reading data.yml from disk after stop shows that the last value, 7, was written.
        assertEquals(7, YamlConfiguration.loadConfiguration(dataYml).getInt("players." + notch + ".bank", -1));
    }

    @Test
    void adminCommandNeedsThePermission() {
        server.dispatch(steve, "shadowxp give Steve 100");
        assertTrue(printed().contains("You don't have permission"));
        assertEquals(0, bank(steve));
    }
}
