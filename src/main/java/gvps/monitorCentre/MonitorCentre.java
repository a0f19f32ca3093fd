package gvps.monitorCentre;

import csc240.avps.db.Coordinate;

import gvps.fileParsing.BuildingDetailsParser;
import gvps.fileParsing.BuildingFileParser;
import gvps.fileParsing.CarParkFileParser;
import gvps.fileParsing.EntranceFileParser;
import gvps.fileParsing.RoadFileParser;
import gvps.fileParsing.TrafficSignFileParser;
import gvps.exceptions.NoSpaceException;
import gvps.generalObjects.Building;
import gvps.generalObjects.BuildingDetails;
import gvps.generalObjects.CoordUtility;
import gvps.generalObjects.MapData;
import gvps.generalObjects.MapRoad;
import gvps.generalObjects.StartupData;
import gvps.generalObjects.Vehicle;
import gvps.map.Map;
import gvps.monitorCentre.comms.CommsSystem;
import gvps.monitorCentre.userInterfaces.MonitorCentre_View;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.File;
import java.net.MalformedURLException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The controller class for the monitor centre application
 */

public class MonitorCentre
{
	/** The MonitorCentre_view object, used to display the information to the user. */
	private MonitorCentre_View monitorView;			//The MonitorCentre_View object, used to display the information to the user.

	/** The Database object, for maintaining the database and extracting information from the relational
	 * database.*/
	private Database database;						//The Database object, for maintaining the database and extracting information from the relational database.

	/** The comms system, to hold all of the communication between the in car systems and
	 * the monitor centre.*/
	private CommsSystem comms;						//The comms system, to hold all of the communication between the Vehicles/CarParks and the monitor centre.

	/** The map object, holds all of the information with regards to the map.*/
	private Map map;								//The map object, holds all of the information with regards to the map.

	/** An object that holds all of the mapdetails. A data object to be passed into the MapPanel class.*/
	private MapData currentMapData;

	/** A vector that holds all of the information with regards to the additional details of each of the buildings
	 * on the map.*/
	private Vector<BuildingDetails> buildingDetailsList;

	/** The file that will be the used as the backupdatabase file. A copy of the database of the monitor centre,
	 * which can be used to restore the database.*/
	private File backupDB = new File("./database/240db_backup.sql");

	/** A string that holds the current map name.*/
	private String mapName;

	/** The data directory that contains all of the data files. Windows based system.*/
	private String dataDirectory = ".\\data";

	/** The detailsPanelThread that is in charge of ensuring that the details panel is kept up to date.*/
	private DetailsPanelUpdateThread detailsThread;

// METHODS
public static void main(String[] args)
{
	// The policy property is set before the security manager is installed, so that the manager
	// reads ./client.policy, a path relative to the working directory.
	System.getProperties().setProperty("java.security.policy","./client.policy");
	System.setSecurityManager(new RMISecurityManager());
	new MonitorCentre();
}

	/** The constructor for the MonitorCentre controller application. Used to
	 * create the initial connection to the database and retrieve the names of the different maps.
	 * If there is only one map then the program automatically loads that. If there are none, the
	 * map is loaded from the data files. If there are several, the user chooses to load one from the
	 * database, load from files, or quit. */
	public MonitorCentre()
	{
		//creates the monitor centre's GUI (hiding some stuff)
		monitorView = MonitorCentre_View.getInstance(this);

		//connects to the database
		database = new Database();
		monitorView.setDatabase(database);

		ArrayList<String> maps = database.getMapNames();
		// Exactly one stored map loads without asking. With none, the map comes from the data
		// files. With several, the user chooses.
		if(maps.size() == 1)
		{
			loadFromDatabase(maps.get(0));
		}
		else if(maps.size() < 1)
		{
			loadFromFiles();
		}
		else
		{
			// finished is true while the loop must continue. A cancelled map choice (null) or any
			// value other than 1 to 3 asks again.
			boolean finished = true;
			while(finished)
			{
				// 1 = database, 2 = files, 3 = quit
				int method = monitorView.getDataRetrievalMethod();
				if(method == 1)
				{
					String selectedMap = monitorView.getMapToLoad(maps);
					if(selectedMap != null)
					{
						loadFromDatabase(selectedMap);
						finished = false;
					}
				}
				else if(method == 2)
				{
					loadFromFiles();
					finished = false;
				}
				else if(method == 3)
				{
					// Quitting ends the JVM here, before the comms system is created.
					System.exit(0);
				}
			}
		}

		//allows the monitor centre GUI's interaction with the user
		try{
		// The comms system is created only after the map choice above has returned.
		comms = new CommsSystem(this);
		}catch(RemoteException e){monitorView.showErrorMsg("Remote Exception", "An error occured remotely! It shouldn't, but it did!?!");}
			catch(MalformedURLException e){monitorView.showErrorMsg("Malformed URL Exception", "Failed to create the RMI registry");}
	}

