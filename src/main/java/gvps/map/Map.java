package gvps.map;

import csc240.avps.db.Coordinate;

import gvps.generalObjects.GraphicsAttributes;
import gvps.generalObjects.MapData;
import gvps.generalObjects.MapObject;
import gvps.generalObjects.MapRoad;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.RasterFormatException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Timer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.MouseInputListener;

// GUI Widget for displaying map data in graphic format
// Note: uses Java 2D to include support for Anti Aliasing and
// Affine Transformations, however this requires casting
// java.awt.Graphics into java.awt.Graphics2D
public class Map extends JPanel implements KeyListener, MouseInputListener, Serializable
{
	//For Affine Transforms
	final boolean
		nativeAffine = true;
	
	//Debugging variables (set with accessor methods)
	boolean
		printMouseDebug = false,
		printFPS = false,
		repainting=false,
		multipleSelections = true;
		
	//Graphics Transform attributes
	double 
		angle = 0.0,
		zangle = 180,
		xoff = -348617.0,
		yoff = -457509.0,
		scale = 1.7103393581163142,
		lastTime = System.nanoTime(),
		averageFPS = 60.0;
	//Data to be drawn
	MapData currentMapData;
	//Copied JComponent Functionality to allow offscreen rendering
	Image buffer;
	/**
	 * Starting shade of the highlight; incrementSelectedColor replaces it every frame with a red
	 * between 100 and 255.
	 */
	Color selectedColor = Color.RED;

	private int clickCount = 1;
	private boolean mapObjectsSelectable = true;
	private MapObject currentSelectedObj;
	private Vector<MapObject> selectedObjects = new Vector<MapObject>();
	private GraphicsAttributes graphicsAttrs;
	/**
	*	Create a graphics component which displays MapData
	*	@param data	 The road, building and vehicle information of the area to display
	*	@see MapData
	**/
	public Map(MapData data)
	{
		this(Color.pink, Color.blue, Color.green, Color.yellow,  Color.gray, data);
	}
	
	/**
	*	Create a graphics component which displays MapData
	*	@param data	 The road, building and vehicle information of the area to display
	*	@param multipleSelection Allows selecting of multiple map objects  
	*	@see MapData
	**/
	public Map(MapData data, boolean multipleSelection)
	{
		this(data);	
		this.multipleSelections = multipleSelection;
	}

	/**
	*	Create a graphics component which displays MapData
	*	@param borderColor The color of borders
	*	@param buildingColor The color to render buildings
	*	@param backgroundColor The colour of the background
	*	@param roadColor The colour to render roads
	*	@param groundColor The colour to render the ground
	*	@param data	 The road, building and vehicle information of the area to display
	*	@param multipleSelection Allows selecting of multiple map objects  
	*	@see MapData
	**/
	public Map(Color borderColor, Color buildingColor, Color backgroundColor, Color roadColor, Color groundColor, MapData data, boolean multipleSelection)
	{
		this(borderColor, buildingColor, backgroundColor,  roadColor, groundColor, data);
		this.multipleSelections = multipleSelection;
	}
	
	/**
	*	Create a graphics component which displays MapData
	*	@param borderColor The color of borders
	*	@param buildingColor The color to render buildings
	*	@param backgroundColor The colour of the background
	*	@param roadColor The colour to render roads
	*	@param groundColor The colour to render the ground
	*	@param data	 The road, building and vehicle information of the area to display
	*	@see MapData
	**/
	public Map(Color borderColor, Color buildingColor, Color backgroundColor, Color roadColor, Color groundColor, MapData data)
	{
	    // Two separate ColorSet objects, so the selected set's roads and buildings can pulse each
	    // frame without recolouring unselected objects.
	    graphicsAttrs = new GraphicsAttributes();
	    graphicsAttrs.setColorSet(new ColorSet(borderColor, buildingColor, backgroundColor, roadColor, groundColor));
	    graphicsAttrs.setSelectedColorSet(new ColorSet(borderColor, buildingColor, backgroundColor, roadColor, groundColor));
		currentMapData = data;
		
   		// Orientate the coordinates so they are not in large values
		Coordinate averagePosition = getAverageCoordinate();
		// The average is already negated, so translating by it in getTransform moves the road
		// centre to the origin, which then lands at the panel centre.
		xoff = averagePosition.getX();
		yoff = averagePosition.getY();	
		// Refresh the screen regularly
		// A daemon timer, so that it does not keep the program running on its own.
		new Timer(true).schedule(new RepaintTimerTask(this), 0, 33);

		//set graphics transform
		setZoom(1);
		addMouseListener(this);
		addMouseMotionListener(this);
	}
	
