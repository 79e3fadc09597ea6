// Stand-in, not the real Paper API.
package org.bukkit;

public record Location(World world, double x, double y, double z) {
}
