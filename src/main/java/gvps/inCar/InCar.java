package gvps.inCar;

import csc240.avps.db.Coordinate;

import gvps.exceptions.NoSpaceException;
import gvps.exceptions.VehicleAlreadyRegisteredException;
import gvps.generalObjects.BuildingDetails;
import gvps.generalObjects.CarPark;
import gvps.generalObjects.CoordUtility;
import gvps.generalObjects.Entrance;
import gvps.generalObjects.MapData;
import gvps.generalObjects.MapObject;
import gvps.generalObjects.MapRoad;
import gvps.generalObjects.StartupData;
import gvps.generalObjects.Vehicle;
import gvps.inCar.comms.VehicleCommsSystem;
import gvps.inCar.userInterfaces.InCar_View;
import gvps.map.Map;

import java.awt.geom.Point2D;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * This class provides te main application logic of<b> GVPS - Vehicle GUI</b> is
 * the logical layer of this application.
 * 
 *
 */
public class InCar {
	/** This variable stores the reference to the map the car is on */
	private Map map;
	/** This variable stores the reference to the Car display */
	private InCar_View gui;
	/** This variable stores an instance of the communications handler for this object */
	private VehicleCommsSystem comms;
	/** This variable holds the vehicle's registration number */
	private String vehReg;
	/** This variable stores the vehicle's type */
	private String vehType;
	/** This variable stores the timer used to update the server with the vehicle's position */
	private Timer locationTimer;
	/** This variable stores the task performed by the locationTimer */
	private TimerTask timTask;
	/** This variable stores details of all the buildings on this site */
	private Vector<BuildingDetails> buildingDetails;
	/** This variable stores the in-car's current positiong in the map */
	private Coordinate position = new Coordinate(-1, -1);
	/** The in-car's current destination in the map */
	private Coordinate targetCoord = new Coordinate(-1, -1);
	/** A list of coordinates not to route through */
	private Vector<Coordinate> blacklist = new Vector<Coordinate>();
	/** A list of the roads the car is to follow */
	private Vector<MapRoad> route = null;
	/** This variable stores the in-car's veehicle representation */
	private Vehicle vehicle;
	
	/**
	 * This method is used when booting up the sub-system by itself,
	 * used particularly for the development process
	 */
	public static void main(String[] args) {
		// Development start-up with a fixed registration and type.
		InCar me = new InCar("M670 GH5", "car");
		me.setVisible(true);
		// The first argument is a 1-based entrance number. A non-integer shows an error, and with
		// no argument entrance 1 is used.
		if(args.length > 0) {
			try {
				me.enterMap(Integer.parseInt(args[0]));
			} catch (NumberFormatException e) {
				me.getGUI().showErrorMsg("Error", "Invalid Entrance parameter, must of type 'int'");
			}
		} else {
			me.enterMap(1);
		}
	}
	
	/**
	 * This is the default constructor for InCar Objects
	 * @param vehReg - The vehicles registration number
	 * @param vehType - The vehicle's type
	 */
	public InCar(String vehReg, String vehType) {
		// The policy path is resolved against the working directory and is set before the RMI
		// security manager is installed.
		System.getProperties().setProperty("java.security.policy", "./client.policy");
		System.setSecurityManager(new RMISecurityManager());
		
		this.vehReg = vehReg;
		this.vehType = vehType;
		gui = new InCar_View(this);
		try {
			comms = new VehicleCommsSystem(vehReg, vehType, this);
			timTask = new LocationUpdateTimerTask(this, comms, vehReg, vehType);
			locationTimer = new Timer();
			// The location goes to the server every 1000 ms, starting at once. Until the car
			// enters the map that location is (-1,-1).
			locationTimer.schedule(timTask, 0, 1000);
			
			// The map reference is taken now; the map must be non-null here, and only
			// setStartupData assigns it.
			vehicle = new Vehicle(vehReg, position, map);
			Vector<Vehicle> vch = new Vector<Vehicle>();
			vch.add(vehicle);
			map.getMapData().setVehicles(vch);
		} catch (VehicleAlreadyRegisteredException vare) {
			gui.showErrorMsg("Connection Error", "This vehicles registration is already registered on the system.");
		} catch (RemoteException re) {
			re.printStackTrace();
			gui.showErrorMsg("Connection Error", "Failed to implement connection to Monitor Center");
		} catch (MalformedURLException mue) {
			gui.showErrorMsg("Connection Error", "The URL has not been created properly");
		} catch (NotBoundException nbe) {
			gui.showErrorMsg("Connection Error", "There has been a Non-bounded connection attempt");
		} catch (UnknownHostException uhe) {
			gui.showErrorMsg("Connection Error", "Un-able retrieve the IP of this computer");
		}
	}
	
