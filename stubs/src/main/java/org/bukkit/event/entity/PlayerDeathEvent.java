// Stand-in, not the real Paper API.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent extends EntityDeathEvent {
    public PlayerDeathEvent(Player player, int droppedExp) {
        super(player, droppedExp);
    }
}
