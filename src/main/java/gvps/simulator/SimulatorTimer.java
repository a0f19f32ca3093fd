/*
 * Steps one loaded scenario on each tick of a java.util.Timer. Each tick fires the events whose
 * time has come, moves every vehicle and updates the progress bar, until the run ends. Simulator
 * creates it and calls playPause and fastForward on it, and run calls back into Simulator for
 * vehicles and to report finishing.
 */
package gvps.simulator;

import gvps.inCar.InCar;
import gvps.simulator.comms.SimulatorCommsSystem;
import gvps.simulator.events.SimulatorEvent;
import gvps.simulator.userInterfaces.Simulator_View;

import java.util.TimerTask;
import java.util.Vector;

class SimulatorTimer extends TimerTask
	{
	Simulator sim;
	SimulatorCommsSystem comms;
	Simulator_View gui;
	Vector<SimulatorEvent> events;
	/**
	 * Tick counter. An event with time t fires at tick t*10.
	 */
	int time = 0;
	int totalTime = 0;
	/**
	 * Milliseconds each tick sleeps before working: 99 normally, 0 when fast-forwarded.
	 */
	long sleep = 99;
	boolean notPaused = true;

	public SimulatorTimer(Simulator sim, Vector<SimulatorEvent> events, SimulatorCommsSystem comms, Simulator_View gui){
		this.sim = sim;
		// Copied because run removes fired events, which keeps the caller's list whole for a later
		// replay.
		this.events = (Vector<SimulatorEvent>)events.clone();
		this.comms = comms;
		this.gui = gui;
		// Takes the last event's time as the end, and an empty list throws here. For example, a
		// last time of 30 gives totalTime 300.
		totalTime = events.get(events.size() - 1).getExecutionTime() * 10;
	}

	@Override
	public void run() {
		if(notPaused){
			try {
				Thread.sleep(sleep);
			} catch (InterruptedException ex) {
				System.out.println("Interrupted Exception occured");
			}
			//Perform event actions
			SimulatorEvent event;
			for(int k = 0; k < events.size(); k++){
				event = events.get(k);
				if((event.getExecutionTime() * 10) == time){
					event.performAction(comms);
					// The k-- stops the scan from skipping the element shifted into the removed
					// slot.
					events.remove(event);
					k--;
				}
			}
			//For each vehicle within the simulation perform any actions
			for(int k = 0; k < sim.getVehicles().size(); k++){
				sim.getVehicles().get(k).continueMoving();
			}
			// With totalTime 300, the run stops when time reaches 601.
			if(time > totalTime * 2){
				this.cancel();
				gui.resetGUI();
				sim.setFinished(true);
			}
			time++;
			// Integer percentage. With totalTime 300, time 150 shows 25.
			gui.setProgBarVal(( time * 100) / (totalTime*2));
		}
	}

	public void playPause(){
		notPaused = !notPaused;
	}

	public void fastForward(){
		sleep = sleep == 99 ? 0 : 99;
	}
}
