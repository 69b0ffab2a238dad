/*
 * Passes each join and quit message carried by the server's events to BroadManager.broad.
 * unregister takes this listener off both events' handler lists, so neither kind of message is
 * forwarded after it.
 */
package me.wei.broadapi.listeners;

import me.wei.broadapi.BroadManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerConnectListener extends AbstractListener {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        BroadManager.broad(event.getJoinMessage());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        BroadManager.broad(event.getQuitMessage());
    }

    @Override
    public void unregister() {
        PlayerJoinEvent.getHandlerList().unregister(this);
        PlayerQuitEvent.getHandlerList().unregister(this);
    }
}