	/** A method that is used to load the data from either the database or a set of files.
	 * The user chooses which, or may cancel.*/
	public void load()
	{
		// Unlike the constructor, a single stored map still asks the user. Choice 3 returns and
		// leaves the current map loaded.
		ArrayList<String> maps = database.getMapNames();
		if(maps.size() < 1)
		{
			loadFromFiles();
		}
		else
		{
			boolean finished = true;
			while(finished)
			{
				// 1 = database, 2 = files, 3 = cancel
				int method = monitorView.getDataRetrievalMethod();
				if(method == 1)
				{
					String selectedMap = monitorView.getMapToLoad(maps);
					if(selectedMap != null)
					{
						loadFromDatabase(selectedMap);
						finished = false;
					}
				}
				else if(method == 2)
				{
					loadFromFiles();
					finished = false;
				}
				else if(method == 3)
				{
					finished = false;
				}
			}
		}
	}

	/** A method that attempts to load a map that is in the database. The user selects the map;
	 * if the user does not select a map then nothing is loaded.*/
	public void loadFromDatabase()
	{
		// A null choice is passed on to the overload, which returns without changing anything.
		loadFromDatabase(monitorView.getMapToLoad(database.getMapNames()));
	}

	/** An overloaded version of the loadFromDatabase method. This method saves the information about
	 * the current map into the current controller object. Followed by this, all of the new map data
	 * objects are created and finally registered everywhere (including the details panel and the map itself).*/
	public void loadFromDatabase(String selectedMap)
	{
		if(selectedMap == null)
			return;
		mapName = selectedMap;
		database.setMap(mapName);

		// One update thread is shared across loads and is created on the first load. It is paused
		// through its flag while the map data is replaced, and resumed once the view has the new
		// map.
		if(detailsThread == null)
		{
			detailsThread = new DetailsPanelUpdateThread(monitorView);
			detailsThread.start();
		}
		detailsThread.suspendThread();

		//getting the data off the DB
		Vector buildings = database.getBuildingList();
		// Kept in a field because setDestination and getStartupData read it later.
		buildingDetailsList = database.getBuildingDetailsList();		//cause the names and types are relational entities.
		Vector roads = database.getRoadList();
		Vector carParks = database.getCarParkList();
		Vector entrances = database.getEntranceList();
		Vector trafficSigns = database.getTrafficSignList();

		// This must run before MapData is built so that the buildings already carry their details.
		addDetailsToBuilding(buildings, buildingDetailsList);
		currentMapData = new MapData(buildings, roads, carParks, entrances, trafficSigns, buildingDetailsList);

		// The same colours and flag are passed in loadDataFiles. Keep both calls in step.
		map = new Map(	Color.DARK_GRAY,
						Color.GRAY,
						new Color(196, 216, 242),
						Color.YELLOW,
						Color.BLUE,
						currentMapData,
						true);

		monitorView.setMap(map);
		monitorView.updateViewsDetails();
		detailsThread.resumeThread();
	}

