/*
 * Cancellable Bukkit event that BroadManager.broad fires before a message is stored. Listeners can
 * read the sender and the message, and cancelling the event stops the database insert.
 */
package me.wei.broadapi.api.events;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WeiBroadEvent extends Event implements Cancellable {
	/**
	 * Bukkit finds listeners through the static getHandlerList, so getHandlers must return this
	 * same shared list.
	 */
	private static final HandlerList handlers = new HandlerList();
	private String strSender;
	private String strBroadMes;
	private boolean cancel;
	
	/**
	 * Leaves the sender null, as a system broadcast has.
	 */
	public WeiBroadEvent(String strBroadMes) {
		this.strBroadMes = strBroadMes;
	}
	
	public WeiBroadEvent(String strSender, String strBroadMes) {
		this.strSender = strSender;
		this.strBroadMes = strBroadMes;
	}
	
	public String getSender() {
		return this.strSender;
	}
	
	public String getBroadMes() {
		return this.strBroadMes;
	}
	
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
	
	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

}
