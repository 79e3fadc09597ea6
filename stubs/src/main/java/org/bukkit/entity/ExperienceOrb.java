// Stand-in, not the real Paper API.
package org.bukkit.entity;

import org.bukkit.Location;

public class ExperienceOrb extends Entity {
    /**
     * Fixed here, though Bukkit also offers setExperience.
     */
    private final int experience;

    public ExperienceOrb(Location location, int experience) {
        super(location);
        this.experience = experience;
    }

    public int getExperience() {
        return experience;
    }
}