	/** A method to load the map from the data folders in the data directory. If there is exactly one
	 * folder it is loaded; otherwise the user is told and must select the directory via an import dialog
	 * (the folder is passed to the loadDataFiles method).*/
	public void loadFromFiles()
	{
		// Only subdirectories of ./data count as data folders. Plain files are rejected by
		// DataFileFilter. A missing ./data counts as no data folders.
		File[] files = new File("./data").listFiles(new DataFileFilter());
		if(files != null && files.length == 1)
		{
			loadDataFiles(files[0]);
		}
		else if(files == null || files.length == 0)
		{
			monitorView.showInformationMsg("Loading Data", "There are no data folders. Please select the directory that contains the required files");
			loadDataFiles(monitorView.getInitialDirectory());
		}
		else
		{
			monitorView.showInformationMsg("Loading Data", "There are multiple data folders. Please select the directory that you wish to load");
			loadDataFiles(monitorView.getInitialDirectory());
		}
	}
	
	/** A method to load the data from the files in the specified folder and bring them into the database.
	 * If the map is already in the database, the user may load it from there instead. */
	public void loadDataFiles(File dataDir)
	{
		// Two folders with the same name map to the same database entry.
		mapName = dataDir.getName();		//the map name is based upon the name of the folder
		database.setMap(mapName);
		// Adds a trailing separator so the file names below can be appended directly. For example,
		// "maps/campus" becomes "maps/campus/" and then "maps/campus/roads.txt".
		dataDirectory = dataDir.toString() + System.getProperty("file.separator");

		if(detailsThread == null)
		{
			detailsThread = new DetailsPanelUpdateThread(monitorView);
			detailsThread.start();
		}
		detailsThread.suspendThread();
		//============================================ check to see if this map is already in the database =======================================
		if(database.mapExists(mapName))
		{
			// If the user takes the stored copy, it is loaded and the files are not parsed.
			// Otherwise the stored map is deleted and rebuilt from the files.
			if(monitorView.mapExists())
			{
				loadFromDatabase(mapName);
				return;
			}
			else
			{
				database.deleteMap(mapName);
			}
		}
		
		//running the parsers
		BuildingDetailsParser bdp = new BuildingDetailsParser();
		// This parser takes its path in parse(). The parsers below take it in their constructors.
		bdp.parse(dataDirectory+"building_details.csv");
		buildingDetailsList = bdp.getBuildingDetails();

		BuildingFileParser bfp = new BuildingFileParser(dataDirectory+"buildings.txt");
		RoadFileParser rfp = new RoadFileParser(dataDirectory+"roads.txt");
		CarParkFileParser cfp = new CarParkFileParser(dataDirectory+"carparks.txt");
		EntranceFileParser efp = new EntranceFileParser(dataDirectory+"entrances.txt");
		TrafficSignFileParser tfp = new TrafficSignFileParser(dataDirectory+"traffic_signs.txt");

		//actually parsing the files
		Vector buildings = bfp.parse();
		Vector roads = rfp.parse();
		Vector carParks = cfp.parse();
		Vector entrances = efp.parse();
		Vector trafficSigns = tfp.parse();
		
		// ================================================ setting in the map data =======================================================
		addDetailsToBuilding(buildings, buildingDetailsList);

		// Constructing AddDatabase creates the map record, so this must come after the deleteMap
		// above.
		AddDatabase addDB = new AddDatabase(this, mapName);
		addDB.addBuilding(buildings);
		addDB.addCarPark(carParks);
		addDB.addRoad(roads);
		addDB.addBuildingDetails(buildingDetailsList);

		addDB.addEntrance(entrances);
		addDB.addTrafficSign(trafficSigns);

		currentMapData = new MapData(buildings, roads, carParks, entrances, trafficSigns, buildingDetailsList);
		
		map = new Map(Color.DARK_GRAY,
					Color.GRAY, new Color(196, 216, 242),
					Color.YELLOW,
					Color.BLUE,
					currentMapData,
					true);

		monitorView.setMap(map);
		monitorView.updateViewsDetails();
		detailsThread.resumeThread();
	}

