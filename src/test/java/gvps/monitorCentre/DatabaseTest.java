/*
 * Writes the campus map into an emptied database through AddDatabase and checks what Database
 * reads back: every kind of map object, roads closing and opening, a whole map deleted, and a
 * vehicle holding and freeing car park spaces. Read-back lists are compared as text built from
 * their fields, so an object that comes back with the same values matches even though it is a
 * different instance. Each test starts from the same freshly written map, so changes made in one
 * test do not reach another.
 */
package gvps.monitorCentre;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gvps.fileParsing.BuildingDetailsParser;
import gvps.fileParsing.BuildingFileParser;
import gvps.fileParsing.CarParkFileParser;
import gvps.fileParsing.EntranceFileParser;
import gvps.fileParsing.RoadFileParser;
import gvps.fileParsing.TrafficSignFileParser;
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

import java.awt.Polygon;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A map written by AddDatabase, as loadDataFiles writes it, and read back by Database. */
class DatabaseTest {
	/**
	 * Relative to the working directory; it is the same folder the parsers read in the other
	 * tests.
	 */
	private static final String DIR = "data/campus/";
	private Database database;
	private Vector<Building> buildings;
	private Vector<MapRoad> roads;
	private Vector<CarPark> carParks;
	private Vector<Entrance> entrances;
	private Vector<TrafficSign> signs;
	private Vector<BuildingDetails> details;
	private AddDatabase addDB;

	@BeforeEach
	void storeTheCampus() {
		// Emptied before every test so that the only stored map is this fresh campus copy.
		TestSupport.emptyDatabase();
		database = new Database();
		// Reads in this class are made on the map named campus, the name AddDatabase writes under
		// below.
		database.setMap("campus");
		BuildingDetailsParser bdp = new BuildingDetailsParser();
		bdp.parse(DIR + "building_details.csv");
		details = bdp.getBuildingDetails();
		buildings = new BuildingFileParser(DIR + "buildings.txt").parse();
		roads = new RoadFileParser(DIR + "roads.txt").parse();
		carParks = new CarParkFileParser(DIR + "carparks.txt").parse();
		entrances = new EntranceFileParser(DIR + "entrances.txt").parse();
		signs = new TrafficSignFileParser(DIR + "traffic_signs.txt").parse();

		// Objects are written kind by kind, all under the map name campus.
		addDB = new AddDatabase(null, "campus");
		addDB.addBuilding(buildings);
		addDB.addCarPark(carParks);
		addDB.addRoad(roads);
		addDB.addBuildingDetails(details);
		addDB.addEntrance(entrances);
		addDB.addTrafficSign(signs);
	}

	@Test
	void aStoredMapComesBackAsItWasWritten() {
		assertEquals(List.of("campus"), database.getMapNames());
		assertEquals(describeRoads(roads), describeRoads(database.getRoadList()));
		assertEquals(describeBuildings(buildings), describeBuildings(database.getBuildingList()));
		assertEquals(describeCarParks(carParks), describeCarParks(database.getCarParkList()));
		// Entrances are compared through their own toString rather than a describe helper.
		assertEquals(entrances.toString(), database.getEntranceList().toString());
		assertEquals(describeSigns(signs), describeSigns(database.getTrafficSignList()));
		assertEquals(describeDetails(details), describeDetails(database.getBuildingDetailsList()));
		// Car park 1 has 20 car, 4 disabled, 6 van and 8 motor cycle spaces, 38 in all, so car
		// park 2 supplies the other 50.
		assertEquals(88, database.getAllCarParkSpaces(1) + database.getAllCarParkSpaces(2));
	}

	@Test
	void closedRoadsStayClosedUntilOpened() {
		assertTrue(database.closeRoad(2));
		assertFalse(roadOpen(2));
		// Road 3 staying open shows that closing acts only on the road id given.
		assertTrue(roadOpen(3));
		assertTrue(database.openRoad(2));
		assertTrue(roadOpen(2));
		// An id with no road gives false rather than an exception.
		assertFalse(database.closeRoad(99));
	}

	@Test
	void deleteMapLeavesNothingOfIt() {
		// A vehicle is added first so the test shows that deleting the map removes vehicles too.
		database.addVehicle("KX08ABC", "car");
		assertTrue(database.deleteMap("campus"));
		assertFalse(database.mapExists("campus"));
		// All six lists together must be empty.
		assertEquals(0, database.getRoadList().size() + database.getBuildingList().size() + database.getCarParkList().size()
				+ database.getEntranceList().size() + database.getTrafficSignList().size() + database.getBuildingDetailsList().size());
		assertFalse(database.isVehicleExists("KX08ABC"));
		// the same map can be written again
		new AddDatabase(null, "campus").addRoad(roads);
		assertEquals(roads.size(), database.getRoadList().size());
	}

