/*
 * Stand-in for the csc240.avps.db database library, which can't be had: the traffic lights,
 * crossings, speed limit signs and one-way signs. Times are in whole seconds as the sign classes
 * hold them, speeds in mph.
 */
package csc240.avps.db;

import java.sql.Connection;
import java.util.ArrayList;

public class SignsDB extends DBTable {
	public SignsDB(Connection con) {
		super(con);
	}

	public void addTrafficLight(String map, int id, Coordinate position, int greenTime) {
		update("INSERT INTO traffic_light (map_name, light_id, x, y, green_time) VALUES (?, ?, ?, ?, ?)",
				map, id, position.getX(), position.getY(), greenTime);
	}

	public void addCrossing(String map, int id, Coordinate position, int greenTime, int redTime) {
		update("INSERT INTO crossing (map_name, crossing_id, x, y, green_time, red_time) VALUES (?, ?, ?, ?, ?, ?)",
				map, id, position.getX(), position.getY(), greenTime, redTime);
	}

	/**
	 * Sets the speed limit of a road segment; RoadDB.getSpeedLimit reads it.
	 */
	public void addSpeedLimitSign(String map, int segId, int maxSpeed) {
		update("INSERT INTO speed_limit (map_name, seg_id, max_speed) VALUES (?, ?, ?)", map, segId, maxSpeed);
	}

	/**
	 * Makes a road segment one-way, with its sign at the position; RoadDB.getOneWayEntry reads it.
	 */
	public void addOneWaySign(String map, int segId, Coordinate position) {
		update("INSERT INTO one_way (map_name, seg_id, x, y) VALUES (?, ?, ?, ?)", map, segId, position.getX(), position.getY());
	}

	/** @return the ids of the traffic lights of the map, in ascending order */
	public ArrayList<Integer> getTrafficLights(String map) {
		return ints("SELECT light_id FROM traffic_light WHERE map_name = ? ORDER BY light_id", map);
	}

	/** @return the ids of the crossings of the map, in ascending order */
	public ArrayList<Integer> getCrossings(String map) {
		return ints("SELECT crossing_id FROM crossing WHERE map_name = ? ORDER BY crossing_id", map);
	}

	/** @return the ids of the segments with a speed limit sign, in ascending order */
	public ArrayList<Integer> getSpeedLimitSigns(String map) {
		return ints("SELECT seg_id FROM speed_limit WHERE map_name = ? ORDER BY seg_id", map);
	}

	/** @return the ids of the segments with a one-way sign, in ascending order */
	public ArrayList<Integer> getOneWaySigns(String map) {
		return ints("SELECT seg_id FROM one_way WHERE map_name = ? ORDER BY seg_id", map);
	}

	/** @return the position of the traffic light, null if there is no such light */
	public Coordinate getTrafficLight(String map, int id) {
		return firstCoordinate("SELECT x, y FROM traffic_light WHERE map_name = ? AND light_id = ?", map, id);
	}

	/** @return the position of the crossing, null if there is no such crossing */
	public Coordinate getCrossing(String map, int id) {
		return firstCoordinate("SELECT x, y FROM crossing WHERE map_name = ? AND crossing_id = ?", map, id);
	}

	/** @return the green time of the traffic light, 0 if there is no such light */
	public int getLightGreenTime(String map, int id) {
		return firstInt("SELECT green_time FROM traffic_light WHERE map_name = ? AND light_id = ?", map, id);
	}

	/** @return the green time of the crossing, 0 if there is no such crossing */
	public int getCrossingGreenTime(String map, int id) {
		return firstInt("SELECT green_time FROM crossing WHERE map_name = ? AND crossing_id = ?", map, id);
	}

	/** @return the red time of the crossing, 0 if there is no such crossing */
	public int getCrossingRedTime(String map, int id) {
		return firstInt("SELECT red_time FROM crossing WHERE map_name = ? AND crossing_id = ?", map, id);
	}
}