	/**
	 * This method returns the reference to the GUI of this object
	 * @return The reference to this object's GUI class
	 */
	public InCar_View getGUI() {
		return gui;
	}
	
	/**
	 * This method returns the vehicle's registration
	 * @return The car's registration
	 */
	public String getVehReg() {
		return vehReg;
	}
	
	/**
	 * This method returns the vehicle's type
	 * @return THe Cars type
	 */
	public String getVehType() {
		return vehType;
	}
	
	/**
	 * This method returns whether the Car-GUI is visible
	 * @return Returns true if the app. GUI is visible
	 */
	public boolean getVisible() {
		return gui.getVisible();
	}
	
	/**
	 * This method sets whether the Car-GUI is vissible and
	 * the application is running
	 * @param vis - Whether the app. should be vissible
	 */
	public void setVisible(boolean vis) {
		gui.setVisible(vis);
	}
	
	/**
	 * This method returns an isntance of <code>BuildingDetails</code> which
	 * store the details of all the building in the map
	 * @return vector of building details objects
	 */
	public Vector<BuildingDetails> getBuildingDetails() {
		return buildingDetails;
	}
	
	/**
	 * This method is called to intantate this object from the startup data
	 * retrieved from the monitor system
	 * @param startupData This parameter stores the startup data retrieved from the monitors details
	 */
	public void setStartupData(StartupData startupData) {
		map = new Map(startupData.getMapData(), false);
		gui.setMap(map);
		this.buildingDetails = startupData.getBuildingDetails();
	}
	
	/**
	 * This method starts the process of seting the destination of the vehicle, either by launhcing the
	 * choose destination prompt or by attempting to set the destination derectly
	 * @param dest Destination of vehicle, if known else pass null
	 */
	public void setDestination(MapObject dest) {
		// A null destination opens the selection dialog. Otherwise the route goes to the object's
		// central coordinate.
		if(dest == null) {
			gui.showDialog_SelectDest(buildingDetails);
		} else {
			setDestination(dest.getCentralCoordinate());
		}
	}
	
	/**
	 * This method takes the cars destination as a string (this should be in the form<br>
	 * <code>Building.Owner.Level.Room</code>) and attempts to navigate the car to the destination
	 * @param destination The destination of the vehicle
	 */
	public Vector<MapRoad> setDestination(String destination) {
		try {
			// The server returns the actual target. The blacklist of car parks unreachable from
			// here is sent with the request.
			targetCoord = comms.setDestination(vehReg, destination, vehType, blacklist);
			// When no path exists, checkRoute calls setDestination(Coordinate) again. This repeats
			// until the server returns a reachable target or throws.
			checkRoute(targetCoord);
			return route;
		} catch (RemoteException re) {
			gui.showErrorMsg("Connection Error", "Failed to set the destination");
		} catch (NoSpaceException nse) {
			gui.showErrorMsg("Parking Spaces", "Sorry, there are no spaces available");
		}
		// Null means the request failed and the stored route is left unchanged.
		return null;
	}
	
	/**
	 * This method takes the cars destination as a coordinate system and attempts to navigate the car
	 * to the destination
	 * @param destination The destination of the vehicle
	 */
	public Vector<MapRoad> setDestination(Coordinate destination) {
		try {
			targetCoord = comms.setDestination(vehReg, destination, vehType, blacklist);
			checkRoute(targetCoord);
			return route;
		} catch (RemoteException re) {
			gui.showErrorMsg("Connection Error", "Failed to set the destination");
		} catch (NoSpaceException nse) {
			gui.showErrorMsg("Parking Spaces", "Sorry, there are no spaces available");
		}
		return null;
	}
	
