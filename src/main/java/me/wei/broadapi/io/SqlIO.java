/*
 * Stores one broadcast as a row in the broad_mes MySQL table, creating the table first if needed
 * on every insert. Each call opens its own connection through SqlManager, and SQL errors are
 * logged rather than thrown, so the async task that calls it never sees a failure.
 */
package me.wei.broadapi.io;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import me.wei.broadapi.BroadManager;

public class SqlIO {
	/**
	 * ID is assigned by the database, and FirstShowDate is nullable and left NULL by the insert
	 * below.
	 */
	private void initTable(Statement stat) throws SQLException {
		String cmd = "CREATE TABLE IF NOT EXISTS broad_mes("
				+ "ID BIGINT NOT NULL AUTO_INCREMENT,"
				+ "Sender TINYTEXT,"
				+ "Message TEXT NOT NULL,"
				+ "MesDate DATETIME NOT NULL,"
				+ "FirstShowDate DATETIME,"
				+ "PRIMARY KEY (ID)"
				+ " )"
				+ " ENGINE = InnoDB"
				+ " DEFAULT CHARSET=utf8";
		stat.execute(cmd);
	}
	
	public void insertBroadMes(String strSender, String strBroadMes) {
		/*
		 * String strSender: can be null
		 */
		Connection con = SqlManager.getConnection();
		// SqlManager has already logged the connect failure, so the message is simply dropped.
		if(con == null) {
			return;
		}
		
		// Closing the connection on every path also releases its statements.
		try (con) {
			Statement stat = con.createStatement();
			this.initTable(stat);
			
			SimpleDateFormat dateFormat =
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Server local time at whole-second precision, in the text form MySQL accepts for a
			// DATETIME column.
			String strTime = dateFormat.format(new Date().getTime());
			
			String cmd = "INSERT INTO broad_mes"
					+ " VALUES(0, ?, ?, ?, Null)";
			PreparedStatement insert = con.prepareStatement(cmd);
			insert.setString(1, strSender);  // null sender is stored as NULL
			insert.setString(2, strBroadMes);
			insert.setString(3, strTime);
			insert.executeUpdate();
			
			insert.close();
			stat.close();
		} catch (SQLException e) {
			BroadManager.log(Level.WARNING,
					"Sql warning: " + e.toString());
		}
	}
}
