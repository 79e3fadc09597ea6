// Stand-in, not the real Paper API.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
