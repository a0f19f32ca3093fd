package gvps.generalObjects;

import csc240.avps.db.Coordinate;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class represents a road (and anti-road) that a vehicle
 * can travel upon.  It contains both the graphics needed for
 * its visual representation as well as information on its
 * beginning and end connections.
 * @see		MapNode
 */
public class MapRoad extends MapObject implements Serializable{
	
	/**
	 * The end and beginning of this road.
	 */
	MapNode startNode = null;
	MapNode endNode = null;
	
	/**
	 * Whether this road is open or closed.
	 */
	boolean open = true;
	
	/**
	 * Give road an id
	 */
	int id;
	
	/**
	 * Polyline points in travel order. Only these points feed length, click distance, nearest
	 * point and point-at-value; extra shapes from addSegment do not.
	 */
	Vector<Coordinate> coordinates = null;
	
	/**
	 * The reverse road is reached through getAntiRoad. A road whose original is set is itself a
	 * reverse road.
	 */
	MapRoad antiRoad = null;
	MapRoad original = null;
	
	/**
	 * Our speed limit, changed with any speed signs on the road.
	 */
	int speedLimit = 30;
	
	/**
	 * A collection of graphics primitives used to represent this road.
	 */
	public Vector<Shape> graphicsShapes = new Vector<Shape>();
	
	/**
	 * Our private constructor.
	 */
	private MapRoad() {
		
	}
	
	
	/**
	 * Builds one path through the points in order: the first point is the start, the last is the
	 * end, and length is the sum of the segment distances. For example, (0,0), (3,4), (3,10) gives
	 * length 5 + 6 = 11. The vector is kept by reference, not copied.
	 */
	public MapRoad(Vector<Coordinate> coords, int id) {
		GeneralPath thePath = new GeneralPath();
		
		for(int i = 0; i < coords.size(); ++i) {
			if(i == 0) {
				thePath.moveTo((float) coords.get(i).getX(), (float) coords.get(i).getY());
				startCoord = coords.get(i);
			} else {
				thePath.lineTo((float) coords.get(i).getX(), (float) coords.get(i).getY());
				endCoord = coords.get(i);
				length += CoordUtility.getDistTo(coords.get(i),coords.get(i-1));
			}
		}
		graphicsShapes.add(thePath);
		
		this.id = id; 
		coordinates = coords;
		updateCenter();
	}
	
	/**
	 * Builds the reverse road of original. It shares the original's coordinate vector until
	 * swapEnds swaps in a reversed copy.
	 */
	protected MapRoad(Vector<Coordinate> coords, int id, MapRoad original) {
		this(coords, id);
		this.original = original;
	}
	
	
	
	
	/**
	 * xs and ys must have the same length and at least one entry. This adds a drawn shape and
	 * moves the center, but leaves coordinates, length and both ends unchanged.
	 */
	public void addSegment(double[] xs, double[] ys) {
		GeneralPath thePath = new GeneralPath();
		thePath.moveTo((float) xs[0], (float) ys[0]);
		for(int i = 1; i < xs.length; ++i) {
				thePath.lineTo((float)xs[i], (float)ys[i]);
		}
		graphicsShapes.add(thePath);
		updateCenter();
	}
	
	public boolean getOpen() {
		return open;
	}
	/**
	 * Set from true to false or vice versa.
	 */
	public void setOpen(boolean open) {
		this.open = open;
	}
	
	Coordinate centerCoord = null;
	
	public Coordinate getCentralCoordinate() {
		return centerCoord;
	}
	
	/**
	 * Takes the unweighted mean of the shapes' bounding-box centers. Boxes centered at (0,0) and
	 * (10,0) give (5,0). With no shapes, both sums are divided by zero and the center becomes NaN.
	 */
	public void updateCenter() {
		double xval = 0, yval = 0;
		
		for(int i = 0; i < graphicsShapes.size(); ++i) {
			xval += graphicsShapes.get(i).getBounds().getCenterX();
			yval += graphicsShapes.get(i).getBounds().getCenterY();
		}
		
		xval = xval / graphicsShapes.size();
		yval = yval / graphicsShapes.size();
		
		centerCoord = new Coordinate(xval, yval);
	}
	
	/**
	 * Get a road's id.
	 */
	public int getId() {
		return id;
	}
	
	public Vector<Coordinate> getCoordinates() {
		return coordinates;
	}
	
	/**
	 * Coordinate of this road's start node.
	 */
	
	Coordinate startCoord, endCoord;
	
