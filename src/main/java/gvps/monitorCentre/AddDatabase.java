/*
 * Copies parsed map data into the database through wrapper objects, one per kind of record, all
 * built on the shared DBDriver.con connection and all keyed by the map name given at construction.
 * The constructor registers that name with mdb before any add method can run on the instance. Each
 * add method walks its vector in order and issues one insert per item, plus child inserts for car
 * park space types and road coordinates. Signs of an unrecognised type are reported through the
 * monitor centre's GUI rather than stored, and printDebugData reads the stored records back to
 * standard output.
 */
package gvps.monitorCentre;

import csc240.avps.db.BuildingDB;
import csc240.avps.db.Coordinate;
import csc240.avps.db.DBDriver;
import csc240.avps.db.DestinationDB;
import csc240.avps.db.MapDB;
import csc240.avps.db.ParkingDB;
import csc240.avps.db.RoadDB;
import csc240.avps.db.SignsDB;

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

// ==========================================================
//this class is used to populate the database with data provided
//by a file parser

public class AddDatabase
{
// DATA FIELDS
	private MonitorCentre monitorCentre;
	/**
	 * Passed as the map identifier to every insert and query below, so all records written by one
	 * instance belong to the same map.
	 */
	private String mapName;

	// Database wrapper objects
	private BuildingDB bdb;
	private RoadDB rdb;
	private ParkingDB pdb;
	private SignsDB sdb;
	private MapDB mdb;

	/**
	 * Holds the named building locations used as destinations, separate from the building outlines
	 * written through bdb.
	 */
	private DestinationDB ddb;

// METHODS
	public AddDatabase(MonitorCentre monitorCentre, String mapName)
	{
		this.monitorCentre = monitorCentre;
		this.mapName = mapName;

		// create the database wrappers
		bdb = new BuildingDB(DBDriver.con);
		rdb = new RoadDB(DBDriver.con);
		pdb = new ParkingDB(DBDriver.con);
		sdb = new SignsDB(DBDriver.con);
		mdb = new MapDB(DBDriver.con);

		ddb = new DestinationDB(DBDriver.con);

		// create the mapID record
		mdb.addMap(this.mapName);
	}

	public void addBuildingDetails(Vector<BuildingDetails> dBuildingDetails)
	{
		// One destination per details entry, with name and coordinate taken from the same element,
		// so a vector of three entries gives three addDestination calls.
		for(int i=0; i<dBuildingDetails.size(); i++)
		{
			Coordinate c = dBuildingDetails.get(i).getBuildingCoordinate();
			ddb.addDestination(mapName, dBuildingDetails.get(i).getBuildingName(), c);
		}
	}

	public void addBuilding(Vector<Building> dBuildings)
	{
		//iterate and insert buildings
		for(int i=0; i<dBuildings.size(); i++)
		{
			// Each building is stored as its start point plus the outline points and cut-outs in
			// the form its getters prepare for the database.
			bdb.addBuilding(mapName, //mapId
							dBuildings.get(i).getStartpoint(),
							dBuildings.get(i).getPolypointsDB(),
							dBuildings.get(i).getCutoutsDB());
		}
	}

	public void addCarPark(Vector<CarPark> dCarParks)
	{
		//iterate and insert car parks
		//note that dCarParks contain a set of carParkType, which leads to parkingSpace
		for(int i=0; i<dCarParks.size(); i++)
		{
			// The car park is written first, then one addSpaces call per space type under the same
			// park id; a park with car and bus types gives one addCarPark and two addSpaces calls.
			pdb.addCarPark(mapName, //mapId
						   dCarParks.get(i).getId(),
						   dCarParks.get(i).coordinates);

			ArrayList<CarParkType> types = dCarParks.get(i).getCarParkTypes();

			for(int j=0; j<types.size(); j++)
			{
				pdb.addSpaces(mapName, //mapId
							  dCarParks.get(i).getId(), //parkId
							  types.get(j).getTypeName(),
							  types.get(j).getAmount());
			}
		}
	}

	public void addEntrance(Vector<Entrance> dEntrance)
	{
		//iterate and insert entrances, numbered from 1
		for(int i=0; i<dEntrance.size(); i++)
		{
			// Entrances get no id of their own here; each takes its vector position plus one, so
			// elements 0, 1 and 2 are stored as entrances 1, 2 and 3, and reordering the vector
			// renumbers them.
			rdb.addEntrance(mapName, //mapId
							i+1,
							dEntrance.get(i).coordinates);

		}
	}

	public void addRoad(Vector<MapRoad> dRoads)
	{
		Vector<Coordinate> coords;
		int segId;

		//iterate and insert road and coordinates
		for(int i=0; i<dRoads.size(); i++)
		{
			coords = dRoads.get(i).getCoordinates();
			// Only releases spare capacity in the coordinate vector; the size and order of the
			// coordinates stay as they are.
			coords.trimToSize();

			segId = dRoads.get(i).getId();

			// The segment is added before its coordinates, which are then written one by one in
			// vector order, so a road of three points gives one addRoadSegment and three addCoord
			// calls with the same segId.
			rdb.addRoadSegment(mapName, segId);

			for(int j=0; j<coords.size(); j++)
				rdb.addCoord(mapName, segId, coords.get(j));
		}
	}

