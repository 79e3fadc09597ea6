// Stand-in, not the real Paper API.
package org.bukkit.command;

public abstract class Command {
}
