/*
 * Holds one map entrance as a public Coordinate, built from raw x and y or from a given
 * Coordinate.
 */
package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.io.Serializable;

public class Entrance implements Serializable
{
  public Coordinate coordinates;

  public String toString ()
  {
    return "[Entrance:(" + coordinates.getX () + "," + coordinates.getY () + ")]";
  }
  public Entrance (double x, double y)
  {
    this.coordinates = new Coordinate (x, y);
  }
  
  /**
   * Stores the given Coordinate itself, not a copy.
   */
  public Entrance (Coordinate coordinates)
  {
    this.coordinates = coordinates;
  }
}