	/**
	 * Changes main colour set of the map
	 * @param borderColor colour of border drawn between objects
	 * @param buildingColor colour of buildings
	 * @param backgroundColor colour of the background
	 * @param roadColor colour of the roads
	 * @param groundColor colour of ground
	 */
	public void setColours(Color borderColor, Color buildingColor, Color backgroundColor, Color roadColor, Color groundColor)
    {

		// Both sets get the same colours; the selected set's road and building colours are
		// overwritten again on the next paint by the pulse.
		graphicsAttrs.getColorSet().setBackground(backgroundColor);
		graphicsAttrs.getColorSet().setBuilding(buildingColor);
		graphicsAttrs.getColorSet().setBorder(borderColor);
		graphicsAttrs.getColorSet().setRoads(roadColor);
		graphicsAttrs.getColorSet().setGround(groundColor);

		graphicsAttrs.getSelectedColorSet().setBackground(backgroundColor);
		graphicsAttrs.getSelectedColorSet().setBuilding(buildingColor);
		graphicsAttrs.getSelectedColorSet().setBorder(borderColor);
		graphicsAttrs.getSelectedColorSet().setRoads(roadColor);
		graphicsAttrs.getSelectedColorSet().setGround(groundColor);
    }

	/**
	*	Gets the MapData currently being displayed
	*	@see MapData
	**/
	public MapData getMapData()
	{
        return(currentMapData);
	}
	
	/**
	*	Returns the negated average coordinate of all the MapRoads
	*   which is considered the center of the map 
	**/
	public Coordinate getAverageCoordinate()
	{		
		// With no roads pointCount stays 0 and both returned values are NaN.
		int pointCount = 0;
        double totalX = 0, totalY = 0;

		// The loop works on a clone, so it sees a fixed list.
		Vector roadVector = (Vector) currentMapData.getRoads().clone();
		for (int i=0; i < roadVector.size(); i++)
		{
            pointCount++;
            totalX += ((MapRoad) roadVector.get(i)).getCentralCoordinate().getX();
            totalY += ((MapRoad) roadVector.get(i)).getCentralCoordinate().getY();
		}
		
        return(new Coordinate(-totalX/pointCount, -totalY/pointCount));	
	}

    /**
        Overridden in order to prevent repaint() being called twice simultaneously
        (i.e. when we modify a node when dragging)
    */
    public void repaint()
    {
        // The flag blocks a nested repaint() issued while this panel or its parent is repainting;
        // it is cleared after every call, nested or not.
        if (!repainting)
        {
			repainting = true;
            super.repaint();
            if (getParent() != null) getParent().repaint();
        }
        repainting = false;
    }
	
	/**
	*	Sets the rotation angle of the map
	*	@param angle The angle in radians
	**/
	public void setAngle(double angle)
	{
		// Stored in degrees and offset by 90; e.g. 0 radians gives 90 degrees of rotation in
		// getTransform.
		this.angle = 90+Math.toDegrees(angle);
	}
	
	/**
	*	Sets the position to render at the centre of the view
	*	@param position A Coordinate to render at the centre
	**/
	public void setPosition(Coordinate position)
	{
		// Offsets are the negated map coordinate, matching what translate in getTransform expects.
		xoff = -position.getX();
		yoff = -position.getY();
	}
	
	/**
   	*	Directly sets the z angle via a absolute value
   	*	@param zangle angle incident to the screen plane in degrees
   	**/
	public void setZAngle(double zangle)
	{
		this.zangle = zangle;
	}

