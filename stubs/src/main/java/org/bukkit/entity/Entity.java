// Stand-in, not the real Paper API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final Location location;

    public Entity(Location location) {
        this.location = location;
        location.world().getEntities().add(this);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.world();
    }

    /**
     * Measures between positions, while Bukkit grows the entity's bounding box by x, y and z.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().getEntities().stream().filter(e -> e != this
                && Math.abs(e.location.x() - location.x()) <= x
                && Math.abs(e.location.y() - location.y()) <= y
                && Math.abs(e.location.z() - location.z()) <= z).toList();
    }

    public void remove() {
        getWorld().getEntities().remove(this);
    }
}
