/*
 * Stand-in for the csc240.avps.db database library, which can't be had: the connection to the
 * MariaDB database 240db.
 */
package csc240.avps.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBDriver {
	/** The connection made by the last makeConnection call, null until one succeeds. */
	public static Connection con;

	/**
	 * Opens a connection to the database 240db on the given host and keeps it in con.
	 */
	public static void makeConnection(String host, String user, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mariadb://" + host + "/240db", user, password);
		} catch(SQLException e) {
			e.printStackTrace();
		}
	}
}
