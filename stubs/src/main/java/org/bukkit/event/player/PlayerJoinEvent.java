// Stand-in for the Bukkit API, not the real one (see README.md).
package org.bukkit.event.player;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerJoinEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    /**
     * Fixed here; Bukkit's event also offers setJoinMessage to handlers.
     */
    private final String message;

    public PlayerJoinEvent(String message) {
        this.message = message;
    }

    public String getJoinMessage() {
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