	/**
	*	The current affine transform applied to the map
	**/
	public AffineTransform getTransform()
	{
		// Points pass through these steps in reverse: shift by offsets, rotate, scale, tilt, then
		// move to the panel centre. The tilt keeps x, scales y by cos(zangle) and shifts it by
		// sin(zangle) pixels; at the default 180 degrees y is simply flipped.
		AffineTransform transform = new AffineTransform();
		transform.translate(getWidth()/2, getHeight()/2);
		transform.concatenate(new AffineTransform(
			1, 0.0,
			0, Math.cos(Math.toRadians(zangle)),
			0, Math.sin(Math.toRadians(zangle))
		));
		transform.scale(scale, scale);
        transform.rotate(Math.toRadians(angle));
		transform.translate(xoff, yoff);
		
		// The transform and its inverse are cached here; paint and click handling read the cache,
		// so every change to angle, zangle, scale or offsets must be followed by a call to this
		// method.
		graphicsAttrs.setTransform(transform);
		
		try
		{
			// If the matrix has no inverse, the identity stands in, so clicks then map to raw
			// pixel coordinates.
			graphicsAttrs.setInverse(transform.createInverse());
		}
		catch (Exception e)
		{
			graphicsAttrs.setInverse(new AffineTransform());
		}

		return transform;
	}

    /**
    Returns the current, not **inverse** transform
    */
    public AffineTransform getCurrentTransform()
    {
        // Returns what the last getTransform call cached; it does not recompute from the current
        // fields.
        return(graphicsAttrs.getTransform());
    }


	
	/**
	*	Overriden paint method from Component, paints each Road, Vehicle,
	*	Building, Car Park, Traffic Sign and Building Detail in that order
 	*	@param g The Graphics object
	**/
	public void paint(Graphics g)
	{
		// Cast to Graphics2D to allow Affine Transforms and Anti Aliasing
		Graphics2D g2 = (Graphics2D) g;
		
		// Fill in Background
		g2.setColor(graphicsAttrs.getColorSet().getBackground());
		// Filled in screen pixels, before the map transform is applied.
		g2.fillRect(0,0, getWidth(), getHeight());
			
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// START: Use Affine Graphics Transform //
		
		//make sure that it has been updated, with the current size, angle and position
		getTransform();
		g2.transform(graphicsAttrs.getTransform());				
		
		// Paint all elements
		Vector<MapObject> elements = new Vector<MapObject>();			
		// Insertion order is drawing order: later lists paint over earlier ones, so building
		// details end up on top.
		elements.addAll(currentMapData.getRoads());
		elements.addAll(currentMapData.getVehicles());
		elements.addAll(currentMapData.getBuildings());		
		elements.addAll(currentMapData.getCarParks());	
		elements.addAll(currentMapData.getTrafficSigns());	
		elements.addAll(currentMapData.getBuildingDetails());	

		for (int i=0; i < elements.size(); i++) 
		{
			MapObject elem = elements.get(i);
			if(elem.getIsSelected()){
				elem.paintSelected(g2, graphicsAttrs);
			}
			else{
				elem.paint(g2,graphicsAttrs);
			}
		}	
		// Advances the highlight pulse once per frame, so its speed follows the frame rate.
		incrementSelectedColor();

		//code for calculating an average FPS
		double instantFPS = 1/((System.nanoTime() - lastTime)/1000000000.0);
		// Moving average giving the new sample a weight of 1/9; e.g. 30 measured against an
		// average of 60 gives (30 + 480) / 9 = 56.7.
		averageFPS = (instantFPS + averageFPS*8)/9.0;
		// Prints once every 9 frames, since the counter restarts at 0 and is incremented to 1
		// straight after.
		if (printFPS && fpsNum > 8)
		{
			System.out.println("FPS: " + averageFPS);
			fpsNum = 0;
		}
		fpsNum++;
		// Taken at the end of paint, so the next interval runs from here to the FPS step of the
		// next paint.
		lastTime = System.nanoTime();	
	}
	//for calculating the FPS
	int fpsNum = 0;

	private final int colorLowerLimit = 100;
	boolean reverse = false;

	// Overriden JComponent Method to do first render to offscreen buffer
	public void update(Graphics g)
	{
		try
		{
			// Get Clipbox
			Rectangle clipBox = g.getClipBounds();
			// A new volatile image the size of the clip is made on every update, and paint draws
			// into it with the clip's top-left corner as its origin.
			buffer = createVolatileImage(clipBox.width, clipBox.height);
			
			// call our method, (this is a recursive call, however it executes
			// below because the g that we are passing in is the created buffer)
			Graphics bufferGraphics = buffer.getGraphics();
			this.paint(bufferGraphics);
			bufferGraphics.dispose();
	
			// Then render the buffer to the screen
			g.drawImage(buffer, clipBox.x, clipBox.y, this);
		}
		catch (RasterFormatException e)
		{
			// Only RasterFormatException is caught; other failures propagate to the caller.
			System.out.println("No clipbox");
		}
	}
	// Implement Graphics Event from KeyListener
	public void keyPressed(KeyEvent e) {}
	// Implement Graphics Event from KeyListener	
	public void keyReleased(KeyEvent e) {}
	