	public void addTrafficSign(Vector<TrafficSign> dSigns)
	{
		//iterate and insert traffic signs by their type
		for(int i=0; i<dSigns.size(); i++)
		{
			TrafficSign sign = dSigns.elementAt(i);

			// The first matching type decides how a sign is stored; an unmatched sign shows one
			// error message with its id and the loop goes on to the next sign.
			if(sign instanceof TrafficLight)
			{
				TrafficLight light = (TrafficLight)sign;
				sdb.addTrafficLight(mapName, light.id, light.position, light.getGreenTime());
			}
			else if(sign instanceof SpeedSign)
			{
				SpeedSign ss = (SpeedSign)sign;
				// Speed limit signs, like one-way signs, are stored against their road segment id
				// rather than the sign id.
				sdb.addSpeedLimitSign(mapName, ss.getSegmentId(), ss.getMaxSpeed());
			}
			else if (sign instanceof Crossing)
			{
				Crossing cr = (Crossing)sign;
				sdb.addCrossing(mapName, cr.id, cr.position, cr.getGreenTime(), cr.getRedTime());
			}
			else if (sign instanceof OneWay)
			{
				OneWay ow = (OneWay)sign;
				sdb.addOneWaySign(mapName, ow.getSegmentId(), ow.position);
			}
			else
				monitorCentre.getGUI().showErrorMsg("Sign Error", "can not read sign " + sign.id);
		}
	}

	public void printDebugData()
	{
// print buildings
		System.out.println("\nBuilding added for " + mapName + "...\n" + bdb.getBuildings(mapName));

// print roads
		System.out.println("\nRoad added for " + mapName + "...\n" + rdb.getSegments(mapName));

// print destinations
		System.out.println("\nDestination added for " + mapName + "...\n" + ddb.getDestinations(mapName));

// print carparks
		ArrayList<Integer> parks = pdb.getCarParks(mapName);
		System.out.println("\nCar Parks added for " + mapName + "...\n" + parks);

		for(int i=0; i<parks.size(); i++)
		{
			// The number printed after CarPark is the loop index, not the park id from the
			// database; each column queries one fixed space type name.
			System.out.println( "\tCarPark " + i + ":" +
								"\tall=" + pdb.getAllSpacesNum(mapName, parks.get(i).intValue()) +
								"\tcar=" + pdb.getSpacesNum(mapName, parks.get(i).intValue(), "car") +
								"\tdisabled=" + pdb.getSpacesNum(mapName, parks.get(i).intValue(), "car_disabled") +
								"\tbus=" + pdb.getSpacesNum(mapName, parks.get(i).intValue(), "bus") +
								"\tvan=" + pdb.getSpacesNum(mapName, parks.get(i).intValue(), "van") +
								"\tbike=" + pdb.getSpacesNum(mapName, parks.get(i).intValue(), "motor_cycle"));
		}

// print speed limit
		System.out.println("\nSpeedLimit added for " + mapName + "...\n" + rdb.getSpeedLimit(mapName, 36));
		// Speed limits are read back for a fixed set of segment ids, whatever segments this map
		// holds.
		System.out.println("\nSpeedLimit added for " + mapName + "...\n" + rdb.getSpeedLimit(mapName, 57));
		System.out.println("\nSpeedLimit added for " + mapName + "...\n" + rdb.getSpeedLimit(mapName, 20));
		System.out.println("\nSpeedLimit added for " + mapName + "...\n" + rdb.getSpeedLimit(mapName, 12));
		System.out.println("\nSpeedLimit added for " + mapName + "...\n" + rdb.getSpeedLimit(mapName, 48));
		System.out.println("\nSpeedLimit added for " + mapName + "...\n" + rdb.getSpeedLimit(mapName, 25));
		System.out.println("\nSpeedLimit added for " + mapName + "...\n" + rdb.getSpeedLimit(mapName, 59));
		System.out.println("\nSpeedLimit added for " + mapName + "...\n" + rdb.getSpeedLimit(mapName, 21));

// print one_way_sign
		System.out.println("\nOneWaySign added for " + mapName + "...\n" + sdb.getOneWaySigns(mapName));

// print SpeedLimitSign
		System.out.println("\nSpeedLimit added for " + mapName + "...\n" + sdb.getSpeedLimitSigns(mapName));

// print TrafficeLight
		System.out.println("\nTrafficeLight added for " + mapName + "...\n" + sdb.getTrafficLights(mapName));

// print Crossing
		System.out.println("\nCrossing added for " + mapName + "...\n" + sdb.getCrossings(mapName));
	}
}
