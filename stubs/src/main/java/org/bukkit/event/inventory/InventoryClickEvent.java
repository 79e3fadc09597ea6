// Stand-in, not the real Paper API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** A click on a raw slot of a view: the top inventory's slots first, then the player's own. */
public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int rawSlot;

    public InventoryClickEvent(InventoryView view, int rawSlot) {
        this.view = view;
        this.rawSlot = rawSlot;
    }

    public InventoryView getView() {
        return view;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    public Inventory getClickedInventory() {
        int top = view.getTopInventory().getSize();
        if (rawSlot < top) {
            return view.getTopInventory();
        }
        return rawSlot - top < view.getBottomInventory().getSize() ? view.getBottomInventory() : null;
    }

    public int getSlot() {
        int top = view.getTopInventory().getSize();
        return rawSlot < top ? rawSlot : rawSlot - top;
    }
}