	/** 
	*	A listener event, acts upon the letters wasdtfghzxp and changes the 
	*	screen perspective
	*	<TABLE>
	*	<TR><TD> w <TD> Angles the view upwards
	*	<TR><TD> s <TD> Angles the view downwards
	*	<TR><TD> a <TD> Angles the view left
	*	<TR><TD> d <TD> Angles the view right
	*	<TR><TD> t f g h <TD> Moves the view
	*	<TR><TD> z <TD> Zooms in
	*	<TR><TD> x <TD> Zooms out
	*	<TR><TD> p <TD> Finds the shortest path between two random nodes
	*	</TABLE>
	* 	@param e The object describing the key event
	*/
	public void keyTyped(KeyEvent e) 
	{
		//Rotating viewport
		if (e.getKeyChar() == 'w')
			zangle+=2;		
        else if (e.getKeyChar() == 'a')
            angle-=2;
        else if (e.getKeyChar() == 's')
            zangle-=2;
        else if (e.getKeyChar() == 'd')
            angle+=2;

		//moving the viewpoint
		else if (e.getKeyChar() == 't')
        {
            // Offsets are in map units before rotation, so on screen these keys move along
            // directions that turn with the angle.
            xoff+=2;
        }
		else if (e.getKeyChar() == 'f')
        {
            yoff-=2;
        }
		else if (e.getKeyChar() == 'g')
        {
            xoff-=2;
        }
		else if (e.getKeyChar() == 'h')
        {
            yoff+=2;
        }
        //Zooming
		else if (e.getKeyChar() == 'z')
			scale *= 1.05;
		else if (e.getKeyChar() == 'x')
			scale *= 0.95;
		
		// Test drawable path
		else if (e.getKeyChar() == 'p')
		{
			// Clears every selection first; both nodes are picked at random and may be the same
			// one.
			currentMapData.unsellectAll();
			currentMapData.getNodes().get((int)(Math.random()*currentMapData.getNodes().size()))
				.getShortestPath(currentMapData.getNodes().get((int)(Math.random()*currentMapData.getNodes().size())));
		}
		// Apply recalculation of inverse matrix
		getTransform();
	}
	
	// Allow definition of zoom value between 0 and 1
	public void setZoom(double scaleValue)
	{	
		// Range check scale
		if (scaleValue <= 0)
			scaleValue = 0;
		else if (scaleValue > 1)
			scaleValue = 1;
			
		// Maps the clamped 0..1 range onto scale 0.28..1.98; e.g. 0.5 gives 1.13. The z and x keys
		// can later push scale outside this range.
		scale = 0.28+1.7*scaleValue;
		// Apply recalculation of inverse matrix
		getTransform();		
	}
	
	/**
	*	Set if the frames per second are printed to System.out.println()
	**/
	public void setPrintingFPS(boolean printFPS)
	{
		this.printFPS = printFPS;
	}
	
	/** 
	*	Print Debug information for mouse events
	**/
	public void setPrintMouseDebug(boolean printMouseDebug)
	{
		this.printMouseDebug = printMouseDebug;
	}
	
	public void mouseClicked(MouseEvent e)
	{
		// Select nodes/buildings/objects based on mouse click
        double absX = e.getX(), absY = e.getY();

        if (printMouseDebug)
            System.out.println(absX + " " + absY);

        if(!multipleSelections){
            currentMapData.unsellectAll();
            selectedObjects.clear();
        }

        if(mapObjectsSelectable){
			Point2D inversePoint = getInverseCoord(absX, absY);

			Vector<MapObject> allMapObjects = new Vector<MapObject>();
			// Only roads, buildings and car parks can be clicked; vehicles, signs and building
			// details are never picked.
			allMapObjects.addAll(currentMapData.getRoads());
			allMapObjects.addAll(currentMapData.getBuildings());
			allMapObjects.addAll(currentMapData.getCarParks());
			MapObject closest = null;
			// Objects at or beyond this distance can never be chosen; ties keep the first object
			// found, so roads win over buildings.
			double closestDist = 9999999.0;
			for(int i = 0; i < allMapObjects.size(); i++)
			{
				MapObject obj = allMapObjects.get(i);

				double dist = obj.getClickDistance(inversePoint);
				if (closestDist > dist){
					closest = obj;
					closestDist = dist;
				}
				// In single-selection mode every candidate is cleared, so only the toggled closest
				// object can end up selected.
				if(!multipleSelections)
					obj.setIsSelected(false);
			}
			if(closest != null){
				// Clicking a selected object deselects it and removes one occurrence of it from
				// selectedObjects.
				boolean isSelected = !closest.getIsSelected();
				//toggle 
				closest.setIsSelected(isSelected);
				if(isSelected){
					currentSelectedObj = closest;
					selectedObjects.add(closest);
				}
				else{
					currentSelectedObj = null;
					selectedObjects.remove(closest);
				}
			}
			else{
				currentSelectedObj = null;
			}
        }
	}

