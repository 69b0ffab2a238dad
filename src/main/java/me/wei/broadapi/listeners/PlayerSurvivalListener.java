package me.wei.broadapi.listeners;

import me.wei.broadapi.BroadManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerSurvivalListener extends AbstractListener {
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        // Read at normal priority, so handlers at higher priorities can still change the message
        // afterwards.
        String strBroadMes = event.getDeathMessage();
        BroadManager.broad(strBroadMes);
    }

    @Override
    public void unregister() {
        PlayerDeathEvent.getHandlerList().unregister(this);
    }
}
