package gvps.monitorCentre;

import csc240.avps.db.BuildingDB;
import csc240.avps.db.BusDB;
import csc240.avps.db.Coordinate;
import csc240.avps.db.DBDriver;
import csc240.avps.db.DestinationDB;
import csc240.avps.db.MapDB;
import csc240.avps.db.ParkingDB;
import csc240.avps.db.RoadDB;
import csc240.avps.db.SignsDB;
import csc240.avps.db.VehicleDB;

import gvps.generalObjects.Building;
import gvps.generalObjects.BuildingDetails;
import gvps.generalObjects.CarPark;
import gvps.generalObjects.CarParkType;
import gvps.generalObjects.Crossing;
import gvps.generalObjects.Entrance;
import gvps.generalObjects.MapRoad;
import gvps.generalObjects.OneWay;
import gvps.generalObjects.SpeedSign;
import gvps.generalObjects.TrafficLight;
import gvps.generalObjects.TrafficSign;

import java.util.ArrayList;
import java.util.Vector;

/**
 * This class contains methods that retrieve the map objects. 
 * A static variable saves the selected mapName so that it can be accessed from outside.
 */
public class Database {
	/**
	 * This stays null until setMap is called. Every map-scoped query below passes it as is, so
	 * call setMap first.
	 */
	private String mapName;
	/**
	 * The order of this array fixes the order of the CarParkType entries inside every CarPark
	 * built by getCarParkList.
	 */
	private String[] vehicleTypes = { "car", "car_disabled", "van", "motor_cycle" };
	private BuildingDB buildingDB;
	private BusDB busDB;
	private DestinationDB destinationDB;
	private MapDB mapDB;
	private ParkingDB parkingDB;
	private RoadDB roadDB;
	private SignsDB signsDB;
	private VehicleDB vehicleDB;
	
	public static String smapName = "";
	
	/**
	 * constructs a new instance of this class.
	 */
	public Database() {
		// The helper objects below are built from DBDriver.con, so the connection has to be made
		// before any of them. Each new Database calls makeConnection again.
		DBDriver.makeConnection("localhost", "user", "pass");
		
		buildingDB = new BuildingDB(DBDriver.con);
		busDB = new BusDB(DBDriver.con);
		destinationDB = new DestinationDB(DBDriver.con);
		mapDB = new MapDB(DBDriver.con);
		parkingDB = new ParkingDB(DBDriver.con);
		roadDB = new RoadDB(DBDriver.con);
		signsDB = new SignsDB(DBDriver.con);
		vehicleDB = new VehicleDB(DBDriver.con);
	}
	
	/**
	 * Gets all the maps available in the database.
	 * 
	 * @return an ArrayList containing all the names of the maps in the database.
	 */
	public ArrayList<String> getMapNames() {
		return mapDB.getMapNames();
	}
	
	/**
	 * This method checks if a map with a given name exists in the database.
	 * 
	 * @param mapname the name of the map
	 * @return true - if the map exists / false - if the map does not exist
	 */
	public boolean mapExists(String mapname) {
		return mapDB.mapExists(mapname);
	}
	
	/**
	 * Gets the name of the map currently selected by the monitor centre administrator.
	 * @return a string, which contains the map name selected by the administrator in the 
	 * monitor centre
	 */
	public String getMapName() {
		return mapName;
	}
	
	/**
	 * This method deletes the map and all information belonging to it from the database.
	 * 
	 * @param mapname the name of the map
	 * @return if the map deletion was successful
	 */
	public boolean deleteMap(String mapname) {
		return mapDB.deleteMap(mapname);
	}
	
	/**
	 * Method to set the mapName that has been selected by the monitor centre administrator.
	 * This name is used to be communicated with the database.
	 * 
	 * @param mapName the name of the map selected
	 */
	public void setMap(String mapName) {
		this.mapName = mapName;
		// The static copy lets other classes read the selected map without holding this instance.
		// Every setMap call overwrites it, so with several Database objects it holds whichever map
		// was set last.
		smapName = mapName;
	}
	
