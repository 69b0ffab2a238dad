// Stand-in for the Bukkit API, not the real one (see README.md).
package org.bukkit.event;

/**
 * When a handler is called, from first to last; MONITOR handlers see the event as it ends.
 */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