	public Point2D getInverseCoord(double x, double y)
	{
		// Converts panel pixels to map coordinates with the inverse cached by the last
		// getTransform call.
		Point2D.Double src = new Point2D.Double(x, y);
		Point2D.Double dst = new Point2D.Double();
		graphicsAttrs.getInverse().transform(src, dst);
		return(dst);
	}
	
	//Sets the mouse x y for dragging offsets
	private void getMouseXY(MouseEvent e)
	{
        // Both positions are kept: left drag uses the map position, right drag the pixel position.
        Point2D newCoord = getInverseCoord(e.getX(), e.getY());
        mouseX = newCoord.getX();
        mouseY = newCoord.getY();

        nonInverseMouseX = e.getX();
        nonInverseMouseY = e.getY();

        if (printMouseDebug)
            System.out.println(mouseX + " " + mouseY);
	}
	
	private double mouseX = 0.0;
	private double mouseY = 0.0;
	private double nonInverseMouseX = 0.0;
	private double nonInverseMouseY = 0.0;
	private boolean movingMapDrag = false;

	/**
	*	Currently implements the drag use cases
	*	<TABLE>
	*	<TR><TD> Left 	<TD> Translates the map
	*	<TR><TD> Right 	<TD> Changes the observing angle
	*	</TABLE>
	**/
	public void mouseDragged(MouseEvent e)
	{
		// Skips a drag event that arrives while another is still being handled.
		if (movingMapDrag)
            return;
        movingMapDrag = true;
		String button = "";
        // AWT sets the meta flag for right-button and alt for middle-button events; a middle drag
        // changes no view setting.
        if (e.isMetaDown()) // meta works only for left button: detects right button
			button = "RIGHT";
        else if (e.isAltDown()) // alt works only for middle button: detects middle button
            button = "MIDDLE";
        else 
			button = "LEFT";
		Point2D inputCoord = new Point2D.Double(e.getX(), e.getY());
		Point2D dstCoord = getInverseCoord(e.getX(), e.getY());
		Point2D lastputCoord = new Point2D.Double(nonInverseMouseX, nonInverseMouseY);
		Point2D dstlastCoord = new Point2D.Double(mouseX, mouseY);
		if(button.equals("LEFT"))
		{			
			// Map-space difference between the pointer now and at the last event, both under the
			// transform in force before this move; adding it to the offsets keeps the grabbed map
			// point under the pointer.
			double xchg = (dstCoord.getX() - dstlastCoord.getX());
		 	double ychg = (dstCoord.getY() - dstlastCoord.getY());
			xoff+=xchg;
           	yoff+=ychg;

			// Recalculate the inverse transformation
			getTransform();

            mouseX = dstCoord.getX();
            mouseY = dstCoord.getY();
            nonInverseMouseX = inputCoord.getX();
            nonInverseMouseY = inputCoord.getY();

		    if (printMouseDebug)
		    {
				System.out.println(ychg);
		        System.out.println("Mouse Event");
		        System.out.println("\tButton: " + button); 
        		System.out.println("\tClickCount: " + clickCount);
        		System.out.println("\tX: (" + xchg+ " -> " + mouseX + ")" + dstlastCoord.getX() + " " + dstCoord.getX());
        		System.out.println("\tY: (" + ychg+ " -> " + mouseY + ")" + dstlastCoord.getY() + " " + dstCoord.getY());	
		    }
	   	}
		else if (button.equals("RIGHT"))
		{

			// Screen pixel deltas, divided by 3 into degrees; e.g. a 30 pixel horizontal drag
			// turns the map by 10 degrees.
			double xchg = (inputCoord.getX() - lastputCoord.getX());
		 	double ychg = (inputCoord.getY() - lastputCoord.getY());

            nonInverseMouseX = inputCoord.getX();
            nonInverseMouseY = inputCoord.getY();

			// Adjust Rotation by these values
			angle-=xchg/3.0;
			zangle+=ychg/3.0;
			// Keeps zangle in 180..260, so the y scale cos(zangle) stays between -1 and about
			// -0.17 and never collapses to zero.
			if (zangle <= 180)
				zangle = 180;
			if (zangle >= 260)
				zangle = 260;
			getTransform();
		}
		movingMapDrag = false;
		// Recomputes the stored map position under the updated transform, replacing what the
		// left-drag branch stored.
		getMouseXY(e);
	}

