/*
 * Carries one sender and message pair into a Bukkit async task, so the database insert runs off
 * the server thread; the sender is null for system broadcasts.
 */
package me.wei.broadapi;

import me.wei.broadapi.io.SqlIO;

import org.bukkit.scheduler.BukkitRunnable;

class SqlRunnable extends BukkitRunnable {
	private String strSender;
	private String strBroadMes;
	
	public SqlRunnable(String strSender, String strBroadMes) {
		this.strSender = strSender;
		this.strBroadMes = strBroadMes;
	}

	@Override
	public void run() {
		(new SqlIO()).insertBroadMes(strSender, strBroadMes);
	}

}
