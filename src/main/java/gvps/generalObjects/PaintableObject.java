package gvps.generalObjects;

import java.awt.Graphics2D;

/**
 * This interface implies that all objects that can be painted will have
 * support to paint themselves with a Graphics 2D canvas as an argument.
 * This allows a group of objects to be easily painted on to the same canvas.
 *
 */
public interface PaintableObject {
	/**
	 * Draws the object in its normal look.
	 */
	public void paint(Graphics2D g2D,GraphicsAttributes ga);
	/**
	 * Draws the object in its selected look.
	 */
	public void paintSelected(Graphics2D g2D,GraphicsAttributes ga);
}
