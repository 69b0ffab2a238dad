// Stand-in for the Bukkit API, not the real one (see README.md).
package org.bukkit.event.entity;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerDeathEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    /**
     * Fixed here; Bukkit's event also offers setDeathMessage to handlers.
     */
    private final String message;

    public PlayerDeathEvent(String message) {
        this.message = message;
    }

    public String getDeathMessage() {
        return message;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
