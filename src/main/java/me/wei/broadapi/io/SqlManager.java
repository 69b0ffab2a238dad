/*
 * Opens a new JDBC connection to MySQL on each call, by default from the settings that ConfigIO
 * loaded into GlobalVar; the caller must close it.
 */
package me.wei.broadapi.io;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;

import me.wei.broadapi.BroadManager;
import me.wei.broadapi.GlobalVar;

public class SqlManager {
	public static Connection getConnection() {
		return SqlManager.getConnection(GlobalVar.dbHost, GlobalVar.dbPort,
				GlobalVar.dbName, GlobalVar.dbUser, GlobalVar.dbPasswd);
	}
	
	public static Connection getConnection(String dbHost, int dbPort,
			String dbDatabase, String dbUser, String dbPasswd) {
		// return null: can't connect to MySql server
		try {
			return DriverManager.getConnection(
				"jdbc:mysql://" + dbHost + ":" + dbPort + "/" + dbDatabase,
				dbUser, dbPasswd);
		} catch (SQLException e) {
			// The failure is logged with the host name so the log shows which server was tried.
			BroadManager.log(Level.WARNING,
				"Can't connect to MySql server(" + dbHost + "): " + e.toString());
			return null;
		}
	}
}
