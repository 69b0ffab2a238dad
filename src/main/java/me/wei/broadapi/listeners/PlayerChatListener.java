/*
 * Forwards each uncancelled chat message, with the sender's name, to BroadManager.broad, and can
 * detach itself from chat events.
 */
package me.wei.broadapi.listeners;

import me.wei.broadapi.BroadManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener extends AbstractListener {
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        if (event.isCancelled()) return;

        BroadManager.broad(event.getPlayer().getName(), event.getMessage());
    }

    @Override
    public void unregister() {
        AsyncPlayerChatEvent.getHandlerList().unregister(this);
    }
}
