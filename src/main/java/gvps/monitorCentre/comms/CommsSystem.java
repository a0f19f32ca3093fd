package gvps.monitorCentre.comms;

import csc240.avps.db.Coordinate;

import gvps.commsInterfaces.inCar.VehicleCommsInterface;
import gvps.commsInterfaces.monitorCentre.CommsInterface;
import gvps.exceptions.NoSpaceException;
import gvps.exceptions.VehicleAlreadyRegisteredException;
import gvps.generalObjects.StartupData;
import gvps.monitorCentre.MonitorCentre;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Vector;

/**
 * CommsSystem for the remote methods between a monitor centre and the in-car systems
 */
public class CommsSystem extends UnicastRemoteObject implements CommsInterface 
{
	/** Monitor centre reference */
	private MonitorCentre monitorCentre;
	/** Vector of vehicle registrations */
	private Vector<String> vehRegs = new Vector<String>();
	/** HashMap of remote interfaces to in car systems for communication, with respective registrations are keys to quickly find InCarSys*/
	private HashMap<String, VehicleCommsInterface> inCarSystems = new HashMap<String, VehicleCommsInterface>();
	
	/**
	 * Constructor, initialises class variables, and our monitor centre programs server
	 * @param monitorCentre Reference to our monitor centre instance
	 * @throws RemoteException
	 * @throws MalformedURLException
	 */
	public CommsSystem(MonitorCentre monitorCentre) throws RemoteException, MalformedURLException
	{
		super();
		this.monitorCentre = monitorCentre;
		LocateRegistry.createRegistry(1099);
		Naming.rebind("rmi://localhost/MonitorComms", this);
	}
	
	/**
	 * RemoteMethod called by client to establish a connection and add their InCarSystem to the monitor centres collection of InCarSystems (hashMap)
	 * @param vci Remote interface of client in car system
	 * @param vehType Type of vehicle
	 * @param vehReg Registration of vehicle
	 * @returns Startup data for in car system
	 * @throws RemoteException
	 * @throws NotBoundException
	 * @throws MalformedURLException
	 * @throws VehicleAlreadyRegisteredException If there's a duplicate registration to an existing car in the program
	 */
	public synchronized StartupData connect(VehicleCommsInterface vci, String vehReg, String vehType) throws RemoteException,
																									NotBoundException, MalformedURLException, VehicleAlreadyRegisteredException
	{
		if (inCarSystems.containsKey(vehReg))
		{
			throw new VehicleAlreadyRegisteredException();
		}
		vehRegs.add(vehReg);
		inCarSystems.put(vehReg, vci);
		monitorCentre.addVehicle(vehReg, vehType);
		return monitorCentre.getStartupData();
	}
	
	/**
	 * RemoteMethod called by client, forwards call to the monitor centre and returns its result
	 * @param vehReg Registration of vehicle
	 * @param buildingName Name of the destination building
	 * @param vehType Type of vehicle
	 * @param excludeCarParks Vector of the coordinates of car parks to exclude
	 * @returns Coordinate returned by the monitor centre
	 * @throws RemoteException
	 * @throws NoSpaceException If there is not enough space in the car park destination to allocate a space
	 */
	public Coordinate setDestination(String vehReg, String buildingName, String vehType, Vector<Coordinate> excludeCarParks) throws RemoteException, 
																															  			 NoSpaceException
	{
		return monitorCentre.setDestination(vehReg, buildingName, vehType, excludeCarParks);
	}
	
	/**
	 * Duplicate method passing a coordinate as the destination instead of a string (If the GPS position was known)
	 */
	public Coordinate setDestination(String vehReg, Coordinate destination, String vehType, Vector<Coordinate> excludeCarParks) throws RemoteException, 
																																	   NoSpaceException
	{
		return monitorCentre.setDestination(vehReg, destination, vehType, excludeCarParks);
	}
	
	/**
	 * RemoteMethod called by client, forwards call to the monitor centre with new position
	 * @param vehReg Registration of vehicle
	 * @param newPosition New position of vehicle
	 * @param vehType Type of vehicle
	 * @throws RemoteException
	 */
	public void updateLocation(String vehReg, Coordinate newPosition, String vehType) throws RemoteException
	{
		monitorCentre.updatePos(vehReg, newPosition, vehType);
	}
	
	/**
	 * When a car has parked
	 */
	public void carParked(String vehReg) throws RemoteException
	{
		monitorCentre.carParked(vehReg);
	}
	
	/**
	 * When a car is exiting the car park
	 */
	public void exitCurrentCarPark(String vehReg) throws RemoteException
	{
		monitorCentre.exitCurrentCarPark(vehReg);
	}
	
	/**
	 * RemoteMethod called when a car is exiting, forwards call to the monitor centre
	 * @param vehReg Registration of vehicle
	 * @throws RemoteException
	 */
	public void carExiting(String vehReg) throws RemoteException
	{
		monitorCentre.carExiting(vehReg);
	}
	
	/**
	 * Removes an in car system from the hashtable and the vehReg from its Vector
	 * @param vehReg Registration of vehicle
	 */
	public synchronized void removeInCarSys(String vehReg)
	{
		inCarSystems.remove(vehReg);
		vehRegs.remove(vehReg);
	}
	
	/**
	 * This retrieves all of our in-car systems and updates them of Road Status change
	 * @param roadId The roadID changed
	 * @param status The new status of the road
	 */
	public void updateClientsRoadStatus(int roadId, boolean status) throws RemoteException
	{
		// converts collection of cars to vector and iterates through them; keys are taken in the same order as the values
		Vector<String> regs;
		Vector<VehicleCommsInterface> clients;
		synchronized(this)
		{
			regs = new Vector<String>(inCarSystems.keySet());
			clients = new Vector<VehicleCommsInterface>(inCarSystems.values());
		}
		for (int i=0; i<clients.size(); i++)
		{
			try
			{
				clients.elementAt(i).updateRoadStatus(roadId, status);
			}
			catch (RemoteException re)
			{
				carExiting(regs.get(i));
			}
		}
	}
	
	/**
	 * This passes the road status change to the monitor centre
	 * and then calls for the GUI to update our panel accordingly
	 * @param roadID ID of the road changing
	 * @param status boolean status of the road changing to
	 */
	public void simEvent_UpdateRoad(int roadID, boolean status) throws RemoteException
	{
		monitorCentre.roadStatusUpdate(roadID, status);
		monitorCentre.getGUI().updateVisiblePanel();
	}
}
