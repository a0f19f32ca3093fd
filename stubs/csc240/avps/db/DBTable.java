/*
 * Stand-in for the csc240.avps.db database library, which can't be had: what the table classes
 * of this package share, running their queries with the values as PreparedStatement parameters.
 */
package csc240.avps.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

abstract class DBTable {
	/** The connection every query of this object runs on. */
	protected Connection con;

	DBTable(Connection con) {
		this.con = con;
	}

	/**
	 * Runs an INSERT, UPDATE or DELETE.
	 *
	 * @return the number of rows matched, or -1 on an SQL error
	 */
	int update(String sql, Object... values) {
		try(PreparedStatement ps = prepare(sql, values)) {
			return ps.executeUpdate();
		} catch(SQLException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** Runs a query and returns its first column, one int per row. */
	ArrayList<Integer> ints(String sql, Object... values) {
		return query(rs -> rs.getInt(1), sql, values);
	}

	/** Runs a query and returns its first column, one String per row. */
	ArrayList<String> strings(String sql, Object... values) {
		return query(rs -> rs.getString(1), sql, values);
	}

	/** Runs a query whose columns are x and y and returns one Coordinate per row. */
	ArrayList<Coordinate> coordinates(String sql, Object... values) {
		return query(rs -> new Coordinate(rs.getDouble(1), rs.getDouble(2)), sql, values);
	}

	/** The int of the first row of the query, or 0 when there is none. */
	int firstInt(String sql, Object... values) {
		ArrayList<Integer> list = ints(sql, values);
		return list.isEmpty() ? 0 : list.get(0);
	}

	/** The Coordinate of the first row of the query, or null when there is none. */
	Coordinate firstCoordinate(String sql, Object... values) {
		ArrayList<Coordinate> list = coordinates(sql, values);
		return list.isEmpty() ? null : list.get(0);
	}

	/** Reads one row of a result. */
	private interface Row<T> {
		T read(ResultSet rs) throws SQLException;
	}

	/** Runs a query and reads every row of it; an SQL error gives the rows read so far. */
	private <T> ArrayList<T> query(Row<T> row, String sql, Object... values) {
		ArrayList<T> list = new ArrayList<T>();
		try(PreparedStatement ps = prepare(sql, values); ResultSet rs = ps.executeQuery()) {
			while(rs.next()) {
				list.add(row.read(rs));
			}
		} catch(SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	private PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for(int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}
}
