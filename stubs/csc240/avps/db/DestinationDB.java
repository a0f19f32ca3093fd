/*
 * Stand-in for the csc240.avps.db database library, which can't be had: the named destinations
 * (buildings) with their entry points.
 */
package csc240.avps.db;

import java.sql.Connection;
import java.util.ArrayList;

public class DestinationDB extends DBTable {
	public DestinationDB(Connection con) {
		super(con);
	}

	public void addDestination(String map, String name, Coordinate inPoint) {
		update("INSERT INTO destination (map_name, name, x, y) VALUES (?, ?, ?, ?)", map, name, inPoint.getX(), inPoint.getY());
	}

	/** @return the destination names of the map, in the order they were added */
	public ArrayList<String> getDestinations(String map) {
		return strings("SELECT name FROM destination WHERE map_name = ? ORDER BY id", map);
	}

	/** @return the entry point of the first destination of that name, null if there is none */
	public Coordinate getInPoint(String map, String name) {
		return firstCoordinate("SELECT x, y FROM destination WHERE map_name = ? AND name = ? ORDER BY id", map, name);
	}
}
