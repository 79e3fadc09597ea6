// Stand-in, not the real Paper API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ThrownPotion extends Entity {
    /**
     * Fixed here, though Bukkit also offers setItem.
     */
    private final ItemStack item;

    public ThrownPotion(Location location, ItemStack item) {
        super(location);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
