/*
 * Base for listeners that each detach themselves from their event's handlers.
 */
package me.wei.broadapi.listeners;

import org.bukkit.event.Listener;

public abstract class AbstractListener implements Listener {

    public abstract void unregister();
}
