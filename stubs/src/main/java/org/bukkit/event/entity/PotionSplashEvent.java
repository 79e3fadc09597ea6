// Stand-in, not the real Paper API.
package org.bukkit.event.entity;

import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit, this stub has no affected entities or intensities.
 */
public class PotionSplashEvent extends Event {
    private final ThrownPotion potion;

    public PotionSplashEvent(ThrownPotion potion) {
        this.potion = potion;
    }

    public ThrownPotion getPotion() {
        return potion;
    }
}