	@Test
	void aVehicleHoldsOneSpaceUntilItLeaves() {
		database.addVehicle("KX08ABC", "car");
		assertTrue(database.isVehicleExists("KX08ABC"));
		assertFalse(database.isVehicleParked("KX08ABC"));
		// Counts the vehicles known to the database, parked or not.
		assertEquals(1, database.getAllPermittedVehicles());

		database.setCarPark("KX08ABC", 1, "car");
		assertTrue(database.isVehicleParked("KX08ABC"));
		// Holding one car space in car park 1 takes car spaces from 20 to 19 and the whole park
		// from 38 to 37.
		assertEquals(19, database.getCarParksFreeSpaces(1, "car"));
		assertEquals(37, database.getAllFreeSpacesNum(1));

		database.leaveCarPark("KX08ABC");
		assertFalse(database.isVehicleParked("KX08ABC"));
		// Leaving returns the space, so the count is back to 20.
		assertEquals(20, database.getCarParksFreeSpaces(1, "car"));

		// no bus spaces: nothing is held
		database.setCarPark("KX08ABC", 1, "bus");
		assertFalse(database.isVehicleParked("KX08ABC"));

		// Deleting an existing vehicle reports true, and the count drops back to 0.
		assertTrue(database.deleteVehicle("KX08ABC"));
		assertFalse(database.isVehicleExists("KX08ABC"));
		assertEquals(0, database.getAllPermittedVehicles());
		// This call only has to run without throwing once the vehicle is gone; its output is not
		// checked.
		addDB.printDebugData();
	}

	private boolean roadOpen(int id) {
		for(MapRoad road : database.getRoadList())
			if(road.getId() == id)
				return road.getOpen();
		// An id that is not in the list fails the test instead of counting as closed.
		throw new AssertionError("no road " + id);
	}

	private static List<String> describeRoads(List<MapRoad> roads) {
		List<String> list = new ArrayList<String>();
		for(MapRoad road : roads)
			list.add(road.getId() + " " + road.getCoordinates() + " " + road.getOpen());
		return list;
	}

	private static List<String> describeBuildings(List<Building> buildings) {
		List<String> list = new ArrayList<String>();
		for(Building building : buildings) {
			// The start point comes first, then the outer polygon, then each inner polygon marked
			// as a cutout, so a hole cannot be mistaken for the outline.
			String s = building.getStartpoint() + describe(building.getOuterPolygon());
			for(Polygon p : building.getInnerPolygons())
				s += " cutout " + describe(p);
			list.add(s);
		}
		return list;
	}

	private static String describe(Polygon p) {
		// A Polygon's arrays can be longer than npoints, so only the first npoints values are
		// compared.
		return Arrays.toString(Arrays.copyOf(p.xpoints, p.npoints)) + Arrays.toString(Arrays.copyOf(p.ypoints, p.npoints));
	}

	private static List<String> describeCarParks(List<CarPark> carParks) {
		List<String> list = new ArrayList<String>();
		for(CarPark carPark : carParks) {
			String s = carPark.getId() + " " + carPark.getCentralCoordinate();
			for(CarParkType type : carPark.getCarParkTypes())
				s += " " + type.getTypeName() + "=" + type.getAmount();
			list.add(s);
		}
		return list;
	}

	private static List<String> describeSigns(List<TrafficSign> signs) {
		List<String> list = new ArrayList<String>();
		for(TrafficSign sign : signs) {
			// Writes one line per sign kind with the fields that kind has; a sign that is none of
			// the first three is read as a Crossing.
			if(sign instanceof SpeedSign)
				list.add("speed " + ((SpeedSign)sign).getSegmentId() + " " + ((SpeedSign)sign).getMaxSpeed());
			else if(sign instanceof OneWay)
				list.add("oneway " + ((OneWay)sign).getSegmentId() + " " + sign.position);
			else if(sign instanceof TrafficLight)
				list.add("light " + sign.id + " " + sign.position + " " + ((TrafficLight)sign).getGreenTime());
			else
				list.add("crossing " + sign.id + " " + sign.position + " " + ((Crossing)sign).getGreenTime() + " " + ((Crossing)sign).getRedTime());
		}
		// Sorting by natural order makes the comparison independent of the order in which signs
		// are stored and returned.
		list.sort(null);
		return list;
	}

	private static List<String> describeDetails(List<BuildingDetails> details) {
		List<String> list = new ArrayList<String>();
		for(BuildingDetails d : details)
			list.add(d.getBuildingName() + " " + d.getBuildingCoordinate());
		return list;
	}
}
