/*
 * A map marker for a traffic light that carries a green time. Its position and id live in
 * TrafficSign, and both paint methods draw a housing with a red lamp above a green one.
 */
package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * This class represents the position of a traffic light
 */
public class TrafficLight extends TrafficSign implements Serializable  {
	int greenTime;
	/**
	 * paint and paintSelected draw both lamps whatever this holds.
	 */
	public boolean isRed = false; // as opposed to green
	public TrafficLight(Coordinate p, int id,  int newGreenTime) {
		super(p,id);
		greenTime = newGreenTime;
	}
	
	public int getGreenTime() {
		return greenTime;
	}
	
	public String toString() {
		return "[TrafficLight = id:"+id+" ~ ("+position.getX()+","+position.getY()+") ~ Green Time:"+greenTime+"]";
	}
	
	public void paint(Graphics2D thisGraphics, GraphicsAttributes ga) {
		AffineTransform prevTransform = thisGraphics.getTransform();
		thisGraphics.transform(ga.getInverse());
		thisGraphics.setColor(Color.BLACK);
		
		Point2D p = CoordUtility.getPoint2D(position);
		Point2D pCoord = new Point2D.Double();
		ga.getTransform().transform(p, pCoord);
		
		// A 16 by 32 rounded housing whose top-left corner is 8 left of and 8 above the point, so
		// the point lies 8 below its top edge.
		thisGraphics.fillRoundRect((int) (pCoord.getX()-8),(int) ( pCoord.getY()-8), 16, 32, 5, 5);
		thisGraphics.setColor(Color.RED);
		// Each lamp is 10 pixels wide and inset 3 from the housing's left edge. The red lamp, 3
		// below the housing's top, spans 5 above to 5 below the point and so is centred on it; the
		// green lamp, 19 below the top, spans 11 to 21 below the point.
		thisGraphics.fillOval((int) (pCoord.getX() - 8 + 3), (int) (pCoord.getY() - 8 + 3), 10, 10);
		thisGraphics.setColor(Color.GREEN);
		thisGraphics.fillOval((int) ( pCoord.getX() - 8 + 3), (int) (pCoord.getY() - 8 + 19), 10, 10);
		
		thisGraphics.setTransform(prevTransform);
	}
	
	/**
	 * Only the housing colour differs from paint: white instead of black.
	 */
	public void paintSelected(Graphics2D thisGraphics, GraphicsAttributes ga) {
		AffineTransform prevTransform = thisGraphics.getTransform();
		thisGraphics.transform(ga.getInverse());
		thisGraphics.setColor(Color.WHITE);
		
		Point2D p = CoordUtility.getPoint2D(position);
		Point2D pCoord = new Point2D.Double();
		ga.getTransform().transform(p, pCoord);
		
		thisGraphics.fillRoundRect((int) (pCoord.getX()-8),(int) ( pCoord.getY()-8), 16, 32, 5, 5);
		thisGraphics.setColor(Color.RED);
		thisGraphics.fillOval((int) (pCoord.getX() - 8 + 3), (int) (pCoord.getY() - 8 + 3), 10, 10);
		thisGraphics.setColor(Color.GREEN);
		thisGraphics.fillOval((int) ( pCoord.getX() - 8 + 3), (int) (pCoord.getY() - 8 + 19), 10, 10);
		
		thisGraphics.setTransform(prevTransform);
	}
}
