// Stand-in for the Bukkit API, not the real one (see README.md).
package org.bukkit.command;

public abstract class Command {
}