	public Coordinate getStartCoord() {
		return startCoord;
	}
	
	
	/**
	 * Coordinate of this road's end node.
	 */
	public Coordinate getEndCoord() {
		return endCoord;
	}
	
	/**
	 * Get the start node
	 */
	public MapNode getStartNode() {
		return startNode;
	}
	/**
	 * Get the end node
	 */
	public MapNode getEndNode() {
		return endNode;
	}
	/**
	 * Sets the start node.
	 */
	public void setStartNode(MapNode s) {
		startNode = s;
	}
	/**
	 * Sets the end node.
	 */
	public void setEndNode(MapNode e) {
		endNode = e;
	}
	
	double length = 0;
	
	public double getLength() {
		return length;
	}
	

	/**
	 * Swaps the nodes and end coordinates, then rebuilds coordinates reversed into a new vector,
	 * so a vector shared with the original road is not reordered. Length and the drawn shapes stay
	 * as they were.
	 */
	protected void swapEnds() {
		MapNode temp = endNode;
		endNode = startNode;
		startNode = temp;
		
		Coordinate temp2 = startCoord;
		startCoord = endCoord;
		endCoord = temp2;
		
		Vector<Coordinate> temp3 = new Vector<Coordinate>();
		for(int i = 0; i < coordinates.size(); ++i)
			temp3.add(0, coordinates.get(i));
		coordinates = temp3;
	}
	
	
	
	/**
	 * Gets road in opposite direction, creates it if necessary.
	 */
	public MapRoad getAntiRoad() {
		// A reverse road returns its original rather than making a reverse of itself. Both nodes
		// must be set. The new road is registered with the nodes and given this road's ends before
		// swapEnds, so after the swap it runs from this road's end node back to its start node. It
		// is kept, so later calls return the same road.
		if(antiRoad != null)
			return antiRoad;
		if(original != null)
			return original;
		MapRoad anti = new MapRoad(coordinates, id, this);
		endNode.addRoadFrom(anti);
		startNode.addRoadTo(anti);
		anti.setStartNode(startNode);
		anti.setEndNode(endNode);
		anti.swapEnds();
		antiRoad = anti;
		return anti;
	}
	
	
	public boolean isAntiRoad() {
		if(antiRoad == null)	
			return true;
		
		return false;
	}
	
	/**
	 * A toString method for easy debugging and printing to a file.
	 */
	public String toString() {
		return "Road " + id + ": \t" + (open ? "Open" : "Closed");
	}
	
	private final float width = 3.0f;
	
	/**
	 * And now our easy-to-use paint methods
	 */
	
	public void paint(Graphics2D g2D, GraphicsAttributes ga) {
		// The three passes go from widest to narrowest, and each pass paints over the one before:
		// a 12-wide border, a 10.8-wide black body, then a 1.5-wide center line dashed 15 on and 9
		// off. The border and dashes are red when closed and white when open.
		BasicStroke white = new BasicStroke(1.5f, 
				BasicStroke.CAP_ROUND, 
				BasicStroke.JOIN_ROUND, 10.0f, dashes, 0.0f);
		BasicStroke blackLine  = new BasicStroke( width * 3.6f, 
				BasicStroke.CAP_ROUND, 
				BasicStroke.JOIN_ROUND);
		BasicStroke redLine  = new BasicStroke( 12.0f, 
				BasicStroke.CAP_BUTT, 
				BasicStroke.JOIN_ROUND);
		for(int i = 0; i < graphicsShapes.size(); ++i) {
			Shape s = graphicsShapes.get(i);
			if(!open) {
				g2D.setStroke(redLine);
				g2D.setColor(Color.red);
				g2D.draw(s);
				
				g2D.setStroke(blackLine);
				g2D.setColor(Color.black);
				g2D.draw(s);
				
				g2D.setStroke(white);
				g2D.setColor(Color.red);
				g2D.draw(s);
			} else {
				g2D.setStroke(redLine);
				g2D.setColor(Color.white);
				g2D.draw(s);
				
				g2D.setStroke(blackLine);
				g2D.setColor(Color.black);
				g2D.draw(s);
				
				g2D.setStroke(white);
				g2D.setColor(Color.white);
				g2D.draw(s);
			}
		}
		
	}
	
	/**
	 * This is an instance field initializer, so it is set before paint or paintSelected can run,
	 * even though it appears after them.
	 */
	float[] dashes = {15.0f,9.0f};
	
