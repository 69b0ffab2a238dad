package me.wei.broadapi;

import java.util.logging.Level;

import me.wei.broadapi.api.events.WeiBroadEvent;
import me.wei.broadapi.io.ConfigIO;
import me.wei.broadapi.listeners.AbstractListener;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class BroadManager {
	/**
	 * Read once when the class is first used, so WeiBroadApi.instance must already be set by then
	 * or class initialisation fails.
	 */
	private static ConsoleCommandSender console_sender =
			WeiBroadApi.instance.getServer().getConsoleSender();
	/**
	 * Send log with modify color ('§' coding) through the console sender.
	 * @param strMes (message)
	 */
	public static void colorLog(String strMes) {
		console_sender.sendMessage(strMes);
	}
	
	public static void log(String strLog) {
		BroadManager.log(Level.INFO, strLog);
	}
	
	public static void log(Level level, String strLog) {
		WeiBroadApi.instance.getLogger().log(level, strLog);
	}
	
	/**
	 * 讀取config.yml設定檔
	 * @param plugin
	 */
	public static void loadConfig(WeiBroadApi plugin) {
		// Unregister every listener from the previous load first, so a reload does not register
		// the same instance twice.
		for(AbstractListener listener: GlobalVar.lstRegistedListener) {
			listener.unregister();
		}
		GlobalVar.lstRegistedListener.clear();
		new ConfigIO(WeiBroadApi.instance).load();
	}
	
	public static void send(CommandSender sender, String strMessage) {
		sender.sendMessage(GlobalVar.prefix + strMessage);
	}
	
	/**
	 * Broad minecraft message (system broad)
	 * @param strBroadMes (broad message)
	 */
	public static void broad(String strBroadMes) {
		// Colour codes are stripped and the sender is null, which is how system broadcasts are
		// told apart from normal ones.
		BroadManager.broad(null, ChatColor.stripColor(strBroadMes));
	}
	
	/**
	 * Broad minecraft message
	 * @param strSender (broad sender)
	 * @param strBroadMes (broad message)
	 */
	public static void broad(String strSender, String strBroadMes) {
		// The event fires on the calling thread before anything is stored, so listeners can cancel
		// it.
		WeiBroadEvent broad_event = new WeiBroadEvent(strSender, strBroadMes);
		BroadManager.callEvent(broad_event);
		
		// A cancelled broadcast is never written to the database.
		if(broad_event.isCancelled()) {
			return;
		}
		
		// The database insert runs off the main thread, so callers do not wait for the connection.
		new SqlRunnable(strSender, strBroadMes)
			.runTaskAsynchronously(WeiBroadApi.instance);
	}
	
	/**
	 * Call Event
	 * @param event (custom event)
	 */
	public static void callEvent(Event event) {
		WeiBroadApi.instance.getServer().getPluginManager().callEvent(event);
	}
	
	/**
	 * Register listener
	 * @param listener (custom listener)
	 */
	public static void registerEvents(Listener listener) {
		WeiBroadApi.instance.getServer().getPluginManager()
			.registerEvents(listener, WeiBroadApi.instance);
	}
}