	/**
	 * This method makes a call to the exit point (or the one closest to it if there are multiple
	 * entrances available) and sets the route in the map object.
	 */
	public void getNearestExit() {
		Vector<Entrance> exits = map.getMapData().getEntrances();
		
		if(exits.size() == 1) {
			setRoute(map.getMapData().getClosestNode(exits.elementAt(0).coordinates).getShortestPath(map.getMapData().getClosestNode(getCurrentLocation())));
		} else {
			Coordinate position = getCurrentLocation();
			Coordinate exit = new Coordinate(0.0, 0.0);
			// -1 marks "no exit seen yet" because real distances are never negative. With no
			// exits, the node nearest (0,0) is used.
			double distance = -1;
			
			for(int i = 0; i < exits.size(); i++) {
				Coordinate coord = exits.elementAt(i).coordinates;
				double dist = Math.abs(Point2D.distance(coord.getX(), coord.getY(), position.getX(), position.getY()));
				if(dist < distance || distance == -1) {
					exit = coord;
					distance = dist;
				}
			}
			setRoute(map.getMapData().getClosestNode(exit).getShortestPath(map.getMapData().getClosestNode(getCurrentLocation())));
		}
	}
	
	/**
	 * This method makes a call to the given exit point (starting from 1) and sets the route in the map object.
	 * If there is only 1 exit available, the given index is ignored and the caller is routed to that exit.
	 */
	public void getExit(int index) {
		Vector<Entrance> exits = map.getMapData().getEntrances();
		
		if(exits.size() == 1) {
			setRoute(map.getMapData().getClosestNode(exits.elementAt(0).coordinates).getShortestPath(map.getMapData().getClosestNode(getCurrentLocation())));
		} else {
			// The index is 1-based. Indexes outside 1 to size make elementAt throw.
			Coordinate exit = exits.elementAt(index - 1).coordinates;
			setRoute(map.getMapData().getClosestNode(exit).getShortestPath(map.getMapData().getClosestNode(getCurrentLocation())));
		}
	}
	
	/**
	 * This method notifies the map of the status of the road specified by id
	 * @param id The ID of the road to update in the map object
	 * @param status The status of the road to be specified in the map
	 */
	public void updateRoadStatus(int id, boolean status) {
		Vector<MapRoad> roads = map.getMapData().getRoads();
		for(int i = 0; i < roads.size(); i++) {
			MapRoad road = roads.get(i);
			if(road.getId() == id) {
				road.setOpen(status);
				// Both directions of a road always share the same open status.
				road.getAntiRoad().setOpen(status);
				break;
			}
		}
		// A reroute happens only after entering the map (not still at (-1,-1)), before reaching
		// the target, and never for buses.
		if(!CoordUtility.equals(position, new Coordinate(-1, -1)) && !CoordUtility.equals(position, targetCoord) && !vehType.equals("bus"))
			checkRoute(targetCoord);
	}
	
	/**
	 * This method is called by the current vehicle to retrive it's current location, either from the map,
	 * or in the real system from a GPS receiver
	 * @return The in-car's current position
	 */
	public Coordinate getCurrentLocation() {
		return position;
	}
	
	/**
	 * This method checks if the vehicle has arrived at it's destination. It currently always
	 * returns false
	 * @param position The in-car's position
	 * @return True if this vehicle has arrived at it's destination
	 */
	public boolean hasVehicleArrived(Coordinate position) {
		return false;
	}
	
	/**
	 * This method checks if the vehicle is heading for the exit. It currently always returns false
	 * @param position The in-cars position
	 * @return True if the vehicle is hadieng for the exit
	 */
	public boolean isHeadingForExit(Coordinate position) {
		return false;
	}
	
	/**
	 * This method disconnects this object from the Monitoring system/Traffic system
	 */
	public void disconnect() {
		locationTimer.cancel();
	}
	
