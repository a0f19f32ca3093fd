/*
 * Abstract base for map signs that holds a public position and id and supplies default painting
 * and picking. Subclasses draw at position, and getCentralCoordinate returns it for callers such
 * as MapRoad.applyOneWay.
 */
package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * A superclass for our traffic signs.
 *
 */
public abstract class TrafficSign extends MapObject{

	public Coordinate position;
	public int id;
	public TrafficSign() {
		position = null;
		id = 0;
	}
	
	public TrafficSign(Coordinate p, int i) {
		position = p;
		id = i;
	}
	
	public TrafficSign(double x, double y, int i) {
		id = i;
		Coordinate p = new Coordinate(x,y);
		position = p;
	}	
	
	public void paint(Graphics2D thisGraphics, GraphicsAttributes ga) {
		AffineTransform prevTransform = thisGraphics.getTransform();
		thisGraphics.transform(ga.getInverse());
		thisGraphics.setColor(Color.RED);
		
		Point2D p = CoordUtility.getPoint2D(position);
		Point2D pCoord = new Point2D.Double();
		ga.getTransform().transform(p, pCoord);
		
		// Default marker: a 10-pixel red rounded square centred on the point.
		thisGraphics.fillRoundRect((int) (pCoord.getX() - 5), (int) (pCoord.getY() - 5), 10, 10, 2, 2);
		thisGraphics.setTransform(prevTransform);
	}
	
	public void paintSelected(Graphics2D thisGraphics, GraphicsAttributes ga) {
		paint(thisGraphics,ga);
	}
	
	/**
	 * Reports half of MapObject's distance, so a sign reports itself as nearer than an object with
	 * the same base distance.
	 */
	public double getClickDistance(Point2D p) {
		return 0.5 * super.getClickDistance(p);
	}
	
	public Coordinate getCentralCoordinate() {
		return position;
	}
	
}
