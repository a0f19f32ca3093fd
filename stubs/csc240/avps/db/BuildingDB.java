/*
 * Stand-in for the csc240.avps.db database library, which can't be had: the buildings, each with
 * its start point, outline and cutouts.
 */
package csc240.avps.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class BuildingDB extends DBTable {
	private static final String ADD_POINT = "INSERT INTO building_point (building_id, polygon, x, y) VALUES (?, ?, ?, ?)";

	public BuildingDB(Connection con) {
		super(con);
	}

	/**
	 * Adds a building: its start point, the vertices of its outline and those of each cutout.
	 */
	public void addBuilding(String map, Coordinate start, ArrayList<Coordinate> outline,
			ArrayList<ArrayList<Coordinate>> cutouts) {
		int id;
		try(PreparedStatement ps = con.prepareStatement("INSERT INTO building (map_name, x, y) VALUES (?, ?, ?)",
				Statement.RETURN_GENERATED_KEYS)) {
			ps.setString(1, map);
			ps.setDouble(2, start.getX());
			ps.setDouble(3, start.getY());
			ps.executeUpdate();
			ResultSet keys = ps.getGeneratedKeys();
			keys.next();
			id = keys.getInt(1);
		} catch(SQLException e) {
			e.printStackTrace();
			return;
		}
		// polygon 0 is the outline, the cutouts are numbered from 1
		for(int i = 0; i < outline.size(); i++) {
			update(ADD_POINT, id, 0, outline.get(i).getX(), outline.get(i).getY());
		}
		for(int i = 0; i < cutouts.size(); i++) {
			for(int j = 0; j < cutouts.get(i).size(); j++) {
				update(ADD_POINT, id, i + 1, cutouts.get(i).get(j).getX(), cutouts.get(i).get(j).getY());
			}
		}
	}

	/** @return the ids of the buildings of the map, in the order they were added */
	public ArrayList<Integer> getBuildings(String map) {
		return ints("SELECT id FROM building WHERE map_name = ? ORDER BY id", map);
	}

	/** @return the start point of the building, null if there is no such building */
	public Coordinate getStartPoint(int id) {
		return firstCoordinate("SELECT x, y FROM building WHERE id = ?", id);
	}

	/** @return the start point of the building followed by the vertices of its outline */
	public ArrayList<Coordinate> getPolyPoints(int id) {
		return getPolygon(id, 0);
	}

	/** @return each cutout of the building: its start point followed by the vertices of the cutout */
	public ArrayList<ArrayList<Coordinate>> getCutouts(int id) {
		ArrayList<ArrayList<Coordinate>> cutouts = new ArrayList<ArrayList<Coordinate>>();
		ArrayList<Integer> polygons = ints("SELECT DISTINCT polygon FROM building_point WHERE building_id = ? AND polygon > 0 ORDER BY polygon", id);
		for(int i = 0; i < polygons.size(); i++) {
			cutouts.add(getPolygon(id, polygons.get(i)));
		}
		return cutouts;
	}

	/** The start point of the building followed by the vertices of one of its polygons. */
	private ArrayList<Coordinate> getPolygon(int id, int polygon) {
		ArrayList<Coordinate> points = new ArrayList<Coordinate>();
		points.add(getStartPoint(id));
		points.addAll(coordinates("SELECT x, y FROM building_point WHERE building_id = ? AND polygon = ? ORDER BY id", id, polygon));
		return points;
	}
}
