/*
 * Stand-in for the csc240.avps.db database library, which can't be had: the buses. Nothing asks
 * it anything yet.
 */
package csc240.avps.db;

import java.sql.Connection;

public class BusDB extends DBTable {
	public BusDB(Connection con) {
		super(con);
	}
}
