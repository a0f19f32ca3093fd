package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import gvps.map.Map;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * Class stores the data for a vehicle and holds the methods to re-position it, etc.
 *
 */
public class Vehicle extends MapObject implements Serializable, PaintableObject {
	/** This variables stores the vehicle's registration */
	private String registration;
	/** This variable stores the vehicle's current position */
	private Coordinate position;
	/** This variable stores the vehicle's previous position */
	private Coordinate oldPosition;
	/** This variable stores the angle through which the vehicle appears rotated to the viewer */
	private double angle = 0;
	/** This variable denotes whether this vehicle is actually in the simulator software or whether it is just a representative */
	private boolean isInCar = false;
	/** This variable stores the map if this vehicle is the one in the simulator the map for the simulator is updated when this object is updated */
	private Map map = null;
	
	/**
	 * This method creates an instance of this object
	 * @param registration - Vehicle's registration
	 * @param position - Vehicle's initial location
	 */
	public Vehicle(String registration, Coordinate position) {
		// Both positions start equal, so the vehicle has no heading until it is first moved.
		this.position = position;
		this.oldPosition = position;
		this.registration = registration;
	}
	
	/**
	 * This method creates an instance of this object
	 * @param registration - Vehicle's registration
	 * @param position - Vehicle's initial location
	 * @param map - The map to update if this is the in-car of the simulator, otherwise lease blank
	 */
	public Vehicle(String registration, Coordinate position, Map map) {
		this(registration, position);
		this.map = map;
		this.isInCar = true;
	}
	
	/**
	 * This method returns the vehicle's registration given by the vehicle
	 * @return The vehicle's registration
	 */
	public String getRegistration() {
		return registration;
	}
	
	public Coordinate getCentralCoordinate() {
		return position;
	}
	
	/**
	 * This method re-positions the vehicle and recalculates its orientation
	 * @param pos - The new coordinates for the vehicle
	 */
	public void setCentralCoordinate(Coordinate pos) {
		oldPosition = position;
		position = pos;
		double oldAngle = angle;
		
		// atan only yields angles between -90 and 90 degrees; the checks below move leftward or
		// straight moves into the other half-turn.
		angle = Math.atan((oldPosition.getY() - pos.getY()) / (oldPosition.getX() - pos.getX()));
		// Worked example: from (0,0) to (-1,1), atan(-1/1) gives -45 degrees, and the 180 added
		// here makes 135 degrees.
		if(pos.getY() >= oldPosition.getY()) {
			if(!(pos.getX() > oldPosition.getX())) {
				angle += Math.toRadians(180);
			}
		} else {
			// Moving down and to the left subtracts 180, keeping the angle roughly between -180
			// and 180 degrees.
			if(!(pos.getX() > oldPosition.getX())) {
				angle -= Math.toRadians(180);
			}
		}
		// A vehicle that has not moved keeps its heading.
		if(Double.isNaN(angle))
			angle = oldAngle;
		
		// Only a vehicle built with a map drives the view. The map is turned by the opposite angle
		// and moved to the new position.
		if(isInCar) {
			map.setAngle(-angle);
			map.setPosition(pos);
			map.setZAngle(125);
			map.getTransform();
		}
	}
	
	/**
	 * This method is called each time the map repaints itself to (re)draw alls vehicles on the map.
	 * This method only seems complicated, the only important line is the use of the GraphicsAttributes while drawing to the Graphics2D object. Also have a look at the toString(), paintSelected() and setCentralCoordinate() methods
	 */
	public void paint(Graphics2D g2, GraphicsAttributes attributes) {
		// Keeps the incoming transform so both drawing steps can restore it.
		AffineTransform at = g2.getTransform();
		// Undoing the map transform draws the dot in screen pixels, so its size stays fixed at any
		// zoom.
		g2.transform(attributes.getInverse());
		g2.setColor(Color.GREEN);
		
		// The map-space point is mapped by hand to screen space, because the graphics transform
		// was just undone.
		Point2D original = CoordUtility.getPoint2D(position);
		Point2D rtrn = new Point2D.Double();
		attributes.getTransform().transform(original, rtrn);
		
		// A 10 by 10 oval offset by 5 is centred on the vehicle.
		g2.fillOval((int)(rtrn.getX() - 5), (int)(rtrn.getY() - 5), 10, 10);
		
		// The heading line is drawn back in map units, so its 20-unit length scales with zoom.
		g2.setTransform(at);
		// The line is drawn along +y. Rotating by 270 degrees turns it to +x, so an angle of 0
		// points it along +x, then the heading angle is added.
		g2.rotate( Math.toRadians(270) + angle, original.getX(), original.getY());
		g2.setStroke(new BasicStroke(2.0F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.drawLine((int)original.getX(), (int)original.getY(), (int)original.getX(), (int)original.getY() + 20);
		// Restoring the transform stops the rotation from affecting objects painted after this
		// one.
		g2.setTransform(at);
	}
	
	/**
	 * This method is called when each time the map repaints itself, after the MapObject.paint() method
	 * is called iff this MapObject is selected. This would normally be used to provide an outline to what
	 * the MapObject is drawn as.
	 * @param g2 The Graphics2D through which the MapObject should draw itself
	 * @param attributes GraphicsAttributes contain various metrics about the map. It is important to note that the Graphics2D passed to the paint method has not been transformed to screen coordinates as yet, and it may be worth using the attributes to perform such a transformation.
	 */
	public void paintSelected(Graphics2D g2, GraphicsAttributes attributes) {
		// A selected vehicle is drawn the same as an unselected one.
		paint(g2, attributes);
	}
	
	/**
	 * This method defines how this class is to appear if typecasted to a <code>String</code>
	 * @return A <code>String</code> representation of this object
	 */
	public String toString() {
		// Expects a non-null position.
		return "[Vehicle = reg:" + registration +" ~ (" + position.getX() + "," + position.getY() + ")]";
	}
}