	/**
	 * Gets the buildings of the current map in the form of a vector.
	 * 
	 * @return a vector containing all the buildings of the map
	 */
	public Vector<Building> getBuildingList() {
		Vector<Building> buildings = new Vector<Building>();
		ArrayList<Integer> bIds = buildingDB.getBuildings(mapName);
		
		// Each building costs three further queries, for its start point, outline and cutouts. The
		// result keeps the order of the IDs returned.
		for(int i = 0; i < bIds.size(); i++) {
			Building polyBuilding = new Building();
			polyBuilding.setStartpoint(buildingDB.getStartPoint(bIds.get(i)));
			polyBuilding.setOuterPolygonFromDB(buildingDB.getPolyPoints(bIds.get(i)));
			polyBuilding.setInnerPolygonsFromDB(buildingDB.getCutouts(bIds.get(i)));
			buildings.add(polyBuilding);
		}
		return buildings;
	}
	
	/**
	 * Gets all destinations of the current map. This includes the name of the building and
	 * the entry point contained within a BuildingDetails object.
	 * 
	 * @return a vector containing BuildingDetails objects
	 */
	public Vector<BuildingDetails> getBuildingDetailsList() {
		Vector<BuildingDetails> details = new Vector<BuildingDetails>();
		ArrayList<String> dDetails = destinationDB.getDestinations(mapName);
		
		for(int i = 0; i < dDetails.size(); i++) {
			String destination = dDetails.get(i);
			// The entry point is looked up by destination name. If a name appears twice, it yields
			// two identical entries.
			details.add(new BuildingDetails(destination, destinationDB.getInPoint(mapName, destination)));
		}
		return details;
	}
	
	/**
	 * Gets the car parks of the current map.<br>
	 * The car park's type is contained within an object named carParkTypes. 
	 * This allows to contain each car park type's free spaces as well as the oveall car park position.
	 * 
	 * @return vector containing car parks 
	 */
	public Vector<CarPark> getCarParkList() {
	    //array containing members of type CarPark
		Vector<CarPark> carParks = new Vector<CarPark>();
		//array containing integers
		ArrayList<Integer> cps = parkingDB.getCarParks(mapName);
		
		for(int i = 0; i < cps.size(); i++) {
			//vector containing all types of car parks, maximum amount = 4
			//this vector is intent to be passed as parameter to CarPark
			Vector<CarParkType> carParkTypes = new Vector<CarParkType>();
			
			// Every car park gets exactly one entry per vehicle type, four in all, in array order.
			// A type is still added when its space count is zero.
			for(int j = 0; j < vehicleTypes.length; j++) {
				carParkTypes.add(new CarParkType(vehicleTypes[j], 
						parkingDB.getSpacesNum(mapName, cps.get(i), vehicleTypes[j])));
			}
			//add every car park with its overall position and the car park types to carParks vector
			carParks.add(new CarPark(parkingDB.getPosition(mapName, cps.get(i)), cps.get(i), carParkTypes));
		}
		return carParks;
	}
	
	/**
	 * Gets the Entrances of a particular map.
	 * Entrances contain an entranceId and the position as a coordinate in an Entrance object.  
	 * 
	 * @return a vector containing Entrance objects
	 */
	public Vector<Entrance> getEntranceList() {
		Vector<Entrance> entrances = new Vector<Entrance>();
		ArrayList<Integer> entranceIds = roadDB.getEntrances(mapName);
		
		for(int i = 0; i < entranceIds.size(); i++) {
			entrances.add(new Entrance(roadDB.getEntrance(mapName, entranceIds.get(i))));
		}
		return entrances;
	}
	
	/**
	 * Method that extracts all entities that represent a road of the database corresponding
	 * to the map's roads.
	 * 
	 * @return a vector containing all road objects.
	 */
	public Vector<MapRoad> getRoadList() {
		Vector<MapRoad> roads = new Vector<MapRoad>();
		ArrayList<Integer> segments = roadDB.getSegments(mapName);
		
		for(int i = 0; i < segments.size(); i++) {
			Vector<Coordinate> coordsVec = new Vector<Coordinate>();
			// The coordinates are copied into a Vector because MapRoad takes a Vector. The order
			// of points is kept.
			ArrayList<Coordinate> coords = roadDB.getCoords(mapName, segments.get(i));
			for(int j = 0; j < coords.size(); j++) {
				coordsVec.add(coords.get(j));
			}
			roads.add(new MapRoad(coordsVec, segments.get(i)));
		}
		
		// Open status is set in a second pass, after every road exists. Each road is looked up by
		// the id it reports, not by the segment list index.
		for(int i = 0; i < roads.size(); i++) {
			roads.get(i).setOpen(roadDB.roadOpen(mapName, roads.get(i).getId()));
		}
		
		return roads;
	}
	
