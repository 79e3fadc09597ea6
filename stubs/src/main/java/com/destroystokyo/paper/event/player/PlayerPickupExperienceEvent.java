// Stand-in, not the real Paper API.
package com.destroystokyo.paper.event.player;

import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerPickupExperienceEvent extends PlayerEvent {
    private final ExperienceOrb orb;

    public PlayerPickupExperienceEvent(Player player, ExperienceOrb orb) {
        super(player);
        this.orb = orb;
    }

    public ExperienceOrb getExperienceOrb() {
        return orb;
    }
}
