/*
 * Reads config.yml from the plugin data folder, first copying the bundled default if the file is
 * absent. It then sets the MySQL fields in GlobalVar and registers each listener that the Listener
 * section switches on. load only adds to lstRegistedListener, so it relies on loadConfig having
 * already unregistered and cleared the previous set.
 */
package me.wei.broadapi.io;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import me.wei.broadapi.BroadManager;
import me.wei.broadapi.Function;
import me.wei.broadapi.GlobalVar;
import me.wei.broadapi.WeiBroadApi;
import me.wei.broadapi.listeners.AbstractListener;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigIO {
	private WeiBroadApi plugin;
	
	public ConfigIO(WeiBroadApi plugin) {
		this.plugin = plugin;
	}
	
	public void load() {
		// config.yml
		String path = "config.yml";
		File file = new File(plugin.getDataFolder() + "/" + path);
		if(!file.exists()) {
			try {
				Function.copyDefault(path);
			} catch (IOException e) {
				// Loading stops here if the default cannot be written, leaving GlobalVar
				// unchanged; after a reload this means no listeners are registered.
				BroadManager.log(Level.WARNING, path + " can't save: " + e.toString());
				return;
			}
		}
		
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// Each fallback equals GlobalVar's initial value, so a key removed before a reload resets
		// that setting rather than keeping the old one.
		GlobalVar.dbHost = config.getString("MySql.dbHost", "localhost");
		GlobalVar.dbPort = config.getInt("MySql.dbPort", 3306);
		GlobalVar.dbName = config.getString("MySql.dbName", "mc_server");
		GlobalVar.dbUser = config.getString("MySql.dbUser", "root");
		GlobalVar.dbPasswd = config.getString("MySql.dbPasswd", "");
		
		ConfigurationSection listenerSection = config.getConfigurationSection("Listener");
		AbstractListener req_listener = null;
		if(listenerSection != null) {
			// getKeys(false) lists only direct children. A key registers its listener only when it
			// names an entry in enableListener and its value is true, for example
			// "PlayerConnectListener: true"; unknown keys and false values are skipped.
			for(String listener : listenerSection.getKeys(false)) {
				if((req_listener = GlobalVar.enableListener.get(listener)) != null
					&& listenerSection.getBoolean(listener)) {
					BroadManager.registerEvents(req_listener);
					GlobalVar.lstRegistedListener.add(req_listener);
				}
			}
		}
	}
}
