/*
 * Mutable per-player record holding a bank balance and a running count of bottled XP. The
 * constructor, setBankBalance and removeBankBalance clamp the balance at zero, and the constructor
 * also clamps the bottled count.
 */
package me.elteto.shadowxp.models;

import java.util.UUID;

public class PlayerData {
    private final UUID uuid;
    private int bankBalance;
    private long totalBottled;

    public PlayerData(UUID uuid, int bankBalance, long totalBottled) {
        this.uuid = uuid;
        this.bankBalance = Math.max(0, bankBalance);
        this.totalBottled = Math.max(0, totalBottled);
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getBankBalance() {
        return bankBalance;
    }

    public void setBankBalance(int bankBalance) {
        this.bankBalance = Math.max(0, bankBalance);
    }

    public void addBankBalance(int amount) {
        this.bankBalance += amount;
    }

    public void removeBankBalance(int amount) {
        // Withdrawing more than the balance empties it: 30 - 50 gives -20, which is clamped to 0.
        this.bankBalance = Math.max(0, this.bankBalance - amount);
    }

    public long getTotalBottled() {
        return totalBottled;
    }

    public void addTotalBottled(int amount) {
        this.totalBottled += amount;
    }
}