	/**
	 * Gets all the signs of the current map.<br>
	 * All signs are represented within a vector that contains TrafficSign objects.
	 * The TrafficSign is dynamically casted depending on the actual type of sign it represents.
	 * 
	 * @return a vector containing all the signs of a map.
	 */
	public Vector<TrafficSign> getTrafficSignList() {
		// Signs are appended grouped by kind: all crossings, then one-ways, then speed signs, then
		// traffic lights. Callers must check the runtime type before casting an element.
		Vector<TrafficSign> sign = new Vector<TrafficSign>();
		ArrayList<Integer> cross = signsDB.getCrossings(mapName);
		// One-way IDs come from the road table, not the signs table. So do the speed limit values.
		ArrayList<Integer> oneWays = roadDB.getOneWayRoads(mapName);
		ArrayList<Integer> speedLimit = signsDB.getSpeedLimitSigns(mapName);
		ArrayList<Integer> trafficLights = signsDB.getTrafficLights(mapName);
		
		for(int i = 0; i < cross.size(); i++) {
			//creating new TrafficSigns and dynamically cast them into Crossings.
			sign.add(new Crossing(signsDB.getCrossing(mapName, cross.get(i)), 
					cross.get(i), signsDB.getCrossingGreenTime(mapName, cross.get(i)), 
					signsDB.getCrossingRedTime(mapName, cross.get(i))));
		}
		
		for(int i = 0; i < oneWays.size(); i++) {
			sign.add(new OneWay(roadDB.getOneWayEntry(mapName, oneWays.get(i)), oneWays.get(i)));
		}
		
		for(int i = 0; i < speedLimit.size(); i++) {
			// Here the ID comes first and the limit second. The other sign constructors take a
			// position first and then the ID.
			sign.add(new SpeedSign(speedLimit.get(i), roadDB.getSpeedLimit(mapName, speedLimit.get(i))));
		}
		
		for(int i = 0; i < trafficLights.size(); i++) {
			sign.add(new TrafficLight(signsDB.getTrafficLight(mapName, trafficLights.get(i)), 
					trafficLights.get(i), signsDB.getLightGreenTime(mapName, trafficLights.get(i))));
		}		
		return sign;
	}
	
	/**
	 * Method that globally opens a road (updates the road open status).
	 * This updated road status is used when calculating routes to exclude or include allowed 
	 * segments of the map.
	 * 
	 * @param roadId the id of a given road segment
	 * @return if openRoad method was successful
	 */
	public boolean openRoad(int roadId) {
		// This acts on the currently selected map. The same road ID on another map is not touched.
		return roadDB.openRoad(mapName, roadId);
	}
	
	/**
	 * Method that globally closes a road (updates the road open status).
	 * This updated road status is used when calculating routes to exclude or include allowed 
	 * segments of the map.
	 * 
	 * @param roadId the id of a given road segment
	 * @return if the closeRoad method was successful
	 */
	public boolean closeRoad(int roadId) {
		// This acts on the currently selected map. The same road ID on another map is not touched.
		return roadDB.closeRoad(mapName, roadId);
	}
	
	/**
	 * Gets all car parks of a given map
	 * 
	 * @return an ArrayList of Integers that represent the car parks ids.
	 */
	public ArrayList<Integer> getCarParks() {
		return parkingDB.getCarParks(mapName);
	}
	
	/**
	 * Gets the number of car parks of a given map
	 * 
	 * @return an integer representing the number of car parks
	 */
	public int getNumOfCarParks() {
		// This runs the full car park query on every call. When the IDs are also needed, take the
		// size of getCarParks() instead.
		return parkingDB.getCarParks(mapName).size();
	}
	
	/**
	 * Method to get the total number of parking spaces of a specified car park.
	 * Each car park is distinguished by their index id.
	 * 
	 * @param carPark integer representing the index id of the car park
	 * @return an integer which represents the sum of all car parking spaces in a given car park
	 */
	public int getAllCarParkSpaces(Integer carPark) {
		// This is the total capacity, free or not, across all vehicle types.
		return parkingDB.getAllSpacesNum(mapName, carPark);
	}
	