	/**
	 * Same layering as paint with the colors inverted: a white body, with the border and dashes
	 * black when open and red when closed.
	 */
	public void paintSelected(Graphics2D g2D, GraphicsAttributes ga) {
		BasicStroke white = new BasicStroke(1.5f, 
				BasicStroke.CAP_ROUND, 
				BasicStroke.JOIN_ROUND, 10.0f, dashes, 0.0f);
		BasicStroke blackLine  = new BasicStroke( width * 3.6f, 
				BasicStroke.CAP_ROUND, 
				BasicStroke.JOIN_ROUND);
		BasicStroke redLine  = new BasicStroke( 12.0f, 
				BasicStroke.CAP_BUTT, 
				BasicStroke.JOIN_ROUND);
		for(int i = 0; i < graphicsShapes.size(); ++i) {
			Shape s = graphicsShapes.get(i);
			if(open) {
				g2D.setStroke(redLine);
				g2D.setColor(Color.black);
				g2D.draw(s);
				
				g2D.setStroke(blackLine);
				g2D.setColor(Color.white);
				g2D.draw(s);
			
				g2D.setStroke(white);
				g2D.setColor(Color.black);
				g2D.draw(s);
			} else {
				g2D.setStroke(redLine);
				g2D.setColor(Color.red);
				g2D.draw(s);
				
				g2D.setStroke(blackLine);
				g2D.setColor(Color.white);
				g2D.draw(s);
				
				g2D.setStroke(white);
				g2D.setColor(Color.red);
				g2D.draw(s);
			} 
		}
		
	}
	
	
	/**
	 * Shortest distance from p to any segment of the polyline. With fewer than two coordinates no
	 * segment exists and 9999999 is returned.
	 */
	public double getClickDistance(Point2D p) {
		double closest = 9999999;
		for(int i = 0; i < coordinates.size(); ++i) {
			if(i != 0) {
				Line2D segment = new Line2D.Double(CoordUtility.getPoint2D(coordinates.get(i-1)),
						CoordUtility.getPoint2D(coordinates.get(i)));
				double dist = (segment.ptSegDist(p));
				if(dist < closest)
					closest = dist;
			}
		}
		return closest;
	}
	
	/**
	 * A road also counts as selected when its antiRoad is selected.
	 */
	public boolean getIsSelected() {
		if(antiRoad != null) {
			if(antiRoad.getIsSelected())
				return true;
		}
		return super.getIsSelected();
	}
	
	/**
	 * Selecting a reverse road also selects its original, so both directions highlight together.
	 */
	public void setIsSelected(boolean s) {
		if(original != null) {
			original.setIsSelected(s);
		}
		isSelected = s;
	}
	
	/**
	 * A sign placed at this road's start disables the reverse direction; anywhere else, it
	 * disables this road.
	 */
	public void applyOneWay(OneWay s) {
		if(s.getSegmentId() == id) {
			if(CoordUtility.equals(s.getCentralCoordinate(), startCoord))
				getAntiRoad().permanentlyDisable();
			else
				permanentlyDisable();
		}
	}
	
	/**
	 * The sign is moved to a new Coordinate at the road's center, so later center updates do not
	 * move it.
	 */
	public void applySpeedSign(SpeedSign s) {
		if(s.getSegmentId() == id) {
			speedLimit = s.getMaxSpeed();
			s.position = new Coordinate(getCentralCoordinate().getX(),getCentralCoordinate().getY());
		} 
	}
	
	boolean disabled = false;
	
	/**
	 * Only startNode's from- and to-lists are edited; endNode keeps its reference. startNode must
	 * be set.
	 */
	public void permanentlyDisable() {
		disabled = true;
		
		startNode.getRoadsFrom().remove(this);
		startNode.getRoadsTo().remove(this);
	}
	
