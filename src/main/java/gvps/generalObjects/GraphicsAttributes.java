/*
 * Bundles what painting code needs: a normal and a selected ColorSet, a world-to-screen
 * AffineTransform and its inverse. Crossing maps positions with the transform and composes the
 * inverse onto the Graphics. Getters return the stored objects themselves.
 */
package gvps.generalObjects;

import gvps.map.ColorSet;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

public class GraphicsAttributes implements Serializable
{
  ColorSet colors;
  AffineTransform transform, inverse;
  ColorSet selectedColors;
  
  /**
   * The selected color set is the same object as the normal one, so selected items look the same
   * unless setSelectedColorSet is called later.
   */
  public GraphicsAttributes (ColorSet colors, AffineTransform transform, AffineTransform inverse)
  {
    this(colors, transform, inverse, colors);
  }

  /**
   * Starts with identity transforms, under which world and screen coordinates are equal, and two
   * separate fresh ColorSets.
   */
  public GraphicsAttributes ()
  {
    colors = new ColorSet();
    selectedColors = new ColorSet();
    transform = new AffineTransform();
    inverse = new AffineTransform();
  }
  
  
  
  public GraphicsAttributes (ColorSet newSet,
          AffineTransform newTransform,
          AffineTransform newInverse,
          ColorSet newSelectedSet)
  {
    colors = newSet;
    transform = newTransform;
    inverse = newInverse;
    selectedColors = newSelectedSet;
  }

  public ColorSet getColorSet(){ return colors; }
  public ColorSet getSelectedColorSet(){ return selectedColors; }
  public AffineTransform getTransform() { return transform; }
  public AffineTransform getInverse() { return inverse; }

  public void setColorSet(ColorSet set) { colors = set; }
  public void setSelectedColorSet(ColorSet selectedColorSet) {selectedColors = selectedColorSet; }
  public void setTransform(AffineTransform newTransform) { transform = newTransform; }
  public void setInverse(AffineTransform newInverse) { inverse = newInverse; }
}
