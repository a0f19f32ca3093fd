package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * Represents something in the map which isn't purely 
 * decorative and can be selected
 */

public abstract class MapObject implements Serializable, PaintableObject
{
  boolean isSelected = false; //Not- thread safe, should be ok

  public boolean getIsSelected ()
  {
    return isSelected;
  }

  public void setIsSelected (boolean isSelected)
  {
    this.isSelected = isSelected;
  }

  /**
   * The point used for click hit-testing.
   */
  abstract public Coordinate getCentralCoordinate ();

  /*
   * Used in clicking events to figure out whats 
   * the closest object to the click.
   */
  public double getClickDistance (Point2D mousePos)
  {
    // Straight-line distance. The mouse position must already be in the same coordinate space as
    // the central coordinate.
    return Math.sqrt( Math.pow( this.getCentralCoordinate ().getX ()-  mousePos.getX (), 2) + Math.pow(this.getCentralCoordinate ().getY ()-  mousePos.getY (), 2));
  }
}
