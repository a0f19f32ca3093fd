package gvps.simulator.comms;

import gvps.commsInterfaces.monitorCentre.CommsInterface;
import gvps.exceptions.VehicleAlreadyRegisteredException;
import gvps.simulator.Simulator;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

/**
 * Holds the RMI stub for the monitor centre that simulator events are sent to.
 */
public class SimulatorCommsSystem
	{

	/********************************************************************************************************************
	 * VARIABLES
	 ********************************************************************************************************************/
	private CommsInterface monitorCentre;
	private Simulator simulator;

	/**
	 * The same host is used for the first connection and for every reconnect.
	 */
	private String monitorCommsIP = "localhost";
	
	
	/*---------------------------------------------------------
	 * CONSTRUCTOR
	 *---------------------------------------------------------*/
	/**
	 * Constructor for the SimulatorCommsSystem class.  Connects
	 * to the monitor centre
	 * @param simulator	The owning simulator
	 */
	public SimulatorCommsSystem(Simulator simulator) throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException, VehicleAlreadyRegisteredException
	{
		this.simulator = simulator;

		// attempt to connect to a monitor centre
		LocateRegistry.getRegistry(monitorCommsIP, 1099);
		// No port is given in the URL, so the lookup uses the default registry port 1099. A
		// failure here reaches the Simulator constructor as an exception.
		monitorCentre = (CommsInterface)Naming.lookup("rmi://" + monitorCommsIP + "/MonitorComms");

	}

	/*---------------------------------------------------------
	 * INTERFACE METHODS
	 *---------------------------------------------------------*/
	//Updates Road (open/closed) - event
	public void updateRoad(int routeID, boolean open) throws RemoteException{
		// A RemoteException is passed to the calling event.
		monitorCentre.simEvent_UpdateRoad(routeID, open);
	}


	/*---------------------------------------------------------
	 * reconnect()
	 * ATTEMPTS TO RECONNECT TO THE MONITOR CENTRE IF THE LINK BREAKS
	 *---------------------------------------------------------*/
	/**
	 * Attempt to re-connect to the Monitor Centre
	 */
	public void reconnect()
	{
		// This retries every 500 ms with no limit and blocks the calling thread until a lookup
		// succeeds. Each failure is printed and then retried.
		boolean connected = false;
		while (!connected)
		{
			try
			{
				Thread.sleep(500);
				// attempt to connect to a monitor centre
				LocateRegistry.getRegistry(monitorCommsIP, 1099);
				monitorCentre = (CommsInterface)Naming.lookup("rmi://" + monitorCommsIP + "/MonitorComms");
				connected = true;
				System.out.println("Re-connected");
				System.out.println();
			}
			catch (Exception ee)
			{
				ee.printStackTrace();
			}
		}
	}

	}
