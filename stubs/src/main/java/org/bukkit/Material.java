// Stand-in, not the real Paper API.
package org.bukkit;

public enum Material {
    DIRT, EXPERIENCE_BOTTLE, GRAY_STAINED_GLASS_PANE, LIME_DYE, RED_DYE;

    /**
     * Only exact upper-case names match here, unlike real matchMaterial.
     */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
