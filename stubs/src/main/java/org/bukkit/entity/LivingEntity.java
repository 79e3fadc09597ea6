// Stand-in, not the real Paper API.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    /**
     * Set once when built, where Bukkit tracks it from damage.
     */
    private final Player killer;

    public LivingEntity(Location location, Player killer) {
        super(location);
        this.killer = killer;
    }

    public Player getKiller() {
        return killer;
    }
}
