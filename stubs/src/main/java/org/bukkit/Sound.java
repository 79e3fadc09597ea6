// Stand-in for the Paper server API, not the real one.
package org.bukkit;

public enum Sound {
    BLOCK_BREWING_STAND_BREW, BLOCK_NOTE_BLOCK_BASS, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_LEVELUP,
    ENTITY_SPLASH_POTION_BREAK
}