	public MonitorCentre_View getGUI() {return monitorView;}
	
	public Database getDatabase(){return database;}

	public StartupData getStartupData() {	return new StartupData(currentMapData, buildingDetailsList);	}

	public MapData getMapData(){return currentMapData;}

	/** The addVehicle method creates a new vehicle in the system.
	 * Once the vehicle has been added to db, a reference to it is added to the vector of
	 * vehicles stored in the Map object.
	 * @param registration The plate number of the vehicle to be added to the system
	 * @param type The type of the vehicle
	 */
	public void addVehicle(String registration, String type)
	{
		//add the new vehicle to db
		database.addVehicle(registration, type);
		// A new vehicle sits at (0.0, 0.0) on the map until the first updatePos for its
		// registration.
		map.getMapData().getVehicles().add(new Vehicle(registration, new Coordinate(0.0, 0.0)));
	}
	
	 /** Returns the total number of carpark spaces on the map.
     * @return The total number of carpark spaces
     */
    public int getAllCarParkSpaces()
	{
		// Sum of each park's total spaces. This is 0 when there are no car parks.
		int numberOfSpaces = 0;
		ArrayList<Integer> parks = database.getCarParks();
		for(int i=0; i<parks.size(); i++)
			numberOfSpaces += database.getAllCarParkSpaces(parks.get(i));
		return numberOfSpaces;
	}

	/** Tells how many carpark spaces are currently free in the system*/
    public int getAllFreeCarParkSpaces()
	{
		int freeSpaces = 0;
		ArrayList<Integer> parks = database.getCarParks();
		for(int i=0; i<parks.size(); i++)
			freeSpaces += database.getAllFreeSpacesNum(parks.get(i));
		return freeSpaces;
	}
	
	/** The updatePos method updates the current position of a vehicle.
	 * @param registration The plate number of the vehicle to be updated
	 * @param newPosition The new coordinates of the vehicle
	 * @param vehicleType The type of the vehicle
	 */
	public void updatePos(String registration, Coordinate newPosition, String vehicleType)
	{
		// Only the first vehicle with this registration is moved. An unknown registration is
		// ignored.
		Vector<Vehicle> vehicles = map.getMapData().getVehicles();
		for(int i=0; i<vehicles.size(); i++)
		{
			if(vehicles.get(i).getRegistration().equals(registration))
			{
				vehicles.get(i).setCentralCoordinate(newPosition);
				break;
			}
		}
	}
	/**
 	* The setDestination method finds a nearest carPark relative to the coordinates provided, and updates
 	* the car parks on the map.
 	*@param registration The plate number of the vehicle that requested destination change
 	*@param buildingName The name of the building that was requested to navigate to
 	*@param vt The type of the vehicle
 	*@param excludeCarParks A vector containing Coordinates of carparks to exclude
 	*@return The coordinates of the nearest carpark
 	*@throws NoSpaceException If no car park that is not excluded has a free space for the type
 	*/
	public Coordinate setDestination(String registration, String buildingName, String vt, Vector<Coordinate> excludeCarParks) throws NoSpaceException
 	{
		Coordinate buildingCoord = new Coordinate(0.0, 0.0);

		// Matches against toString() of each entry. Every match notifies the database, and the
		// last match's coordinate is used. With no match the destination stays at (0.0, 0.0).
		for(int i=0; i<buildingDetailsList.size(); i++)
		{
			BuildingDetails building = buildingDetailsList.get(i);
			if(buildingName.equals(building.toString()))
			{
				buildingCoord = building.getBuildingCoordinate();
				//notify DB
				database.setDestination(registration, buildingName);
			}
		}

 		return setDestination(registration, buildingCoord, vt, excludeCarParks);
 	}

