package gvps.generalObjects;

import csc240.avps.db.Coordinate;
import csc240.avps.db.DBDriver;
import csc240.avps.db.ParkingDB;

import gvps.monitorCentre.Database;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Holds the information of a <code>CarPark</code>, which can be painted onto the map.
 *
 */
public class CarPark extends MapObject implements Serializable
{
	/** The coordinates of the Carpark, centre. */
	public Coordinate coordinates;
	/** The ID of the Carpark.*/
	private int id;
	/** A holder for the different <code>CarParkTypes</code> this Carpark has */
	private Vector<CarParkType> carParkTypes = new Vector<CarParkType>();

	/**
	 * Queries the parking database on every call while a map name is set. Otherwise it shows 0/0.
	 */
	public String toString()
	{
		int freeSpaces=0;
		int totalSpaces=0;
		if(!Database.smapName.equals(""))
		{
			ParkingDB currentDB=new ParkingDB(DBDriver.con);
			freeSpaces=currentDB.getAllFreeSpacesNum(Database.smapName,id);
			totalSpaces=currentDB.getAllSpacesNum(Database.smapName,id);
		}
		return "CarPark "+id+": Free spaces: "+freeSpaces+"/"+totalSpaces;
	}

	/**
	 * Creates a <code>Carpark</code> object at the given x and y position with the given id.
	 */
	public CarPark(double xx, double yy, int id) {
		coordinates=new Coordinate(xx,yy);
		this.id = id;
	}

	/**
	 * Creates a <code>Carpark</code> object with the give coordinates and id.
	 * 
	 * @param cst the coordinates of this map Carpark.
	 * @param id the identification number of the Carpark.
	 */
	public CarPark(Coordinate cst, int id){
		coordinates = cst;
		this.id = id;
	}

	/**
	 * Creates a <code> Carpark </code> object with the given coordinates, id and types.
	 * 
	 * @param cst the coordinates of this map Carpark.
	 * @param id the identification number of the Carpark.
	 * @param cpTypes the car types for this Carpark.
	 */
	public CarPark(Coordinate cst, int id, Vector<CarParkType> cpTypes){
		coordinates = cst;
		this.id = id;
		// Stores the caller's vector itself, not a copy.
		carParkTypes = cpTypes;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns a copy, so callers cannot change this car park's type list.
	 */
	public ArrayList<CarParkType> getCarParkTypes() {
		return new ArrayList<CarParkType>(carParkTypes);
	}

	@Override public Coordinate getCentralCoordinate(){
		return coordinates;
	}

	private Font thisFont = new Font ("Arial", Font.BOLD, 15);

	public void paint(Graphics2D g2d, GraphicsAttributes a) {

		//Save the g2d's current transforms
		AffineTransform saveTransform = g2d.getTransform();

		// Draws in screen pixels: inverse transform first, then the map point is mapped to the
		// screen. The saved transform is restored at the end.
		g2d.transform(a.getInverse());
		g2d.setColor(Color.BLUE);
		Point2D p = CoordUtility.getPoint2D(coordinates);
		Point2D screenPoint = new Point2D.Double ();
		a.getTransform().transform(p,screenPoint);

		// 16x16 rounded box centred on the point (offset 8 each way), with "P" inside.
		g2d.fillRoundRect((int)(screenPoint.getX ()-8),(int)(screenPoint.getY ()-8),16,16, 5, 5);
		g2d.setColor(Color.WHITE);
		g2d.setFont(thisFont);
		g2d.drawString ("P", (int)(screenPoint.getX ()-5), (int)(screenPoint.getY () + 6));

		g2d.setTransform(saveTransform);

	}

	/**
	 * Same shape as paint with the colours swapped: white box, blue letter.
	 */
	public void paintSelected(Graphics2D g2d, GraphicsAttributes a)
	{
		//Save the g2d's current transforms
		AffineTransform saveTransform = g2d.getTransform();

		g2d.transform(a.getInverse());
		g2d.setColor(Color.WHITE);
		Point2D p = CoordUtility.getPoint2D(coordinates);
		Point2D screenPoint = new Point2D.Double ();
		a.getTransform().transform(p,screenPoint);

		g2d.fillRoundRect((int)(screenPoint.getX ()-8),(int)(screenPoint.getY ()-8),16,16,5,5);
		g2d.setColor(Color.BLUE);
		g2d.setFont(thisFont);
		g2d.drawString ("P", (int)(screenPoint.getX ()-5), (int)(screenPoint.getY () + 6));

		g2d.setTransform(saveTransform);
	}

	@Override public double getClickDistance(Point2D p)
	{
		// Half the base distance.
		return 0.5*super.getClickDistance(p);
	}
}
