/*
 * Models a building on the map as an outer polygon with optional inner polygons that act as
 * cutouts, plus an optional BuildingDetails. paint fills the outer polygon in the building colour,
 * then fills each inner polygon in the background colour on top, so the holes show. paintSelected
 * does the same with the selected colour set. The DB methods convert the polygons to and from
 * Coordinate lists, and setIsSelected passes the selected state on to the details.
 */
package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import gvps.map.ColorSet;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class Building extends MapObject implements Serializable {

	Polygon outerPolygon;
	/**
	 * getInnerPolygons returns this vector itself, so changes made through the returned vector
	 * change the building.
	 */
	Vector<Polygon> innerPolygons = new Vector<Polygon>();
	Coordinate startpoint;

	/** Holds the Building details, if any have been set */
	private BuildingDetails details = null;

	public String toString()
	{
		// Without details, the label falls back to the identity hash code.
		return details==null
			?"[Building@"+hashCode()+"]"
			:details.getBuildingName()+"";
	}

	public void setOuterPolygon(Polygon p){
		outerPolygon = p;
	}
	
	public Polygon getOuterPolygon(){
		return outerPolygon;
	}
	
	public Vector<Polygon> getInnerPolygons(){
		return innerPolygons;
	}
	
	public void addInnerPolygon(Polygon p){
		innerPolygons.add(p);
	}
	
	public void addInnerPolygons(Vector<Polygon> v){
		innerPolygons.addAll(v);
	}

	public Coordinate getStartpoint(){
		return startpoint;
	}
	
	@Override public Coordinate getCentralCoordinate(){
		return startpoint;
	}
	
	public void setStartpoint(Coordinate c){
		startpoint=c;
	}

	/**
	 * Returns one coordinate list per inner polygon, in the same order as innerPolygons.
	 */
	public ArrayList<ArrayList<Coordinate>> getCutoutsDB() {
		ArrayList<ArrayList<Coordinate>> cutouts = new ArrayList<ArrayList<Coordinate>>();
		for(int i=0; i<innerPolygons.size(); i++){
			cutouts.add(getPolypointsFromPolygon(innerPolygons.get(i)));
		}
		return cutouts;
	}

	public ArrayList<Coordinate> getPolypointsDB() {
		return getPolypointsFromPolygon(outerPolygon);
	}

	public ArrayList<Coordinate> getPolypointsFromPolygon(Polygon p){
		int[] xpoints = p.xpoints;
		int[] ypoints = p.ypoints;
		ArrayList<Coordinate> pl = new ArrayList<Coordinate>();
		// The loop stops at npoints rather than the array length, because a Polygon's xpoints and
		// ypoints arrays can be longer than its vertex count.
		for(int i=0; i<p.npoints; i++){
			pl.add(new Coordinate(xpoints[i], ypoints[i]));
		}
		return pl;
	}
	
	/**
	 * A stored list of four points yields a triangle, and a list of zero or one point yields a
	 * polygon with no vertices.
	 */
	public void setOuterPolygonFromDB(ArrayList<Coordinate> pl) {
		Polygon p = new Polygon();
		for(int i=1; i<pl.size(); i++){
			// the first stored point is skipped
			p.addPoint((int)pl.get(i).getX(), (int)pl.get(i).getY());
		}
		this.setOuterPolygon(p);
	}
	
	/**
	 * Appends to any cutouts already present rather than replacing them, so calling this twice
	 * with the same lists doubles them.
	 */
	public void setInnerPolygonsFromDB(ArrayList<ArrayList<Coordinate>> polygons) {
		Vector<Polygon> pv = new Vector<Polygon>();
		for(int i=0; i<polygons.size(); i++){
			ArrayList<Coordinate> currentPolygon = polygons.get(i);
			Polygon p = new Polygon();
			for(int current=1; current<currentPolygon.size(); current++){
				// the first stored point is skipped, so we start at index 1 of currentPolygon
				p.addPoint((int)currentPolygon.get(current).getX(), (int)currentPolygon.get(current).getY());
			}
			pv.add(p);
		}
		this.addInnerPolygons(pv);
	}

	public void paint(Graphics2D g2d,GraphicsAttributes a)
	{
		paint(g2d,a,false);
	}
	public void paintSelected(Graphics2D g2d,GraphicsAttributes a)
	{
		paint(g2d,a,true);
	}
	private void paint(Graphics2D g2d,GraphicsAttributes a,boolean isSelected)
	{
		// Uses a one-pixel stroke with round caps and round joins (join constant 1).
		g2d.setStroke(new BasicStroke(1f,BasicStroke.CAP_ROUND,1));
		Polygon p = getOuterPolygon();
		ColorSet colorSet=a.getColorSet();
		if(isSelected)
			colorSet=a.getSelectedColorSet();
		g2d.setColor(colorSet.getBuilding());
		g2d.fill(p);
		g2d.setColor(colorSet.getBorder());
		g2d.draw(p);
		Vector<Polygon> pv = getInnerPolygons();
		for(int i=0; i<pv.size(); i++){
			Polygon currentPolygon = pv.get(i);
			g2d.setColor(colorSet.getBackground());
			g2d.fill(currentPolygon);
			g2d.setColor(colorSet.getBorder());
			g2d.draw(currentPolygon);
		}
	}

	private Font thisFont = new Font ("Arial", Font.BOLD, 15);

	@Override public double getClickDistance(Point2D p)
	{
		double multiplier=1;
		// A point inside the outer polygon cuts the distance to a tenth: a base distance of 20
		// becomes 2, so the building ranks far closer than the same distance measured outside it.
		if(outerPolygon.contains(p))
			multiplier=0.1;
		return multiplier*super.getClickDistance(p);
	}
	public void setDetails(BuildingDetails d){
		details = d;
	}

	@Override public void setIsSelected(boolean b)
	{
		// Keeps the details' selected state in step with the building's.
		super.setIsSelected(b);
		if(details!=null)
			details.setIsSelected(b);
	}
}