	/**
	 * This method restarts the timer, it is called if an error occures in the middle of updating the
	 * server.
	 */
	public void restartTimer() {
		locationTimer.cancel();
		locationTimer.purge();
		gui.showErrorMsg("Connection Error", "Failed to update the Server with location data...Attempting re-connect");
		
		try {
			comms.reconnect();
		} catch (VehicleAlreadyRegisteredException vare) {
			gui.showErrorMsg("Connection Error", "Can't re-connect, the system seems to already have this registration registered");
		}
		
		locationTimer = new Timer();
		timTask = new LocationUpdateTimerTask(this, comms, vehReg, vehType);
		locationTimer.schedule(timTask, 0, 1000);
	}
	
	/**
	 * This method sends a signal to the car-park system, stating that this vehicle has just exited the car park
	 */
	public void informServerOfExit() {
		try {
			comms.exitCurrentCarPark(vehReg);
		} catch (RemoteException re) {
			re.printStackTrace();
		}
	}
	
	/**
	 * This method informs the system that the car is exiting, and it is left to the system to disconnect
	 * such clients
	 */
	public void systemExiting() {
		try {
			comms.carExiting(vehReg);
		} catch (RemoteException re) {
			re.printStackTrace();
		}
	}
	
	/**
	 * This method is called to adjust the oncar's current position to the specified position
	 * @param x The absolute/relative X coordinate (if in-car system call absolute, if external system call, relative to in-car pos)
	 * @param y The absolute/relative Y coordinate (if in-car system call absolute, if external system call, relative to in-car pos)
	 */
	public void updatePosition(double x, double y) {
		position = new Coordinate(x, y);
		// Moving the vehicle also recalculates its heading and, for the in-car vehicle, turns the
		// map.
		vehicle.setCentralCoordinate(position);
	}
	
	/**
	 * This method is called to adjust the oncar's current position to the specified position
	 * @param coord The new position of the in-car
	 */
	public void updatePosition(Coordinate coord) {
		updatePosition(coord.getX(), coord.getY());
	}
	
	/**
	 * This method makes the vehicle enter the map at the specified entry
	 * @param entrance The number of the entrance to enter (statring from 1)
	 */
	public void enterMap(int entrance) {
		Vector<Entrance> entrances = map.getMapData().getEntrances();
		// An out-of-range entrance number falls back to the first entrance. An empty entrance list
		// throws.
		if(entrance > 0 && entrance <= entrances.size())
			updatePosition(entrances.get(entrance-1).coordinates);
		else
			updatePosition(entrances.get(0).coordinates);
		
		Vector<MapRoad> roads = map.getMapData().getRoads();
		Point2D point = CoordUtility.getPoint2D(position);
		
		MapRoad p = null;
		// 99999999 acts as "no road yet". A road farther away than that is never chosen.
		double curr = 99999999;
		for(int i = 0; i < roads.size(); i++) {
			double tem = roads.get(i).getClickDistance(point);
			if(tem < curr) {
				p = roads.get(i);
				curr = tem;
			}
		}
		System.out.println(position);
		roadOn = p;
		reacquireRoadPosition();
		System.out.println(p);
		System.out.println(position);
		// Computes from the entrance which car parks cannot be reached.
		adjustBlackList();
	}
	
	/**
	 * This method updates the list of car parks that can't currently be reached from the vehicle's position
	 */
	public void adjustBlackList() {
		Vector<CarPark> carParks = map.getMapData().getCarParks();
		
		MapData map = this.map.getMapData();
		
		//see which points were already blocked which are now and (consequently) not
		for(int i = 0; i < blacklist.size(); i++) {
			Coordinate temp = blacklist.get(i);
			Vector<MapRoad> route = map.getClosestNode(getCurrentLocation()).getShortestPath(map.getClosestNode(temp));
			if(route != null) {
				blacklist.remove(temp);
				// Removing an element shifts the later ones down, so the same index is checked
				// again.
				i--;
			}
		}
		
		//update blacklisted points by checking with coll the points not as yet linked to this
		for(int i = 0; i < carParks.size(); i++) {
			Coordinate temp = carParks.get(i).getCentralCoordinate();
			// The contains checks keep the blacklist free of duplicates, so remove(Object) above
			// removes the only copy.
			if(!blacklist.contains(temp)) {
				Vector<MapRoad> route = map.getClosestNode(getCurrentLocation()).getShortestPath(map.getClosestNode(temp));
				if(route == null && !blacklist.contains(temp)) {
					blacklist.add(temp);
				}
			}
		}
		this.map.getMapData().unsellectAll();
	}
	