	public boolean isDisabled() {
		return disabled;
	}
	
	
	/**
	 * Returns p itself when there are fewer than two coordinates. When the foot lies off the
	 * nearest segment, the result is whichever end of the whole road is nearer, not an end of that
	 * segment.
	 */
	public Coordinate getNearestPoint(Coordinate p) {
		// Iterate through our coordinates, find the smallest distance + the segment it's on
		double closestDist = 9999999;
		Line2D closestLine = null;
		for(int i = 0; i < coordinates.size(); ++i) {
			if(i != 0) {
				Line2D segment = new Line2D.Double(CoordUtility.getPoint2D(coordinates.get(i-1)),
						CoordUtility.getPoint2D(coordinates.get(i)));
				double dist = (segment.ptSegDist(CoordUtility.getPoint2D(p)));
				if(dist < closestDist) {
					closestDist = dist;
					closestLine = segment;
				}
			}
		}
		
		if(closestLine == null) {
			return p;
		} else {
			// If the distance to the segment differs from the distance to its infinite line by more
			// than rounding, the perpendicular foot lies outside the segment, so fall back to the
			// nearer end.
			if(Math.abs(closestDist - closestLine.ptLineDist(CoordUtility.getPoint2D(p))) > 1e-9) {
				if(CoordUtility.getDistTo(startCoord,p) > CoordUtility.getDistTo(endCoord,p))
					return endCoord;
				else
					return startCoord;
			}
			
			
			// Worked case: segment (0,0)-(10,10) and p = (0,10) give m = 1, b = 0, mClosest = -1,
			// bClosest = 10, so the foot is x3 = 5, y3 = 5.
			double x1 = closestLine.getX1();
			double x2 = closestLine.getX2();
			double y1 = closestLine.getY1();
			double y2 = closestLine.getY2();
			double xval = p.getX(); // Point we're trying to find the nearest point to (x value)
			double yval = p.getY(); // Point we're trying to find the nearest point to (y value)
			
			// Intersect the segment's line with the perpendicular line through the point.
			double m = (y1 - y2)/(x1 - x2); // Undefined when x1 == x2; handled by the NaN check below
			double b = y2 - m * x2;
			double mClosest = -1 / m;
			double bClosest = yval - mClosest * xval;
			double x3 = -(b - bClosest)/(m - mClosest);
			double y3 = m * x3 + b;
			
			
			// A vertical or horizontal segment gives NaN. The foot then keeps the segment's x or y
			// and takes the other from the point, and a stack trace is printed only for diagnosis.
			if(Double.isNaN(x3)) {
				System.out.println("Oh dear Sam, we're getting NaNs!");
				x3 = (x1 == x2) ? x1 : xval;
				y3 = (y1 == y2) ? y1 : yval;
				try {
					throw new Exception();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return new Coordinate(x3, y3);
		}
	}

	
	/**
	 * Returns the point along this road for the given value, measured as a distance
	 * back from the end of the road. Segment angles are interpolated linearly.
	 */
	public Coordinate getPointAtValue(double val) {
		// A negative val returns endCoord, and a val of length or more returns startCoord. For
		// (0,0)-(10,0) with val 3, distFromEnd is 7, and the forward walk returns (7,0).
		double distFromEnd = length - val;
		if(distFromEnd > length)
			return endCoord;
		if(distFromEnd <= 0)
			return startCoord;
		double totalLength = 0;
		
		// Walks forward from the first coordinate by distFromEnd when antiRoad is unset, and back
		// from the last one by val otherwise, stopping in the first segment whose running total
		// passes that distance. Both give the point val back from the end.
		if(isAntiRoad()) {
			for(int i = 0; i < coordinates.size(); ++i) {
				if(i != 0) {
					// Otherwise compute to see if it is on this segment.
					double segmentDist = CoordUtility.getDistTo(coordinates.get(i), coordinates.get(i-1));
					totalLength += segmentDist;
					if(totalLength > distFromEnd) {
						double changeInX = (coordinates.get(i).getX() - coordinates.get(i-1).getX()) * ((distFromEnd - (totalLength - segmentDist)) / segmentDist);
						double changeInY = (coordinates.get(i).getY() - coordinates.get(i-1).getY()) * ((distFromEnd - (totalLength - segmentDist)) / segmentDist);
						return new Coordinate(coordinates.get(i-1).getX() + changeInX, coordinates.get(i-1).getY() + changeInY);
					}
				}
			}
		} else {
			for(int i = coordinates.size()-1; i > 0; --i) { // a Little backwards for loop for ~ease~
				if(i != 0) {
					// Otherwise compute to see if it is on this segment.
					double segmentDist = CoordUtility.getDistTo(coordinates.get(i), coordinates.get(i-1));
					totalLength += segmentDist;
					if(totalLength > val) {
						double changeInX = (coordinates.get(i-1).getX() - coordinates.get(i).getX()) * ((val - (totalLength - segmentDist)) / segmentDist);
						double changeInY = (coordinates.get(i-1).getY() - coordinates.get(i).getY()) * ((val - (totalLength - segmentDist)) / segmentDist);
						return new Coordinate(coordinates.get(i).getX() + changeInX, coordinates.get(i).getY() + changeInY);
					}
				}
			}
		}
		
		// Reached only if the running total never exceeds distFromEnd.
		return endCoord;
	}
	
	public int getSpeedLimit() {
		return speedLimit;
	}
}
