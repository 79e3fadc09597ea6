package me.elteto.shadowxp.utils;

import org.bukkit.entity.Player;

/**
 * A player's experience as points, by the game's formula, from and to level and progress.
 */
public final class ExperienceUtils {

    private ExperienceUtils() {
    }

    /**
     * The points that going from this level to the next costs.
     */
    private static int getExpToNextLevel(int level) {
        if (level < 16) {
            return 2 * level + 7;
        }
        if (level <= 30) {
            return 5 * level - 38;
        }
        return 9 * level - 158;
    }

    /**
     * The points of every level reached, plus the earned share of the next one.
     */
    public static int getTotalExperience(Player player) {
        int total = 0;
        for (int level = 0; level < player.getLevel(); level++) {
            total += getExpToNextLevel(level);
        }
        return total + Math.round(player.getExp() * getExpToNextLevel(player.getLevel()));
    }

    /**
     * Adds the change (negative to take), never going below 0, and sets level and progress to match.
     */
    public static void changeTotalExperience(Player player, int change) {
        int points = Math.max(0, getTotalExperience(player) + change);
        int level = 0;
        while (points >= getExpToNextLevel(level)) {
            points -= getExpToNextLevel(level);
            level++;
        }
        player.setLevel(level);
        player.setExp((float) points / getExpToNextLevel(level));
    }
}
