/*
 * Handles the weibroad command. The first argument picks a subcommand, either reloading the config
 * or joining the remaining words into a system broadcast. A missing or unknown subcommand returns
 * false, which makes Bukkit show the command's usage.
 */
package me.wei.broadapi.command;

import me.wei.broadapi.BroadManager;
import me.wei.broadapi.WeiBroadApi;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AdminCommandExecutor implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(args == null || args.length <= 0) {
			return false;
		}
		
		switch(args[0]) {
		case "reload":
		case "rl":
			BroadManager.loadConfig(WeiBroadApi.instance);
			BroadManager.send(sender, "§aWeiBroad reload.");
			
			return true;
		
		case "broadcast":
		case "broadc":
		case "bc":
		case "bdc":
		case "bcast":
			if(args.length < 2) {
				BroadManager.send(sender, "§cPlease enter the message!");
				return true;
			}
			
			// Words after the subcommand are joined with single spaces, so "bc hello big world"
			// yields "hello big world".
			String strBroadMes = args[1];
			if(args.length > 2) {
				for(int i = 2; i < args.length; i++) {
					strBroadMes += " " + args[i];
				}
			}
			
			// This overload strips colour codes before the event is fired.
			BroadManager.broad(strBroadMes);  // broad minecraft message
			BroadManager.send(sender, "§aBroad message update!");
			
			return true;
			
		default:
			return false;
		}
	}

}