	/**
	 * This method attempts to reacquire the nearest road to the car assuming it was forced off the road.
	 */
	public void reacquireRoadPosition() {
		// Roads on the current route come first. With no route, every road is searched.
		Vector<MapRoad> roads = route;
		if(roads == null)
			roads = map.getMapData().getRoads();
		
		Point2D point = CoordUtility.getPoint2D(position);
		double distance = 99999999;
		MapRoad road = null;
		
		// The list searched must contain at least one road, since the nearest one is used
		// unconditionally below.
		for(int i = 0; i < roads.size(); i++) {
			double dist = roads.get(i).getClickDistance(point);
			
			if(dist < distance) {
				road = roads.get(i);
				distance = dist;
			}
		}
		roadOn = road;
		// Snaps the car onto the nearest point of that road, which also updates its heading.
		updatePosition(roadOn.getNearestPoint(position));
	}
	
	/**
	 * This method allows the user to reset the route
	 * @param route The vector containing instances of the roads to follow
	 */
	public void setRoute(Vector<MapRoad> route) {
		// Progress restarts at the first road of the new route.
		posInRoute = 0;
		this.route = route;
		if(route != null)
			System.out.println("Route for " + vehReg + ": " + route.size());
		reacquireRoadPosition();
	}
	
	Coordinate temposition = null;
	int posOnLine = 0;
	int posInRoute = 0;
	private MapRoad roadOn = null;
	
	/**
	 * This method instructs the car to continue moving along the current route stored for the car
	 */
	public void continueMoving() {
		if(roadOn != null) {
			// Distance per call is a tenth of the speed limit, so a limit of 30 moves 3 along the
			// road.
			posOnLine += roadOn.getSpeedLimit() / 10;
			Coordinate coord = roadOn.getPointAtValue(posOnLine);
			updatePosition(coord);
			// Arriving at the road's start coordinate counts as finishing this road.
			if(CoordUtility.equals(coord, roadOn.getStartCoord())) {
				posInRoute++;
				try {
					// With a null route, roadOn is kept and the car keeps going along the same
					// road. Past the route's end, roadOn becomes null and movement stops.
					roadOn = route.get(posInRoute);
				} catch (NullPointerException npe) {
					//do nothing
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("Extra debug info: Route size - " + route.size() + ", registration: " + vehReg);
					for(int i = 0; i < route.size(); i++) {
						System.out.println(route.get(i));
					}
					roadOn = null;
				}
				// The next road is followed from its beginning.
				posOnLine = 0;
			}
		}
	}
	
	/**
	 * This method checks that the vehicle is still on the correct route (length wise) for the destination. If
	 * vehicle is not, then it re-routes the car accordingly.
	 * @param destination The vehicles destination from the STVPS
	 * @return The new vector representing the route, null if none gotten
	 */
	public Vector<MapRoad> checkRoute(Coordinate destination) {
		Vector<MapRoad> newRoute = map.getMapData().getClosestNode(destination).getShortestPath(map.getMapData().getClosestNode(getCurrentLocation()));
		// An unreachable destination refreshes the blacklist and asks the server for a new target.
		// The route becomes null if that request fails.
		if(newRoute == null) {
			adjustBlackList();
			newRoute = setDestination(destination);
			setRoute(newRoute);
		} else {
			// Vector equality compares the roads element by element. An equal route is kept so
			// that progress along it is not reset.
			if(newRoute.equals(route)) {
				newRoute = route;
			} else {
				setRoute(newRoute);
			}
		}
		return newRoute;
	}
}
