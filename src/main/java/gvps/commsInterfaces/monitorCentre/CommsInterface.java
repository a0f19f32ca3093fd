/*
 * Remote contract a vehicle uses to talk to the monitoring centre over RMI. connect hands over the
 * vehicle's own VehicleCommsInterface as a callback and returns StartupData. The other calls
 * identify the vehicle by vehID and ask for a destination, report its position, or report parking
 * and exit events. simEvent_UpdateRoad injects a road availability change through the same
 * interface.
 */
package gvps.commsInterfaces.monitorCentre;

import csc240.avps.db.Coordinate;

import gvps.commsInterfaces.inCar.VehicleCommsInterface;
import gvps.exceptions.NoSpaceException;
import gvps.exceptions.VehicleAlreadyRegisteredException;
import gvps.generalObjects.StartupData;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface CommsInterface extends Remote{
	/**
	 * Callers must handle the RMI lookup exceptions and VehicleAlreadyRegisteredException as well
	 * as RemoteException.
	 */
	public StartupData connect(VehicleCommsInterface vehicleClient,  String vehID ,String vehicleType)
	throws RemoteException, NotBoundException, MalformedURLException, VehicleAlreadyRegisteredException;	
	
	/**
	 * The two overloads differ only in whether the destination is a building name or a Coordinate.
	 */
	public Coordinate setDestination(String vehID, String buildingName, String vehicleType, Vector<Coordinate> excludeCarParks)
	throws RemoteException, NoSpaceException; 
	
	/**
	 * NoSpaceException is checked, so every caller of either overload must handle it alongside
	 * RemoteException.
	 */
	public Coordinate setDestination(String vehID, Coordinate destination, String vehicleType, Vector<Coordinate> excludeCarParks) throws RemoteException, NoSpaceException; 

	public void updateLocation(String vehID, Coordinate carLocation, String vehicleType)
	throws RemoteException; 
	
	public void carParked(String vehID) throws RemoteException; 
	
	public void exitCurrentCarPark(String vehID) throws RemoteException;
	
	public void carExiting(String vehID) throws RemoteException;
	
	public void simEvent_UpdateRoad(int roadID, boolean roadAvailable) throws RemoteException;
}
