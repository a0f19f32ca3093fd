/*
 * Pairs a numeric route id with an ordered list of coordinates; the constructor stores the given
 * vector itself, so addCoordinate appends to the caller's vector.
 */
package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.io.Serializable;
import java.util.Vector;

public class BusRoute implements Serializable {

	public int id;
	public Vector<Coordinate> coordinates;

	public String toString()
	{
		return "This is a bus route.";
	}

	public BusRoute(int id, Vector<Coordinate> csts){
		this.id = id;
		coordinates = csts;
	}

	public void addCoordinate(Coordinate cst){
		coordinates.add(cst);
	}

}
