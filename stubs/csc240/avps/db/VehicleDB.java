/*
 * Stand-in for the csc240.avps.db database library, which can't be had: the vehicles permitted on
 * a map, named by their plate, with their destination and the parking space they hold.
 */
package csc240.avps.db;

import java.sql.Connection;
import java.util.ArrayList;

public class VehicleDB extends DBTable {
	public VehicleDB(Connection con) {
		super(con);
	}

	/**
	 * Permits a vehicle on the map; a vehicle with the same plate is replaced.
	 */
	public void addVehicleWithPermit(String plate, String vehicleType, String map) {
		update("REPLACE INTO vehicle (plate, vehicle_type, map_name) VALUES (?, ?, ?)", plate, vehicleType, map);
	}

	/** @return the plates of the vehicles permitted on the map */
	public ArrayList<String> getAllPermittedVehicles(String map) {
		return strings("SELECT plate FROM vehicle WHERE map_name = ? ORDER BY plate", map);
	}

	public void setDestination(String plate, String map, String destination) {
		update("UPDATE vehicle SET destination = ? WHERE plate = ? AND map_name = ?", destination, plate, map);
	}

	/**
	 * Makes the vehicle hold the parking space; a space below 1 (ParkingDB.getFreeSpace found
	 * none) makes it hold nothing.
	 */
	public void setCarPark(String plate, int space) {
		update("UPDATE vehicle SET space_id = ? WHERE plate = ?", space > 0 ? space : null, plate);
	}

	/** @return true if the vehicle was found; its space, if any, is free again */
	public boolean leaveCarPark(String plate) {
		return update("UPDATE vehicle SET space_id = NULL WHERE plate = ?", plate) > 0;
	}

	/** @return true if the vehicle was found and deleted */
	public boolean deleteVehicle(String plate) {
		return update("DELETE FROM vehicle WHERE plate = ?", plate) > 0;
	}

	public boolean vehicleExists(String plate) {
		return !strings("SELECT plate FROM vehicle WHERE plate = ?", plate).isEmpty();
	}

	/** @return true if the vehicle holds a parking space */
	public boolean isParked(String plate) {
		return !strings("SELECT plate FROM vehicle WHERE plate = ? AND space_id IS NOT NULL", plate).isEmpty();
	}
}
