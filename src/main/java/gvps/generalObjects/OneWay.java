/*
 * Marks a road segment, by its id, as one way at a map position. MapRoad.applyOneWay finds the
 * road by getSegmentId and compares the sign's central coordinate (its position) with the road's
 * start coordinate: on a match it disables the road's reverse, otherwise the road itself.
 */
package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * This class represents the position of a sign which takes a road segment and says that it's one way.
 *
 */
public class OneWay extends TrafficSign  implements Serializable {
	/**
	 * Holds the same value the constructors pass to the superclass as the sign id.
	 */
	int segmentId;
	public OneWay(double p1, double p2, int newSegmentId) {
		super(p1,p2, newSegmentId);
		segmentId = newSegmentId;
	}
	
	public OneWay(Coordinate p, int newSegmentId) {
		super(p, newSegmentId);
		segmentId = newSegmentId;
	}
	
	public int getSegmentId() {
		return segmentId;
	}
	
	public String toString() {
		return "[OneWay = id:"+id+" ~ ("+position.getX()+","+position.getY()+") ~ Segment ID:"+segmentId+"]";
	}
	
	private Font thisFont = new Font("Arial", Font.BOLD, 15);
	/**
	 * Adds ga's inverse to the current transform and maps the central coordinate through ga's
	 * transform, so the pixel offsets below are measured in that space; the saved transform is
	 * restored at the end so later painting is unaffected.
	 */
	public void paint(Graphics2D thisGraphics, GraphicsAttributes ga) {
		AffineTransform prevTransform = thisGraphics.getTransform();
		thisGraphics.transform(ga.getInverse());
		thisGraphics.setColor(Color.BLUE);
		Point2D p = CoordUtility.getPoint2D(getCentralCoordinate());
		Point2D pCoord = new Point2D.Double();
		ga.getTransform().transform(p, pCoord);
		
		thisGraphics.setStroke(new BasicStroke((float) 2.0, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT));
		// A 16-pixel blue disk whose corner sits 8 left of and 8 above the point, so it is centred
		// there.
		thisGraphics.fillOval((int) (pCoord.getX() - 8), (int) (pCoord.getY() - 8), 16, 16);
		
		thisGraphics.setColor(Color.WHITE);
		thisGraphics.setFont(thisFont);
		// An up arrow: a shaft from 6 above the centre to 6 below, and two strokes from the tip
		// out to 4 left and right, 1 above the centre.
		thisGraphics.drawLine((int) (pCoord.getX()), (int) (pCoord.getY() - 6), (int) (pCoord.getX()), (int) (pCoord.getY() + 6));
		thisGraphics.drawLine((int) (pCoord.getX()), (int) (pCoord.getY() - 6), (int) (pCoord.getX() + 4), (int) (pCoord.getY() - 1));
		thisGraphics.drawLine((int) (pCoord.getX()), (int) (pCoord.getY() - 6), (int) (pCoord.getX() -4), (int) (pCoord.getY() - 1));
		
		thisGraphics.setTransform(prevTransform);
	}
	
/**
 * Same geometry as paint with the colours swapped: a white disk with a blue arrow.
 */
public void paintSelected(Graphics2D thisGraphics, GraphicsAttributes ga) {
		AffineTransform prevTransform = thisGraphics.getTransform();
		thisGraphics.transform(ga.getInverse());
		thisGraphics.setColor(Color.WHITE);
		Point2D p = CoordUtility.getPoint2D(getCentralCoordinate());
		Point2D pCoord = new Point2D.Double();
		ga.getTransform().transform(p, pCoord);
		
		thisGraphics.setStroke(new BasicStroke((float) 2.0, BasicStroke.CAP_BUTT, BasicStroke.CAP_BUTT));
		thisGraphics.fillOval((int) (pCoord.getX() - 8), (int) (pCoord.getY() - 8), 16, 16);
		
		thisGraphics.setColor(Color.BLUE);
		thisGraphics.setFont(thisFont);
		thisGraphics.drawLine((int) (pCoord.getX()), (int) (pCoord.getY() - 6), (int) (pCoord.getX()), (int) (pCoord.getY() + 6));
		thisGraphics.drawLine((int) (pCoord.getX()), (int) (pCoord.getY() - 6), (int) (pCoord.getX() + 4), (int) (pCoord.getY() - 1));
		thisGraphics.drawLine((int) (pCoord.getX()), (int) (pCoord.getY() - 6), (int) (pCoord.getX() -4), (int) (pCoord.getY() - 1));
		
		thisGraphics.setTransform(prevTransform);
	}
	
}
