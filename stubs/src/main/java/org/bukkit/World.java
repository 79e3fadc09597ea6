// Stand-in, not the real Paper API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

/** The one world of the stand-in server: the entities in it, players among them. */
public class World {
    private final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities() {
        return entities;
    }

    public void dropItem(Location location, ItemStack item) {
        Server.print("world", Server.describe(item) + " dropped at " + location.x() + " " + location.y() + " " + location.z());
    }
}
