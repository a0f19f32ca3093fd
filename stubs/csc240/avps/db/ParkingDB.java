/*
 * Stand-in for the csc240.avps.db database library, which can't be had: the car parks and their
 * parking spaces. A space is free when no vehicle holds it.
 */
package csc240.avps.db;

import java.sql.Connection;
import java.util.ArrayList;

public class ParkingDB extends DBTable {
	private static final String FREE = " AND id NOT IN (SELECT space_id FROM vehicle WHERE space_id IS NOT NULL)";

	public ParkingDB(Connection con) {
		super(con);
	}

	public void addCarPark(String map, int parkId, Coordinate position) {
		update("INSERT INTO car_park (map_name, park_id, x, y) VALUES (?, ?, ?, ?)", map, parkId, position.getX(), position.getY());
	}

	/**
	 * Adds amount parking spaces for the vehicle type to the car park.
	 */
	public void addSpaces(String map, int parkId, String vehicleType, int amount) {
		for(int i = 0; i < amount; i++) {
			update("INSERT INTO parking_space (map_name, park_id, vehicle_type) VALUES (?, ?, ?)", map, parkId, vehicleType);
		}
	}

	/** @return the ids of the car parks of the map, in ascending order */
	public ArrayList<Integer> getCarParks(String map) {
		return ints("SELECT park_id FROM car_park WHERE map_name = ? ORDER BY park_id", map);
	}

	/** @return the position of the car park, null if there is no such car park */
	public Coordinate getPosition(String map, int parkId) {
		return firstCoordinate("SELECT x, y FROM car_park WHERE map_name = ? AND park_id = ?", map, parkId);
	}

	/** @return the number of spaces for the vehicle type in the car park */
	public int getSpacesNum(String map, int parkId, String vehicleType) {
		return firstInt("SELECT COUNT(*) FROM parking_space WHERE map_name = ? AND park_id = ? AND vehicle_type = ?", map, parkId, vehicleType);
	}

	/** @return the number of spaces in the car park */
	public int getAllSpacesNum(String map, int parkId) {
		return firstInt("SELECT COUNT(*) FROM parking_space WHERE map_name = ? AND park_id = ?", map, parkId);
	}

	/** @return the number of free spaces for the vehicle type in the car park */
	public int getFreeSpacesNum(String map, int parkId, String vehicleType) {
		return firstInt("SELECT COUNT(*) FROM parking_space WHERE map_name = ? AND park_id = ? AND vehicle_type = ?" + FREE, map, parkId, vehicleType);
	}

	/** @return the number of free spaces in the car park */
	public int getAllFreeSpacesNum(String map, int parkId) {
		return firstInt("SELECT COUNT(*) FROM parking_space WHERE map_name = ? AND park_id = ?" + FREE, map, parkId);
	}

	/**
	 * Picks a free space for the vehicle type in the car park, to be held with VehicleDB.setCarPark.
	 *
	 * @return the id of the space, or -1 when none is free
	 */
	public int getFreeSpace(String map, int parkId, String vehicleType) {
		ArrayList<Integer> free = ints("SELECT id FROM parking_space WHERE map_name = ? AND park_id = ? AND vehicle_type = ?" + FREE + " ORDER BY id LIMIT 1", map, parkId, vehicleType);
		return free.isEmpty() ? -1 : free.get(0);
	}
}
