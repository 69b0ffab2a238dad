package me.wei.broadapi.listeners;

import me.wei.broadapi.BroadManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.server.BroadcastMessageEvent;

public class ServerBroadCastListener extends AbstractListener {
    @EventHandler
    public void onBroadcast(BroadcastMessageEvent event) {
        // Forwarded without a sender name; a broadcast that another listener cancelled is skipped.
        if (event.isCancelled()) return;

        BroadManager.broad(event.getMessage());
    }

    @Override
    public void unregister() {
        BroadcastMessageEvent.getHandlerList().unregister(this);
    }
}
