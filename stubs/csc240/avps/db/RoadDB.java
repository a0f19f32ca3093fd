/*
 * Stand-in for the csc240.avps.db database library, which can't be had: the road segments, the
 * entrances of the map, and the one-way roads and speed limits that SignsDB adds.
 */
package csc240.avps.db;

import java.sql.Connection;
import java.util.ArrayList;

public class RoadDB extends DBTable {
	public RoadDB(Connection con) {
		super(con);
	}

	/**
	 * Adds an open road segment without points; addCoord adds them.
	 */
	public void addRoadSegment(String map, int segId) {
		update("INSERT INTO road_segment (map_name, seg_id) VALUES (?, ?)", map, segId);
	}

	/**
	 * Adds a point to the end of the segment.
	 */
	public void addCoord(String map, int segId, Coordinate c) {
		update("INSERT INTO road_coord (map_name, seg_id, x, y) VALUES (?, ?, ?, ?)", map, segId, c.getX(), c.getY());
	}

	/** @return the ids of the road segments of the map, in ascending order */
	public ArrayList<Integer> getSegments(String map) {
		return ints("SELECT seg_id FROM road_segment WHERE map_name = ? ORDER BY seg_id", map);
	}

	/** @return the points of the segment, in the order they were added */
	public ArrayList<Coordinate> getCoords(String map, int segId) {
		return coordinates("SELECT x, y FROM road_coord WHERE map_name = ? AND seg_id = ? ORDER BY id", map, segId);
	}

	/** @return true if the segment is there and open */
	public boolean roadOpen(String map, int segId) {
		return firstInt("SELECT is_open FROM road_segment WHERE map_name = ? AND seg_id = ?", map, segId) == 1;
	}

	/** @return true if the segment was found */
	public boolean openRoad(String map, int segId) {
		return update("UPDATE road_segment SET is_open = TRUE WHERE map_name = ? AND seg_id = ?", map, segId) > 0;
	}

	/** @return true if the segment was found */
	public boolean closeRoad(String map, int segId) {
		return update("UPDATE road_segment SET is_open = FALSE WHERE map_name = ? AND seg_id = ?", map, segId) > 0;
	}

	public void addEntrance(String map, int number, Coordinate position) {
		update("INSERT INTO entrance (map_name, number, x, y) VALUES (?, ?, ?, ?)", map, number, position.getX(), position.getY());
	}

	/** @return the numbers of the entrances of the map, in ascending order */
	public ArrayList<Integer> getEntrances(String map) {
		return ints("SELECT number FROM entrance WHERE map_name = ? ORDER BY number", map);
	}

	/** @return the position of the entrance, null if there is no such entrance */
	public Coordinate getEntrance(String map, int number) {
		return firstCoordinate("SELECT x, y FROM entrance WHERE map_name = ? AND number = ?", map, number);
	}

	/** @return the ids of the segments that have a one-way sign, in ascending order */
	public ArrayList<Integer> getOneWayRoads(String map) {
		return ints("SELECT seg_id FROM one_way WHERE map_name = ? ORDER BY seg_id", map);
	}

	/** @return the position of the one-way sign of the segment, null if it has none */
	public Coordinate getOneWayEntry(String map, int segId) {
		return firstCoordinate("SELECT x, y FROM one_way WHERE map_name = ? AND seg_id = ?", map, segId);
	}

	/** @return the speed limit of the segment, 0 if it has none */
	public int getSpeedLimit(String map, int segId) {
		return firstInt("SELECT max_speed FROM speed_limit WHERE map_name = ? AND seg_id = ?", map, segId);
	}
}
