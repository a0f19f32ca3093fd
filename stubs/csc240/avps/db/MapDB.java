/*
 * Stand-in for the csc240.avps.db database library, which can't be had: the maps.
 */
package csc240.avps.db;

import java.sql.Connection;
import java.util.ArrayList;

public class MapDB extends DBTable {
	/** The tables whose rows belong to a map by their map_name. */
	private static final String[] MAP_TABLES = { "building", "destination", "car_park", "parking_space",
			"vehicle", "road_segment", "road_coord", "entrance", "one_way", "speed_limit", "traffic_light",
			"crossing" };

	public MapDB(Connection con) {
		super(con);
	}

	public void addMap(String map) {
		update("INSERT INTO map (map_name) VALUES (?)", map);
	}

	/** @return the names of all maps, in alphabetical order */
	public ArrayList<String> getMapNames() {
		return strings("SELECT map_name FROM map ORDER BY map_name");
	}

	public boolean mapExists(String map) {
		return !strings("SELECT map_name FROM map WHERE map_name = ?", map).isEmpty();
	}

	/**
	 * Deletes the map and every row that belongs to it, so that the map can be added again.
	 *
	 * @return true if the map was there and has been deleted
	 */
	public boolean deleteMap(String map) {
		update("DELETE FROM building_point WHERE building_id IN (SELECT id FROM building WHERE map_name = ?)", map);
		for(int i = 0; i < MAP_TABLES.length; i++) {
			update("DELETE FROM " + MAP_TABLES[i] + " WHERE map_name = ?", map);
		}
		return update("DELETE FROM map WHERE map_name = ?", map) > 0;
	}
}