 	public Coordinate setDestination(String registration, Coordinate destCoord, String vt, Vector<Coordinate> excludeCarParks) throws NoSpaceException
 	{
		Coordinate closestCarPark = new Coordinate(0.0, 0.0);

		// -1 means no distance has been taken yet, so the first eligible park is accepted whatever
		// its distance. Point2D.distance is never negative, so Math.abs leaves it unchanged.
		double smallestDist = -1;
		double temp;
		boolean carparkAvailable = true;
		int chosenPark = 0;

		ArrayList<Integer> carParks = database.getCarParks();

		for(int i=0; i<carParks.size(); i++)
		{
			Coordinate coord = database.getCarParkPosition(carParks.get(i).intValue());

			//check if this park is to be excluded
			for(int j=0; j<excludeCarParks.size() && carparkAvailable; j++)
			{
				if(CoordUtility.equals(coord, excludeCarParks.get(j)))
				{carparkAvailable = false;}
			}

			if(carparkAvailable) //not to exclude
			{
				temp = Math.abs(Point2D.distance(coord.getX(),  coord.getY(), destCoord.getX(), destCoord.getY()));
				// A nearer park is only taken if it has free spaces for this vehicle type. A full
				// park does not lower smallestDist, so a farther park with space can still win.
				if(temp < smallestDist || smallestDist == -1)
					// only car parks with free spaces for this vehicle type
					if(database.getCarParksFreeSpaces(carParks.get(i).intValue(), vt) > 0)
					{
						smallestDist = temp;
						closestCarPark = coord;
						chosenPark = i;
					}
			}

			carparkAvailable = true;
		}

		// With no car park left to choose, the vehicle keeps the space it holds.
		if(smallestDist == -1)
			throw new NoSpaceException(vt);

		//set the car park of this car in db
		database.leaveCarPark(registration);
		database.setCarPark(registration, carParks.get(chosenPark).intValue(), vt);

 		return closestCarPark;
 	}

	/**
 	* Called when a vehicle has parked. Currently does nothing.
 	*@param registration The plate number of the parked vehicle
 	*/
 	public void carParked(String registration)
 	{
 	}

 	/**
 	* This method is called when a vehicle is being removed
 	* from the carpark and leaving the map.
 	* @param registration The plate number of the leaving vehicle
 	*/
	public void exitCurrentCarPark(String registration)
	{
		//notify db
		database.leaveCarPark(registration);
	}

	/**
	 * Removes a leaving vehicle in this order: its park place and vehicle row in the database,
	 * then its comms entry, then its vehicle on the map.
	 */
	public void carExiting(String registration)
	{
		//notify db
		database.leaveCarPark(registration);
		database.deleteVehicle(registration);

		comms.removeInCarSys(registration);

		//remove the reference from the map
		Vector<Vehicle> vehicles = map.getMapData().getVehicles();
		for(int i=0; i<vehicles.size(); i++)
		{
			if(vehicles.get(i).getRegistration().equals(registration))
			{
				// Stops right after the removal, so only the first vehicle with this registration
				// is removed.
				vehicles.remove(i);
				break;
			}
		}
	}

	/** Method that is called when a road has changed from one state to another (i.e. open to closed, or vice versa).
	 * Updates the database, then updates the current map data so that it is accurate when a new in car system starts up,
	 * followed by updating all of the in car systems.*/
	public void roadStatusUpdate(int segmentId, boolean isOpen)
	{
		try
		{
			// The database changes first. If the client update throws RemoteException, the
			// database and map data already hold the new state.
			if(isOpen)
			{
				database.openRoad(segmentId);
			}
			else
			{
				database.closeRoad(segmentId);
			}
			
			Vector<MapRoad> mapRoads = map.getMapData().getRoads();
			for(int i=0; i<mapRoads.size(); i++)
			{
				if(mapRoads.get(i).getId() == segmentId)
				{
					mapRoads.get(i).setOpen(isOpen);
					mapRoads.get(i).getAntiRoad().setOpen(isOpen);
					break;
				}
			}
			comms.updateClientsRoadStatus(segmentId, isOpen);
		}
		catch(RemoteException e){monitorView.showErrorMsg("Remote Exception", "An error occured remotely: Failed to update all In Car systems.");}
	}

