// Stand-in, not the real Paper API.
package org.bukkit.inventory;

import java.util.HashMap;

import net.kyori.adventure.text.Component;

/** Slots of items; an item whose amount fell to 0 leaves its slot empty. */
public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    final Component title;

    public Inventory(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot] == null || items[slot].getAmount() <= 0 ? null : items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** Puts each item in the first empty slot and returns those that found none, by their index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int slot = 0;
            while (slot < items.length && getItem(slot) != null) {
                slot++;
            }
            if (slot < items.length) {
                items[slot] = add[i];
            } else {
                leftover.put(i, add[i]);
            }
        }
        return leftover;
    }
}
