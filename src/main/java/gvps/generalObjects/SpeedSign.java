/*
 * Sets a speed limit on the road segment whose id matches getSegmentId. MapRoad.applySpeedSign
 * copies getMaxSpeed into that road's speed limit and moves this sign's position to the road's
 * central coordinate, so the drawn sign sits mid-road.
 */
package gvps.generalObjects;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * This class represents the position of a sign which takes a road segment and sets a speed limit on it.
 */
public class SpeedSign extends TrafficSign  implements Serializable {
	int segmentId;
	int mph;
	public SpeedSign(int newSegmentId, int newMph) {
		// Position starts at (-1, -1) and gains a map location only when a matching road applies
		// this sign; painting before that draws at (-1, -1).
		super(-1.0,-1.0, newSegmentId);
		mph = newMph;
		segmentId = newSegmentId;
	}
	
	public int getMaxSpeed() {
		return mph;
	}
	
	public int getSegmentId() {
		return segmentId;
	}
	
	public String toString() {
		return "[SpeedSign = id:"+id+" ~ ("+position.getX()+","+position.getY()+") ~ Segment ID:"+segmentId+" ~ mph:"+mph+"]";
	}
	
	private Font thisFont = new Font("Arial", Font.BOLD, 15);
	public void paint(Graphics2D thisGraphics, GraphicsAttributes ga) {
		AffineTransform prevTransform = thisGraphics.getTransform();
		thisGraphics.transform(ga.getInverse());
		
		Point2D p = CoordUtility.getPoint2D(position);
		Point2D pCoord = new Point2D.Double();
		ga.getTransform().transform(p, pCoord);
		
		thisGraphics.setColor(Color.RED);
		// A 22-pixel red disk under an 18-pixel white one leaves a 2-pixel red ring around the
		// number.
		thisGraphics.fillOval((int) (pCoord.getX() - 11), (int) (pCoord.getY() - 11), 22, 22);
		thisGraphics.setColor(Color.WHITE);
		thisGraphics.fillOval((int) (pCoord.getX() - 9), (int) (pCoord.getY() - 9), 18, 18);
		
		thisGraphics.setColor(Color.BLACK);
		thisGraphics.setFont(thisFont);
		// The number's baseline is 6 below the centre, and the text starts 8 left of it.
		thisGraphics.drawString(Integer.toString(mph), (int) (pCoord.getX() - 8), (int) (pCoord.getY() + 6));
		
		thisGraphics.setTransform(prevTransform);
	}
	
public void paintSelected(Graphics2D thisGraphics, GraphicsAttributes ga) {
		AffineTransform prevTransform = thisGraphics.getTransform();
		thisGraphics.transform(ga.getInverse());
		
		Point2D p = CoordUtility.getPoint2D(position);
		Point2D pCoord = new Point2D.Double();
		ga.getTransform().transform(p, pCoord);
		
		// Selected, the colours swap: a white ring around a red face.
		thisGraphics.setColor(Color.WHITE);
		thisGraphics.fillOval((int) (pCoord.getX() - 11), (int) (pCoord.getY() - 11), 22, 22);
		thisGraphics.setColor(Color.RED);
		thisGraphics.fillOval((int) (pCoord.getX() - 9), (int) (pCoord.getY() - 9), 18, 18);
		
		thisGraphics.setColor(Color.BLACK);
		thisGraphics.setFont(thisFont);
		thisGraphics.drawString(Integer.toString(mph), (int) (pCoord.getX() - 8), (int) (pCoord.getY() + 6));
		
		thisGraphics.setTransform(prevTransform);
	}
	
}
