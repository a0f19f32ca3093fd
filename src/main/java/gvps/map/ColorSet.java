/*
 * Holds five changeable colours for drawing a map (background, buildings, roads, borders and
 * ground), read through the getters and replaced one at a time through the setters.
 */
package gvps.map;

import java.awt.Color;

/**
 *  A simple class which contains a colour set 
 **/
public class ColorSet 
{
	Color background, buildingColor, roadColor, borderColor, ground;
	
	public ColorSet()
	{
		// The defaults follow the five-argument order: pink border, blue buildings, green
		// background, yellow roads and gray ground.
		this(Color.pink, Color.blue, Color.green, Color.yellow, Color.gray);
	}
	
	/**
	 * The arguments come border first and background third, which is not the order the fields are
	 * declared in, so callers must pass the colours in this sequence.
	 */
	public ColorSet(Color borderColor, Color buildingColor, Color background, Color roadColor, Color ground)
	{
		this.background = background;
		this.buildingColor = buildingColor;
		this.borderColor = borderColor;
        this.roadColor = roadColor;
        this.ground = ground;
	}
	
	public Color getBackground()
	{
		return(background);
	}
	
	public Color getBuilding()
	{
		return(buildingColor);
	}
	
	public Color getBorder()
	{
		return(borderColor);
	}
	
	public Color getRoad()
	{
		return(roadColor);
	}
	
	public Color getGround()
	{
		return(ground);
	}
	
    public void setBackground(Color c)
    {
        this.background = c;
    }
    
    public void setBuilding(Color c)
    {
        buildingColor = c;
    }
    
    public void setBorder(Color c)
    {
        borderColor = c;
    }
    
    public void setRoads(Color c)
    {
        roadColor = c;
    }
    
    public void setGround(Color c)
    {
        ground = c;
    }

}