	/** Backs up the database with mysqldump, on Windows and other operating systems. The
	 * user name and password arguments of the command may need to be changed. */
	public void backupDB()
	{
		try
		{
			Runtime runtime = Runtime.getRuntime();
			Process process;

			// The -r target is relative to the working directory and is the same file that the
			// backupDB field checks below.
			if( System.getProperty("os.name").startsWith("Windows"))
					process = runtime.exec("mysqldump -u user -ppass -r \"database\\240db_backup.sql\" 240db");
			else
					// no shell here, so the output file is given with -r rather than a redirect
					process = runtime.exec(new String[] {"mysqldump", "-u", "user", "-ppass", "-r", "database/240db_backup.sql", "240db"});

			// Blocks the calling thread until mysqldump exits. Success needs a zero exit code and
			// the backup file.
			int exitCode = process.waitFor();

			if(exitCode == 0 && backupDB.exists())
			{
				monitorView.showInformationMsg("Database Backup",
											   "The backup was successful");
			}
			else
			{
				monitorView.showErrorMsg("Database Backup", "The backup failed");
			}
		}
		catch(Exception e)
		{
			monitorView.showErrorMsg("Database Backup", "The backup failed");
		}
	}

	/** Checks that a data directory contains all 8 of the required data files,
	 * named by the correct naming convention.*/
	public boolean validateDirectory(String dir)
	{
		System.out.println(dir);

		// Each flag turns false when its file is missing. The method returns true only when all
		// eight files exist.
		boolean bd,b,br,c,e,r,ts,vt;
		bd = b = br = c = e = r = ts = vt = true;

		String separator = System.getProperty("file.separator");

		File bdFile = new File(dir+separator+"building_details.csv");
		File bFile = new File(dir+separator+"buildings.txt");
		File brFile = new File(dir+separator+"bus_routes.txt");
		File cFile = new File(dir+separator+"carparks.txt");
		File eFile = new File(dir+separator+"entrances.txt");
		File rFile = new File(dir+separator+"roads.txt");
		File tsFile = new File(dir+separator+"traffic_signs.txt");
		File vtFile = new File(dir+separator+"vehicle_types.txt");

		if(!bdFile.exists())
			bd = false;
		if(!bFile.exists())
			b = false;
		if(!brFile.exists())
			br = false;
		if(!cFile.exists())
			c = false;
		if(!eFile.exists())
			e = false;
		if(!rFile.exists())
			r = false;
		if(!tsFile.exists())
			ts = false;
		if(!vtFile.exists())
			vt = false;


		if(bd == true && b == true && br == true &&
			c == true && e == true && r == true &&
			ts == true && vt == true)
			return true;
		else
			return false;
	}

	/** Method to add buildingDetails data to a building. The closest building is found by
	 * iterating through all of the buildings. The buildingDetails is then applied to it.*/
	public void addDetailsToBuilding(Vector<Building> buildingList, Vector<BuildingDetails> buildingDetailsList)
	{
		Building closestBuilding = null;
		// -1 means no building has been measured yet. It is reset for each details entry below.
		double minDist = -1;
		
		double distance = 0;

		for(int j=0; j<buildingDetailsList.size(); j++)
		{
			BuildingDetails details = buildingDetailsList.get(j);
			Coordinate detailsCoord = details.getCentralCoordinate();

			for(int i=0; i<buildingList.size(); i++)
			{
				Building building = buildingList.get(i);
				// Distance is measured to the building's start point. Several details entries can
				// pick the same building, and the last one's setDetails wins.
				if( (distance = Math.abs(CoordUtility.getDistTo(building.getStartpoint(), detailsCoord))) < minDist || minDist == -1)
				{
					minDist = distance;
					closestBuilding = building;
				}
			}
			//sets the building, allowing the names of the buildings to be displayed.
			if(closestBuilding != null)
			{
				closestBuilding.setDetails(details);
			}
			closestBuilding = null;
			minDist = -1;
		}
	}
}
