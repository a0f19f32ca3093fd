/*
 * Checks that MapRoad.getNearestPoint gives the perpendicular foot of a point on a one-segment
 * road, printed to two decimals.
 */
package gvps.generalObjects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import csc240.avps.db.Coordinate;

import java.util.Locale;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class MapRoadTest {
	/**
	 * For the first road the segment runs (198, 4) from (300, 398), and the point lies (110, -8)
	 * from that start, so t = (110·198 − 8·4) / (198² + 4²) = 21748 / 39220 ≈ 0.5545 and the foot
	 * is (300 + 109.79, 398 + 2.22).
	 */
	@Test
	void theNearestPointIsTheFootOnTheRoad() {
		// Central Road West of the campus map, from a point beside its middle
		assertEquals("(409.79, 400.22)", nearest(road(300, 398, 498, 402), 410, 390));
		// On a horizontal road the foot keeps the point's x, so (4, 3) drops to (4, 0); the
		// vertical road mirrors this.
		assertEquals("(4.00, 0.00)", nearest(road(0, 0, 10, 0), 4, 3));
		assertEquals("(0.00, 4.00)", nearest(road(0, 0, 0, 10), 3, 4));
	}

	/**
	 * Reads the arguments as x, y pairs, one coordinate per pair.
	 */
	private static MapRoad road(double... xy) {
		Vector<Coordinate> coordinates = new Vector<Coordinate>();
		for(int i = 0; i < xy.length; i += 2)
			coordinates.add(new Coordinate(xy[i], xy[i + 1]));
		return new MapRoad(coordinates, 1);
	}

	private static String nearest(MapRoad road, double x, double y) {
		Coordinate p = road.getNearestPoint(new Coordinate(x, y));
		// Locale.ROOT keeps the decimal point a dot whatever the default locale is.
		return String.format(Locale.ROOT, "(%.2f, %.2f)", p.getX(), p.getY());
	}
}
