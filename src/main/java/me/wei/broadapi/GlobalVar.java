/*
 * Holds static, mutable state shared across the plugin. The MySQL settings start at these values,
 * ConfigIO.load overwrites them from config.yml, and SqlManager reads them on each connect.
 * enableListener maps config keys to listener instances, and lstRegistedListener tracks the ones
 * now active so that loadConfig can unregister them before it reloads.
 */
package me.wei.broadapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.wei.broadapi.listeners.AbstractListener;
import me.wei.broadapi.listeners.PlayerChatListener;
import me.wei.broadapi.listeners.PlayerConnectListener;
import me.wei.broadapi.listeners.PlayerSurvivalListener;
import me.wei.broadapi.listeners.ServerBroadCastListener;

public class GlobalVar {
	public static final String prefix = "§5[§6WeiBroad§5] ";
	
	public static String dbHost = "localhost";
	public static int dbPort = 3306;
	public static String dbName = "mc_server";
	public static String dbUser = "root";
	public static String dbPasswd = "";
	
	@SuppressWarnings("serial")
	public static HashMap<String, AbstractListener> enableListener
		= new HashMap<String, AbstractListener>() {
			{
				put("PlayerConnectListener", new PlayerConnectListener());
				put("PlayerSurvivalListener", new PlayerSurvivalListener());
				// Keys are matched verbatim against the names under the Listener section of
				// config.yml.
				put("AsyncPlayerChatEvent", new PlayerChatListener());
				put("ServerBroadCastListener", new ServerBroadCastListener());
			}
		};
	public static List<AbstractListener> lstRegistedListener = new ArrayList<AbstractListener>();
}
