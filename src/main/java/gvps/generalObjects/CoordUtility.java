package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.awt.geom.Point2D;

public class CoordUtility
{

    /*
     * Returns the distance between two Coordinates
     */
    public static double getDistTo (Coordinate start, Coordinate end)
    {
        // Same Euclidean formula as Coord.getDistTo, for example (1,1) to (4,5) gives 5.
        return Math.sqrt(Math.pow( (end.getX()- start.getX() ), 2) + Math.pow(( end.getY() - start.getY() ), 2));
    }
    /**
     * equals: Compares two coordinates 
     * @param a Coordinate A
     * @param b Coordinate B
     * @return true if the Coordinates are the same x and y 
     */    
    public static boolean equals(Coordinate a, Coordinate b) {
        // Exact double comparison with no tolerance. MapNode.generateMapNodes relies on this, so
        // road endpoints join only when they match exactly.
        return (a.getX() == b.getX() && a.getY() == b.getY());
    }
    
    
    /*
     * Returns a Point2D of the given coordinate
     */
    public static Point2D getPoint2D(Coordinate c) {
        return new Point2D.Double(c.getX(), c.getY());
    }
    
    /*
     * Returns a coordinate containing the x,y point of the Point2D
     */
    public static Coordinate getFromPoint2D(Point2D p){
        return new Coordinate(p.getX(), p.getY());  
    }
}
