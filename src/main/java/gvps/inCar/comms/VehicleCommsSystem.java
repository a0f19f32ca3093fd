package gvps.inCar.comms;

import csc240.avps.db.Coordinate;

import gvps.commsInterfaces.inCar.VehicleCommsInterface;
import gvps.commsInterfaces.monitorCentre.CommsInterface;
import gvps.exceptions.NoSpaceException;
import gvps.exceptions.VehicleAlreadyRegisteredException;
import gvps.inCar.InCar;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 * The in-car system's side of the remote methods between an in car system and the monitor centre
 */
public class VehicleCommsSystem extends UnicastRemoteObject implements VehicleCommsInterface
{
	/** Remote interface of the monitor centre */
	private CommsInterface monitorCentre;
	/** The in car system that owns this comms system */
	private InCar inCar;
	/** Registration of the vehicle */
	private String vehReg;
	/** Type of the vehicle */
	private String vehType;

	/**
	 * The same host is used for the first connection and for every reconnect.
	 */
	private String monitorCommsIP = "localhost";

	/**
	 * Constructor, connects to the monitor centre and hands its startup data to the in car system
	 * @param vehReg Registration of vehicle
	 * @param vehType Type of vehicle
	 * @param inCar The owning in car system
	 * @throws VehicleAlreadyRegisteredException If the registration is already connected
	 */
	public VehicleCommsSystem(String vehReg, String vehType, InCar inCar) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException, VehicleAlreadyRegisteredException
	{
		super();
		this.vehReg = vehReg;
		this.vehType = vehType;
		this.inCar = inCar;

		monitorCentre = (CommsInterface)Naming.lookup("rmi://" + monitorCommsIP + "/MonitorComms");
		inCar.setStartupData(monitorCentre.connect(this, vehReg, vehType));
	}

	/**
	 * Remote callback from the monitor centre, passes a road status change to the in car system
	 */
	public void updateRoadStatus(int roadID, boolean roadAvailability) throws RemoteException
	{
		inCar.updateRoadStatus(roadID, roadAvailability);
	}

	public Coordinate setDestination(String vehReg, String destination, String vehType, Vector<Coordinate> blacklist) throws RemoteException, NoSpaceException
	{
		return monitorCentre.setDestination(vehReg, destination, vehType, blacklist);
	}

	public Coordinate setDestination(String vehReg, Coordinate destination, String vehType, Vector<Coordinate> blacklist) throws RemoteException, NoSpaceException
	{
		return monitorCentre.setDestination(vehReg, destination, vehType, blacklist);
	}

	public void updateLocation(String vehReg, Coordinate position, String vehType) throws RemoteException
	{
		monitorCentre.updateLocation(vehReg, position, vehType);
	}

	public void carParked(String vehReg) throws RemoteException
	{
		monitorCentre.carParked(vehReg);
	}

	public void exitCurrentCarPark(String vehReg) throws RemoteException
	{
		monitorCentre.exitCurrentCarPark(vehReg);
	}

	public void carExiting(String vehReg) throws RemoteException
	{
		monitorCentre.carExiting(vehReg);
	}

	/**
	 * Attempt to re-connect to the Monitor Centre, retrying every 500 ms until the lookup succeeds
	 * @throws VehicleAlreadyRegisteredException If the monitor centre still holds this registration
	 */
	public void reconnect() throws VehicleAlreadyRegisteredException
	{
		boolean connected = false;
		while (!connected)
		{
			try
			{
				Thread.sleep(500);
				monitorCentre = (CommsInterface)Naming.lookup("rmi://" + monitorCommsIP + "/MonitorComms");
				monitorCentre.connect(this, vehReg, vehType);
				connected = true;
				System.out.println("Re-connected");
			}
			catch (VehicleAlreadyRegisteredException vare)
			{
				throw vare;
			}
			catch (Exception ee)
			{
				ee.printStackTrace();
			}
		}
	}
}
