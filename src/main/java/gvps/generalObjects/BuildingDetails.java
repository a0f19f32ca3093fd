/*
 * Holds a building's name and the coordinate for its label, and draws the name as a small boxed
 * label only in paintSelected, because paint draws nothing. paintSelected cancels the map
 * transform, maps the coordinate to the screen itself, and restores the saved transform before
 * returning.
 */
package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class BuildingDetails extends MapObject implements Serializable {
	private String buildingName;
	private Coordinate buildingCoord;

	public BuildingDetails(){

	}

	public BuildingDetails(String buildingName, Coordinate buildingCoord){
		this.buildingName = buildingName;
		this.buildingCoord = buildingCoord;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}


	public void setBuildingCoord(Coordinate buildingCoord) {
		this.buildingCoord = buildingCoord;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public Coordinate getBuildingCoordinate() {
		return buildingCoord;
	}

	public String toString()
	{
		return buildingName;
	}

	@Override public Coordinate getCentralCoordinate()
	{
		return buildingCoord;
	}

	public void paint(Graphics2D g2d, GraphicsAttributes a) {
	}

	private Font thisFont = new Font ("Arial", Font.BOLD, 10);
	/**
	 * An alpha of 100 out of 255 makes the box and its border semi-transparent.
	 */
	private Color backColor = new Color(100,100,100, 100);
	private Color foreColor = new Color(   0,  0,  0, 100);
	/**
	 * Each paintSelected call reuses this point as the destination of the coordinate transform.
	 */
	private Point2D screenCentre = new Point2D.Double();


    public void paintSelected(Graphics2D g2d, GraphicsAttributes a) {
			AffineTransform saveTransform = g2d.getTransform();
			// Applying the inverse cancels the map transform held in a, so the box and text below
			// are positioned in screen pixels.
			g2d.transform(a.getInverse());

			g2d.setColor(backColor);
			Point2D p = CoordUtility.getPoint2D(buildingCoord);
			a.getTransform().transform(p,screenCentre);

			Rectangle2D bounds = thisFont.getStringBounds (buildingName,g2d.getFontRenderContext());
			int w = (int)bounds.getWidth ();
			int h = (int)bounds.getHeight ();

			// The box is the text width plus 4 wide and the text height tall, offset 5 left and 6
			// up from the screen point; text 60×12 gives a 64×12 box at (x-5, y-6).
			g2d.fillRoundRect ((int)(screenCentre.getX ()-5),(int)(screenCentre.getY ()-6),w+4,h,2,2);
			g2d.setColor (foreColor);
			g2d.drawRoundRect ((int)(screenCentre.getX ()-5),(int)(screenCentre.getY ()-6),w+4,h,2,2);

			g2d.setColor (Color.WHITE);
			g2d.setFont (thisFont);
			g2d.drawString (buildingName, (int)(screenCentre.getX ()-3), (int)(screenCentre.getY () + 3));

			g2d.setTransform(saveTransform);
    }

		@Override public double getClickDistance(Point2D p)
		{
			// Halves the base distance, so a click nearer the label scores closer than the same
			// raw distance elsewhere.
			return 0.5*super.getClickDistance(p);
		}
}