	public void mouseEntered(MouseEvent e){}	
	public void mouseExited(MouseEvent e){}	
	public void mouseMoved(MouseEvent e){}
	public void mousePressed(MouseEvent e)
	{
		// Get the number of clicks in a row
		clickCount = e.getClickCount();
		// Counts above two are folded into 2.
		if (clickCount>1) {
			clickCount = 2;
		}
		// Set startPoint
		getMouseXY(e);
	}
	
    public void mouseReleased(MouseEvent e){}

	public void setMultipleSelections(boolean setVal){
		multipleSelections = setVal;
	}

	public boolean getMultipleSelections(){
		return multipleSelections;
	}


	public MapObject getCurrentSelectedObj(){
		return currentSelectedObj;
	}

	/**
	 * Returns the live vector; changes made by the caller alter this panel's selection list.
	 */
	public Vector<MapObject> getSelectedObjects(){
		return selectedObjects;
	}

	public void setMapObjectsSelectable(boolean setVal){
		mapObjectsSelectable = setVal;
		// Only the current object is cleared here; other entries in selectedObjects keep their
		// selected flag.
		if(currentSelectedObj != null && !mapObjectsSelectable){
			currentSelectedObj.setIsSelected(false);
			currentSelectedObj = null;
		}
	}

	public void unselectAllSelectedObjs(){
		int size = selectedObjects.size();
		// Always removes the head, so after size iterations the vector is empty.
		for(int i = 0; i < size; i++){
			MapObject obj = selectedObjects.remove(0);
			obj.setIsSelected(false);
		}
	}
	
	public void resetSelectedObj(Object newObj){
		unselectAllSelectedObjs();
		// Throws ClassCastException if the argument is not a MapObject.
		MapObject mapObj = (MapObject) newObj;
		mapObj.setIsSelected(true);
		selectedObjects.add(mapObj);
	}

	public void resetSelectedObjs(Object[] newObjs){
		unselectAllSelectedObjs();
		for(int i = 0; i < newObjs.length; i++){
			MapObject mapObj = (MapObject) newObjs[i];
			mapObj.setIsSelected(true);
			selectedObjects.add(mapObj);
		}
	}

	/**
	 * Indices come in ascending order; an empty array is returned when nothing in mapObjs is
	 * selected.
	 */
	public int[] getSelectedMapObjs(Vector<MapObject> mapObjs){
		ArrayList<Integer> indicies = new ArrayList<Integer>();
		for(int i = 0; i < mapObjs.size(); i++){
			if(mapObjs.get(i).getIsSelected()){
				indicies.add(i);
			}
		}
		int[] toRet = new int[indicies.size()];
		for(int i = 0; i < toRet.length; i++){
			toRet[i] = indicies.get(i);
		}
		return toRet;
	}

	private void incrementSelectedColor(){
		// Red bounces between 100 and 255 in steps of 3; e.g. rising from 100 it reaches the 255
		// cap after 52 frames.
		int newRed = selectedColor.getRed() + (reverse ? -3 : 3);
		if(newRed >=  255){
			newRed = 255;
			reverse = true;
		}
		if(newRed <= colorLowerLimit){
			newRed = colorLowerLimit;
			reverse = false;
		}
		selectedColor = new Color(newRed, 0,0);
		// Only the roads and buildings of the selected set pulse; its other colours stay as set.
		graphicsAttrs.getSelectedColorSet().setRoads(selectedColor);
		graphicsAttrs.getSelectedColorSet().setBuilding(selectedColor);
	}
}