	/**
	 * Method which gets all free spaces of a car park.
	 * This is achieved by calculating the value of every parking space and the type of it.<br>
	 * Note: not the total amount of spaces is returned but their associated value.
	 * 
	 * @param carPark an integer representing the car park ID
	 * @return an integer representing the sum of all free spaces of a car park
	 */
	public int getAllFreeSpacesNum(Integer carPark) {
		return parkingDB.getAllFreeSpacesNum(mapName, carPark);
	}
	
	/**
	 * Method which gets only the car parking spaces of a specified kind.
	 * The different car types permitted are:
	 * 	- car
	 * 	- car_disabled
	 * 	- van
	 * 	- motor_cycle
	 * 
	 * @param carPark the car park identifier
	 * @param vehicleType the vehicle category allowed as defined in the local variable inside this 
	 * 	class named vehicleTypes.
	 * @return an integer representing the free spaces of a particular type of vehicle
	 */
	public int getCarParksFreeSpaces(Integer carPark, String vehicleType) {
		return parkingDB.getFreeSpacesNum(mapName, carPark, vehicleType);
	}
	
	/**
	 * Gets the position of a car park as a coordinate.
	 * This method is useful to localise the car park in order to set the path to it using Dijkstra, 
	 * for example.
	 * 
	 * @param carPark the car park ID
	 * @return a coordinate of the car park location
	 */
	public Coordinate getCarParkPosition(Integer carPark) {
		return parkingDB.getPosition(mapName, carPark);
	}
	
	/**
	 * Method which is used to call the method addVehicleWithPermit of the vehicleDB entity.
	 * 
	 * @param plate the vehicle plate number
	 * @param vehicleType the vehicle's category
	 */
	public void addVehicle(String plate, String vehicleType) {
		vehicleDB.addVehicleWithPermit(plate, vehicleType, mapName);
	}
	
	/**
	 * Method which gets all the permitted vehicles for a particular map
	 * (the number of vehicles registered in the database that can circulate on the map selected
	 * by the administrator).
	 * 
	 * @return an integer that represents the number of vehicles permitted in the map selected
	 */
	public int getAllPermittedVehicles() {
		// The whole list of permitted vehicles is fetched only to count it.
		return vehicleDB.getAllPermittedVehicles(mapName).size();
	}
	
	/**
	 * Method that sets the plate number destination of the vehicle.
	 * This destination can be a car park or a building, as defined in the database.
	 * 
	 * @param plate the vehicle plate number to be set 
	 * @param destination the vehicle's destination
	 */
	public void setDestination(String plate, String destination) {
		vehicleDB.setDestination(plate, mapName, destination);
		
	}
	
	/**
	 * Method that sets the car park of a vehicle when this vehicle enters the car park.
	 * 
	 * @param plate the vehicle plate number to be set
	 * @param carPark the car park the vehicle is entering
	 * @param vehicleType the vehicle category to be set:
	 *  - car
	 * 	- car_disabled
	 * 	- van
	 * 	- motor_cycle
	 */
	public void setCarPark(String plate, Integer carPark, String vehicleType) {
		// The vehicle is given the specific space that parkingDB picks for this car park and
		// vehicle type, not the car park ID itself.
		vehicleDB.setCarPark(plate, parkingDB.getFreeSpace(mapName, carPark, vehicleType));
	}
	
	/**
	 * Method which deletes the plate number of a specified vehicle.
	 * 
	 * @param vehicle the vehicle plate number
	 * @return true / false - if the delete was successful or not, respectively
	 */
	public boolean deleteVehicle(String vehicle) {
		return vehicleDB.deleteVehicle(vehicle);
	}
	
	/**
	 * Method which is called when a vehicle needs to be removed from a car park          
	 * 
	 * @param plate the vehicle plate number
	 * @return true / false - if the 'leaving' existence of the car park was successfully carried out
	 */
	public boolean leaveCarPark(String plate) {
		return vehicleDB.leaveCarPark(plate);
	}
	
	/**
	 * Method which gets a specified vehicle in order to check if it exists.
	 * 
	 * @param vehicle the vehicle plate number
	 * @return true / false - if the vehicle exists or not
	 */
	public boolean isVehicleExists(String vehicle) {
		return vehicleDB.vehicleExists(vehicle);
	}
	
	/**
	 * Method that checks if a specified vehicle has a car park set.
	 * 
	 * @param vehicle the vehicle plate number
	 * @return true / false - if the vehicle has a car park set
	 */
	public boolean isVehicleParked(String vehicle) {
		return vehicleDB.isParked(vehicle);
	}
}
