// Stand-in for the Bukkit API, not the real one (see README.md).
package org.bukkit.event.server;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BroadcastMessageEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    /**
     * No recipient set is kept, unlike Bukkit's event, which offers getRecipients.
     */
    private final String message;
    private boolean cancelled;

    public BroadcastMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
