package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * General purpose class for non-map pixel-based coordinates.
 */
public class Coord implements Serializable
{
  /**
   * The hash field is computed by both constructors, regenerateHash, setX and setY.
   */
  private double x, y;
  //used by hashCode()
  private int hash;

  public Coord (double x, double y)
  {
    this.x = x;
    this.y = y;
    regenerateHash ();
  }

  public Coord (Coordinate toCopy)
  {
    this.x = toCopy.getX ();
    this.y = toCopy.getY ();
    regenerateHash ();
  }

  public String toString ()
  {
    return "[Coord:x=" + x + ",y=" + y + "]";
  }

 /*
 * equals: Compare these objects by X and Y coordinates
 * @param o: The object to compare to
 */
  public boolean equals (Object o)
  {
    // Accepts o only when its class is this class or a subclass of it. A null o throws
    // NullPointerException.
    if( ( this.getClass().isAssignableFrom(o.getClass() ) ))    
      return ( (( (Coord) o).x == this.x ) && (( (Coord) o).y == this.y));
    else 
      return false;
  }
  /*
   * The number used for hash operations
   */
  public int hashCode ()
  {
    return hash;
  }
  /*
   * Loads the hash into memory
   */
  public void regenerateHash ()
  {
    // Only the low 32 bits of each bit pattern survive the int cast. The result is 2883 + 31*lowX
    // + lowY.
    long tempX = Double.doubleToLongBits(x);
    long tempY = Double.doubleToLongBits(y);
    hash = 3;
    hash = 31 * hash +  (int) tempX;
    hash = 31 * hash +  (int) tempY;
  }

  /*
   * returns a non-shallow copy of the object
   */
  public Object clone ()
  {
    return new Coord (x, y);
  }
  
  public double getX (){ return x; }
  public double getY (){ return y; }

  /*
   * Sets X position and regenerates hash
   */
  public void setX (double x)
  {
    this.x = x;
    regenerateHash ();
  }
  
  /*
   * Sets Y position and regenerates hash
   */
  public void setY (double y)
  {
    this.y = y;
    regenerateHash ();
  }

  /*
   * Returns distance from this coordinate to the provided one
   * using basic Pythagorus
   * @param dest - The coordinate to compare this one to
   * @return a double with the distance between
   */
  public double getDistTo (Coord dest)
  {
    // Euclidean distance, for example (0,0) to (3,4) gives 5.
    return Math.sqrt (Math.pow ( (dest.x - this.x), 2) + Math.pow ( (dest.y - this.y), 2));
  }

  /*
   * returns this coordinate as a database Coordinate
   */
  public Coordinate getDBCoordinate ()
  {
    return new Coordinate (x, y);
  }
  /*
   * Returns a Point2D of this coordinate
   */
  public Point2D getPoint2D ()
  {
    return new Point2D.Double (x, y);
  }
}
