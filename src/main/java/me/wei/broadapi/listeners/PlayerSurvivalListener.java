package me.wei.broadapi.listeners;

import me.wei.broadapi.BroadManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerSurvivalListener extends AbstractListener {
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerDeath(PlayerDeathEvent event) {
        // Read at MONITOR priority, after every other handler, so the message is the one shown;
        // a hidden (null) message is not stored.
        String strBroadMes = event.getDeathMessage();
        if (strBroadMes == null) return;
        BroadManager.broad(strBroadMes);
    }

    @Override
    public void unregister() {
        PlayerDeathEvent.getHandlerList().unregister(this);
    }
}
