/*
 * Runs a traffic simulation. main sets an RMI security policy and builds a Simulator, whose
 * constructor opens the view window and tries to reach the monitor centre. load parses a scenario
 * file into events and vehicles and prepares a new SimulatorTimer. play then schedules that timer
 * or toggles its pause, and fastForward toggles its delay. The timer task calls back getVehicles
 * and setFinished, so vehs and finished are shared with it. load must run before play or
 * fastForward, because simulatorTimer starts null.
 */
package gvps.simulator;

import gvps.commsInterfaces.inCar.VehicleCommsInterface;
import gvps.fileParsing.SimulatorFileParser;
import gvps.generalObjects.BuildingDetails;
import gvps.inCar.InCar;
import gvps.map.Map;
import gvps.simulator.comms.SimulatorCommsSystem;
import gvps.simulator.events.SimulatorEvent;
import gvps.simulator.userInterfaces.Simulator_View;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.util.Timer;
import java.util.Vector;

public class Simulator
	{
	private Map map;
	private Simulator_View gui;
	private SimulatorCommsSystem comms;
	private Vector<VehicleCommsInterface> vehicles = new Vector<VehicleCommsInterface>();
	private Vector<InCar> vehs = new Vector<InCar>();
	private Vector<BuildingDetails> buildingDetails;
	private Vector<SimulatorEvent> events = new Vector<SimulatorEvent>();

	//TIMER STUFF
	private Timer timer;
	/**
	 * The task for the current scenario. It is replaced on each load and on each fresh play, so
	 * later calls reach only the latest one.
	 */
	private SimulatorTimer simulatorTimer;
	/**
	 * The timer task sets this once a run passes its end, which tells play to start a new task
	 * rather than toggle pause.
	 */
	private boolean finished = false;

	/**
	 * Main method of the class, sets the security policy and
	 * constructs a Simulator
	 *
	 * @param args Command line Arguments
	 */
	public static void main(String[] args)
	{
		// Set before the security manager is installed, so that the policy file named here is the
		// one in force.
		System.getProperties().setProperty("java.security.policy", "./client.policy");
		System.setSecurityManager(new RMISecurityManager());
		new Simulator();
	}

	/*---------------------------------------------------------
	 * CONSTRUCTOR
	 *---------------------------------------------------------*/
	/**
	 * Constructor for the Simulator, creates the simulator
	 * window and attempts to connect to the monitor centre
	 */
	public Simulator()
	{

		gui = new Simulator_View(this);

		Rectangle bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		// Places the window 3 pixels from the left and bottom of the usable screen area. For
		// example, a 1040-high area and a 300-high window give y = 737.
		gui.setLocation(3, bounds.height - gui.getHeight() - 3);

		try
		{
			// If the monitor centre can't be reached, comms stays null and only an error dialog is
			// shown.
			comms = new SimulatorCommsSystem(this);
		}
		catch (RemoteException  e)
		{
			gui.showErrorMsg("Remote Error", e.toString());
		}
		catch (Exception e)
		{
			gui.showErrorMsg("Error", e.toString());
		}
		// One named timer thread serves every run, and each fresh play schedules a new task on it.
		timer = new Timer("Simulation-Events");
	}

	public void load(String fileName) throws Exception{
		//Remove old vehicles
		for(int i = 0; i < vehs.size(); i++){
			// Each old car is disconnected and told the system is exiting before the list is
			// replaced by the parser's.
			InCar car = vehs.get(i);
			car.disconnect();
			car.systemExiting();
		}
		SimulatorFileParser parser;
		parser = new SimulatorFileParser(fileName);
		parser.parse();
		events = parser.getEvents();
		vehs = parser.getVehicles();
		gui.setListItems(vehs);

		if(simulatorTimer != null){
			simulatorTimer.cancel();
		}
		// This task is created but not scheduled. play relies on its scheduledExecutionTime
		// reading 0 to know it must schedule a fresh task.
		simulatorTimer = new SimulatorTimer(this, events, comms, gui);
		gui.resetGUI();
		gui.setProgBarVal(0);
		finished = false;

	}
	public void play(){
		// A never-run task, or one whose run ended, is replaced by a new task started at once and
		// repeated with a 10 ms delay. Otherwise the current task's pause flag is flipped.
		if(simulatorTimer.scheduledExecutionTime() == 0 || finished){
			timer.schedule(simulatorTimer = new SimulatorTimer(this, events, comms, gui), 0, 10);
			finished = false;
		}
		else{
			simulatorTimer.playPause();
		}
	}

	public void fastForward(){
		simulatorTimer.fastForward();
	}

	/**
	 * Returns the live list, which the timer task reads every tick and load replaces.
	 */
	public Vector<InCar> getVehicles(){
		return vehs;
	}

	public void setFinished(boolean fin){
		finished = fin;
	}
}
