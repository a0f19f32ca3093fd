/*
 * Draws a crossing as a small traffic-light icon at its map position and keeps its green and red
 * times, which are returned by getters and printed by toString. The position and id come from
 * TrafficSign. Both paint methods map the world position to a screen point with the attributes'
 * forward transform, then draw fixed-size pixel shapes around that point.
 */
package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

public class Crossing extends TrafficSign implements Serializable
{
  int greenTime, redTime;
  MapRoad roadSegment;

  public Crossing (Coordinate position, int id, int greenTime, int redTime)
  {
    super(position, id);
    this.greenTime = greenTime;
    this.redTime = redTime;
  }

  public int getGreenTime ()
  {
    return greenTime;
  }

  public int getRedTime ()
  {
    return redTime;
  }
  
  /**
   * Draws the icon with a black frame. For screen point (100,50) the frame spans x 95 to 106 and y
   * 45 to 67, the green dot sits at (99,47) and the red dot at (99,57).
   */
  public void paint(Graphics2D g, GraphicsAttributes attr)
  {
    // The Graphics transform is saved here and restored at the end, so callers keep their own
    // transform after painting.
    AffineTransform oldTransform = g.getTransform();
    // Composes the inverse onto the Graphics, so the pixel sizes below are not scaled when the
    // Graphics already carries the attributes' transform.
    g.transform(attr.getInverse());
    g.setColor(Color.BLACK);
    Point2D worldCoord = CoordUtility.getPoint2D(this.position),
            screenCoord = new Point2D.Double();
    attr.getTransform().transform(worldCoord, screenCoord);
    double x = screenCoord.getX(), y = screenCoord.getY();
    //render frame of traffic lights
    g.fillRoundRect((int) (x - 5), (int) (y - 5), 11, 22, 2, 2);
    //render green light
    g.setColor(Color.GREEN);
    g.fillOval((int) (x - 1), (int) (y - 3), 3, 3);
    g.drawLine((int) (x - 2), (int) (y + 1), (int) (x + 2), (int) (y + 1));
    g.drawLine((int) x, (int) (y - 2), (int) x, (int) (y + 4));
    //render red light
    g.setColor(Color.RED);
    // The red light repeats the green light's shapes shifted 10 pixels down, inside the lower half
    // of the 22-pixel frame.
    g.fillOval((int) (x - 1), (int) (y - 3 + 10), 3, 3);
    g.drawLine((int) (x - 2), (int) (y + 1 + 10), (int) (x + 2), (int) (y + 1 + 10));
    g.drawLine((int) x, (int) (y - 2 + 10), (int) x, (int) (y + 4 + 10));
    g.setTransform(oldTransform);
  }
  
  /**
   * Same drawing as paint, but with a white frame to mark the crossing as selected.
   */
  public void paintSelected(Graphics2D g, GraphicsAttributes attr)
  {
    AffineTransform oldTransform = g.getTransform();
    g.transform(attr.getInverse());
    g.setColor(Color.WHITE);
    Point2D worldCoord = CoordUtility.getPoint2D(this.position),
            screenCoord = new Point2D.Double();
    attr.getTransform().transform(worldCoord, screenCoord);
    double x = screenCoord.getX(), y = screenCoord.getY();
    //render frame of traffic lights
    g.fillRoundRect((int) (x - 5), (int) (y - 5), 11, 22, 2, 2);
    //render green light
    g.setColor(Color.GREEN);
    g.fillOval((int) (x - 1), (int) (y - 3), 3, 3);
    g.drawLine((int) (x - 2), (int) (y + 1), (int) (x + 2), (int) (y + 1));
    g.drawLine((int) x, (int) (y - 2), (int) x, (int) (y + 4));
    //render red light
    g.setColor(Color.RED);
    g.fillOval((int) (x - 1), (int) (y - 3 + 10), 3, 3);
    g.drawLine((int) (x - 2), (int) (y + 1 + 10), (int) (x + 2), (int) (y + 1 + 10));
    g.drawLine((int) x, (int) (y - 2 + 10), (int) x, (int) (y + 4 + 10));
    g.setTransform(oldTransform);
  }
  
  public String toString()
  {
    return "[Crossing = id:" + this.id + " ~ (" + this.position.getX() + "," + this.position.getY() + ")"
            + " ~ Green Time:" + greenTime + " ~ Red Time:" + this.redTime + "]";
  }
    
}
