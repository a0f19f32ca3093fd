/*
 * Stand-in for the csc240.avps.db database library, which can't be had: a point on the map.
 */
package csc240.avps.db;

import java.io.Serializable;

public class Coordinate implements Serializable {
	private double x;
	private double y;

	public Coordinate(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
