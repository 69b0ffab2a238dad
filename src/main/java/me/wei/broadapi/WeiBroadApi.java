/*
 * Plugin entry point. onEnable publishes the instance that other classes reach statically, binds
 * the weibroad command, loads config (which registers listeners) and prints a console banner.
 */
package me.wei.broadapi;

import java.util.logging.Level;

import me.wei.broadapi.command.AdminCommandExecutor;

import org.bukkit.plugin.java.JavaPlugin;

public class WeiBroadApi extends JavaPlugin {
	public static WeiBroadApi instance;
	
	@Override
    public void onEnable() {
		// A second enable keeps the first instance and skips all setup.
		if(WeiBroadApi.instance != null) {
			BroadManager.log(Level.WARNING, "Load twice!");
			return;
		}
		
		// This must come before any BroadManager call, because that class's static initializer
		// reads instance to get the console sender.
		WeiBroadApi.instance = this;
		getCommand("weibroad").setExecutor(new AdminCommandExecutor());
		
		BroadManager.loadConfig(this);
		
		BroadManager.colorLog("§0*§1*§2*§3*§4*§5*§6*§7*§8*§9*§a*§b*§c*§d*§e*§f*§e*§d*§c*§b*§a*§9*§8*§7*§6*§5*§4*§3*§2*§1*§0*");
		BroadManager.colorLog("§fAuthor: §dSampleDev");
		BroadManager.colorLog("§0*§1*§2*§3*§4*§5*§6*§7*§8*§9*§a*§b*§c*§d*§e*§f*§e*§d*§c*§b*§a*§9*§8*§7*§6*§5*§4*§3*§2*§1*§0*");
    }
	
	/**
	 * BroadApi holds no state, so a new one per call is equivalent.
	 */
	public BroadApi getAPI() {
		return new BroadApi();
	}
}
